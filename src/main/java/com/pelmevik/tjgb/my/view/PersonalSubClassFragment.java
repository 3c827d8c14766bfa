/*
 * Shows the user's list of sub classes with pull-to-refresh and load-more, filtered by mFlag,
 * which two buttons switch between 0 and 1. onCreateView binds the views, builds a
 * PersonalPresenter over a PersonalModel and requests the first page. The presenter replies
 * through the MySubClassView callbacks, which replace the adapter, append to its list, or clear
 * and refill it. mLastCourse holds the last received item and is the cursor that the load-more
 * listener sends. Opening an item passes the item, its type and the current mFlag to the detail
 * activity.
 */
package com.pelmevik.tjgb.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.MySubClassAdapter;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassDetailActivity;

import java.util.List;

public class PersonalSubClassFragment extends Fragment implements PersonalContract.MySubClassView {
    private Unbinder unbinder;

    @BindView(R.id.lv_my_sub_class_list) ListView mListView;
    @BindView(R.id.iv_my_sub_class_nodata) ImageView mNoData;
    @BindView(R.id.refresh) MaterialRefreshLayout materialRefreshLayout;

    private PersonalContract.PersonalPresenter mPresenter;

    private ProgressLoadingDialog mProgress;
    private MySubClassAdapter mAdapter;

    /**
     * Only its id is sent as the load-more cursor; an empty first load or refresh sets it to a new
     * empty SubClass.
     */
    private SubClass mLastCourse;//记录列表页加载位置
    /**
     * Shared by every load, refresh and load-more call, and passed to the detail screen as "flag".
     */
    private int mFlag = 0;//筛选状态：resolved为1，unResolve为0

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_sub_class, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);//没有数据显示"暂无数据"

        //下拉刷新
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        PersonalModel model = new PersonalModel(getActivity());
        mPresenter = new PersonalPresenter(model, this);
        // The first request uses mFlag's initial value, 0.
        mPresenter.loadMySubClassList(null, Constant.LISTVIEW_PAGESIZE, null, mFlag);

        return view;
    }

    @OnClick({R.id.tv_my_sub_class_close, R.id.school_leave_teacher_unResolve, R.id.school_leave_teacher_resolved})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_my_sub_class_close:
                getActivity().finish();
                break;
            // Each filter button reloads with no cursor; the reply goes to showMySubClassView,
            // which sets a new adapter and cursor, so rows from the other filter disappear.
            case R.id.school_leave_teacher_unResolve:
                // mFlag is set before the request. For example, switching from 1 to 0 makes every
                // later refresh and load-more also use 0.
                mFlag = 0;
                mPresenter.loadMySubClassList(null, Constant.LISTVIEW_PAGESIZE, null, mFlag);
                break;
            case R.id.school_leave_teacher_resolved:
                mFlag = 1;
                mPresenter.loadMySubClassList(null, Constant.LISTVIEW_PAGESIZE, null, mFlag);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    @Override
    public void showLoading() {
        // Created once and reused; the back key cancels it, but outside touches do not.
        if (mProgress == null){
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null){
            mProgress.dismiss();
        }
    }


    @Override
    public void showMySubClassView(List<SubClass> subClasses) {

        // A null or empty list still gives a non-null cursor: a new empty SubClass.
        mLastCourse = subClasses != null && subClasses.size() > 0 ? subClasses.get(subClasses.size() - 1) : new SubClass();
        mAdapter = new MySubClassAdapter(subClasses, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void loadMoreMySubClassView(List<SubClass> subClasses) {
        // The toast does not return early; the list is still notified and the load-more indicator
        // finished.
        if (subClasses == null || subClasses.size() == 0) Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        // An empty page keeps the previous cursor, so the next load-more repeats from the same
        // item.
        mLastCourse = subClasses != null && subClasses.size() > 0 ? subClasses.get(subClasses.size() - 1) : mLastCourse;
        //加载数据
        if (subClasses != null) mAdapter.getSubClassList().addAll(subClasses);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void refreshMySubClassView(List<SubClass> subClasses) {
        // Before any first load there is no adapter to refill, so the refresh result is shown as a
        // first load instead.
        if (mAdapter == null) {
            showMySubClassView(subClasses);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mLastCourse = subClasses != null && subClasses.size() > 0 ? subClasses.get(subClasses.size() - 1) : new SubClass();
        // The same adapter is cleared and refilled; unlike load-more, an empty refresh resets the
        // cursor.
        mAdapter.getSubClassList().clear();
        if (subClasses != null) mAdapter.getSubClassList().addAll(subClasses);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }


    /**
     * 进入实体课程详情页
     * */
    @Override
    public void toMySubClassDetailView(SubClass subClass) {
        Intent intent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
        intent.putExtra("data", subClass);//实体课程数据
        // "status" carries the item's type, and "flag" carries the filter that was in effect when
        // the item was opened.
        intent.putExtra("status", subClass.getType());
        intent.putExtra("flag", mFlag);
        getActivity().startActivity(intent);
    }

    /**
     * Both callbacks wait 3000 ms before calling the presenter.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the request if the view was destroyed during the delay.
                    if (getView() == null) return;
                    mPresenter.refreshMySubClassList(null, Constant.LISTVIEW_PAGESIZE, null, mFlag);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When skipped, the load-more indicator is stopped here because no reply will
                    // arrive to stop it.
                    if (getView() == null || mLastCourse == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // Only the last item's id serves as the cursor, unlike the special-class list,
                    // which also sends a sign-up count.
                    mPresenter.loadMoreMySubClassList(mLastCourse.getId(), Constant.LISTVIEW_PAGESIZE, null, mFlag);
                }
            },3000);
        }
    };

}
