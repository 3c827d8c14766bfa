/*
 * Shows one list of the user's special classes, filtered by the sign-up status given to
 * newInstance, with pull-to-refresh and load-more. onCreateView binds the views, builds a
 * PersonalPresenter over a PersonalModel and requests the first page. The presenter answers
 * through the MySpClassView callbacks: showMySpClassView replaces the adapter,
 * loadMoreMySpClassView appends to its list, and refreshMySpClassView clears and refills it.
 * mLastCourse, the last item received, is shared between those callbacks and the load-more
 * listener, which sends its id and sign-up count as the paging cursor. toMySpClassDetailView opens
 * the detail screen, first showing a delay notice when the class asks for one.
 */
package com.pelmevik.tjgb.my.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.MySpClassAdapter;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.view.SpecialClassDetailActivity;

import java.util.List;

/**
 * 描述】：个人中心--我的实体品课
 */

public class PersonalSpClassFragment extends Fragment implements PersonalContract.MySpClassView {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound view fields.
     */
    private Unbinder unbinder;

    @BindView(R.id.lv_my_sp_class_list) ListView mListView;
    @BindView(R.id.iv_my_sp_class_nodata) ImageView mNoData;
    @BindView(R.id.refresh) MaterialRefreshLayout materialRefreshLayout;

    /**
     * Created anew in every onCreateView with this fragment as its view; refreshData and the
     * refresh listener use it, so they depend on onCreateView having run.
     */
    private PersonalContract.PersonalPresenter mPresenter;

    /**
     * Created lazily on the first showLoading and reused; the back key can cancel it, but a touch
     * outside cannot.
     */
    private ProgressLoadingDialog mProgress;
    private MySpClassAdapter mAdapter;

    /**
     * Paging cursor: the last item of the latest non-empty page. An empty first load or refresh
     * sets it to a new empty SpClass, so a later load-more sends that object's id and count.
     */
    private SpClass mLastCourse;//用来记录列表页加载位置
    /**
     * Sign-up filter read from the "status" argument in onCreateView (0 when the key is absent)
     * and passed unchanged to every presenter call.
     */
    private int mHaveSign;

    /**
     * 根据mHaveSign 是否参训（1为已报名，0为待报名）
     */
    public static PersonalSpClassFragment newInstance(int status){
        // The status is kept in the arguments Bundle rather than a field, so it survives when the
        // system recreates the fragment; onCreateView reads it back under the same key.
        PersonalSpClassFragment fragment = new PersonalSpClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_sp_class, container, false);
        unbinder = ButterKnife.bind(this, view);
        mListView.setEmptyView(mNoData);//没有数据显示"暂无数据"

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        PersonalModel model = new PersonalModel(getActivity());
        // This read relies on the fragment having been built through newInstance, which is what
        // sets the arguments.
        mHaveSign = getArguments().getInt("status", 0);
        mPresenter = new PersonalPresenter(model, this);
        // First load passes no cursor, unlike load-more, which passes mLastCourse's id and sign-up
        // count; the reply arrives in showMySpClassView.
        mPresenter.loadMySpecialClass(null, null, Constant.LISTVIEW_PAGESIZE, null, null, mHaveSign);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {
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

    /**
     * 加载我的实际课程（我的实际品课页)
     */
    @Override
    public void showMySpClassView(List<SpClass> spClasses) {

        // A null or empty page still leaves a non-null cursor. For example, a page of 10 items
        // makes the cursor the item at index 9.
        mLastCourse = spClasses != null && spClasses.size() > 0 ? spClasses.get(spClasses.size() - 1) : new SpClass();
        // A new adapter replaces the old one. loadMore and refresh later change this adapter's
        // list in place; a refresh before any first load comes here instead.
        mAdapter = new MySpClassAdapter(spClasses, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    /**
     * 加载我的实际课程更多数据
     * */
    @Override
    public void loadMoreMySpClassView(List<SpClass> spClasses) {
        // The toast does not return early, so the list is still notified and the load-more
        // indicator is still finished below.
        if (spClasses == null || spClasses.size() == 0) Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        // An empty page keeps the previous cursor, so the next load-more asks again from the same
        // item.
        mLastCourse = spClasses != null && spClasses.size() > 0 ? spClasses.get(spClasses.size() - 1) : mLastCourse;
        if (spClasses != null) mAdapter.getSpClassList().addAll(spClasses);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    /**
     * 刷新我的实际课程列表
     * */
    @Override
    public void refreshMySpClassView(List<SpClass> spClasses) {
        if (mAdapter == null) {
            showMySpClassView(spClasses);
            // The pull-to-refresh indicator must be stopped on this path too.
            materialRefreshLayout.finishRefresh();
            return;
        }
        // Unlike load-more, an empty refresh resets the cursor to a new empty SpClass instead of
        // keeping the old one.
        mLastCourse = spClasses != null && spClasses.size() > 0 ? spClasses.get(spClasses.size() - 1) : new SpClass();
        // Clearing and refilling the adapter's own list keeps the same adapter on the ListView
        // instead of setting a new one.
        mAdapter.getSpClassList().clear();
        if (spClasses != null) mAdapter.getSpClassList().addAll(spClasses);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void toMySpClassDetailView(final SpClass spClass) {
        /** 点击进入品课详情*/

        if (spClass.getIsShowDelayTip() == 1){//先显示延期提示
            // The detail screen opens only from the positive button, so closing the dialog another
            // way leaves the user on this list.
            new AlertDialog.Builder(getActivity())
                    .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"提示"))
                    .setMessage(spClass.getDelayMemo() == null? "":spClass.getDelayMemo())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getActivity(),SpecialClassDetailActivity.class);
                            // The SpClass goes into the Intent under "data", so the detail
                            // activity reads it back from that key.
                            intent.putExtra("data", spClass);
                            startActivity(intent);
                        }
                    }).show();
        }else {
            Intent intent = new Intent(getActivity(),SpecialClassDetailActivity.class);
            intent.putExtra("data", spClass);
            startActivity(intent);
        }

    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Repeats the first-page request from onCreateView, so the reply replaces the adapter
        // through showMySpClassView rather than refilling it.
        mPresenter.loadMySpecialClass(null, null, Constant.LISTVIEW_PAGESIZE, null, null, mHaveSign);
    }

    /**
     * Both callbacks wait 3000 ms before calling the presenter, so each indicator stays visible
     * for at least that long.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after onDestroyView; a null getView() then means
                    // the bound fields are cleared, so the request is skipped.
                    if (getView() == null) return;
                    mPresenter.refreshMySpecialClass(null, null, Constant.LISTVIEW_PAGESIZE, null, null, mHaveSign);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the request is skipped, the load-more indicator is stopped here because
                    // no reply will arrive to stop it.
                    if (getView() == null || mLastCourse == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The cursor is the last item's id together with its sign-up user count.
                    mPresenter.getMoreMySpecialClass(mLastCourse.getId(), mLastCourse.getSignupUserCount(),
                            Constant.LISTVIEW_PAGESIZE, null, null, mHaveSign);
                }
            },3000);

        }
    };
}
