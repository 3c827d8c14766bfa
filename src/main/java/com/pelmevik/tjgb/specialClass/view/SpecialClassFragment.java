/*
 * Shows a category's SpClass items in a ListView, loaded through a Presenter built on
 * SpecialClassModel, and opens a detail screen for a chosen item. onCreateView binds the views,
 * creates the presenter and requests the first page. The presenter answers through
 * showSpecialClassListView, refreshSpecialClassListView or getMoreSpecialClassListView. mOrder and
 * mCategoryId go with every request, and mSpClass, the last item received, gives the starting
 * point for the next page. Two tab TextViews switch the order and reload from the first page.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.adpter.SpClassAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.model.SpecialClassModel;
import com.pelmevik.tjgb.specialClass.presenter.Presenter;

import java.util.List;

public class SpecialClassFragment extends Fragment implements SpecialClassContract.SpecialClassView {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * fields are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.lv_sp_class_list)
    ListView mListView;
    SpecialClassContract.Presenter mPresenter;
    SpClassAdapter mAdapter;
    @BindView(R.id.tv_sts_zx)
    TextView mStsZX;
    @BindView(R.id.tv_sts_zr)
    TextView mStsZr;
    @BindView(R.id.iv_sp_class_list_nodata)
    ImageView mNoDataView;
    /**
     * 排序方式
     */
    private Integer mOrder = Constants.COURSE_ORDER_INDEX_ZX;

    /**
     * 分类
     */
    private Integer mCategoryId;

    /**
     * 上拉刷新加载
     */
    private SpClass mSpClass;

    /**
     * Only id is put in the arguments, under the "cateId" key that onCreateView reads; pass -1 for
     * no category.
     */
    public static SpecialClassFragment newInstance(int id,int isMy) {
        SpecialClassFragment fragment = new SpecialClassFragment();
        Bundle args = new Bundle();
        args.putInt("cateId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;


    /**
     * Both callbacks wait 3000 ms before calling the presenter, and skip the call if the
     * fragment's view is gone by then. Refresh asks for the first page again with null cursor
     * values; load-more continues after mSpClass.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshSpecialClassList(null, null, Constant.LISTVIEW_PAGESIZE, mCategoryId, mOrder, null);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    // If the last page held 10 items, this sends the id and signup count of the
                    // tenth one.
                    mPresenter.loadMoreSpecialClassList(mSpClass.getId(), mSpClass.getSignupUserCount(), Constant.LISTVIEW_PAGESIZE, mCategoryId, mOrder, null);
                }
            }, 3000);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_class, container, false);
        // Must run before any bound field is used below.
        unbinder = ButterKnife.bind(this, view);
        // Shows the no-data image in place of the list whenever the adapter is empty.
        mListView.setEmptyView(mNoDataView);
        //上拉下拉刷新监听
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        // A "cateId" of 5 gives mCategoryId 5; a "cateId" of -1 gives null.
        mCategoryId = (getArguments().getInt("cateId") == -1) ? null : getArguments().getInt("cateId");

        SpecialClassModel scModel = new SpecialClassModel(getActivity());

        // Highlights the ZX tab because mOrder starts at that order.
        mStsZX.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
        mStsZX.setBackgroundResource(R.drawable.course_tab2);
        // The presenter must exist before the first load, and its result arrives in
        // showSpecialClassListView.
        mPresenter = new Presenter(scModel, this);
        mPresenter.loadSpecialClassList(null, null, Constant.LISTVIEW_PAGESIZE, mCategoryId, mOrder, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Each tab sets mOrder, highlights itself, resets the other tab to black text on course_tab,
     * and reloads the first page, which builds a new adapter.
     */
    @OnClick({R.id.tv_sts_zr, R.id.tv_sts_zx})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sts_zr:
                mOrder = Constants.COURSE_ORDER_INDEX_RQ;

                mStsZr.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
                mStsZr.setBackgroundResource(R.drawable.course_tab2);
                mStsZX.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mStsZX.setBackgroundResource(R.drawable.course_tab);
                mPresenter.loadSpecialClassList(null, null, Constant.LISTVIEW_PAGESIZE, mCategoryId, mOrder, null);
                break;

            case R.id.tv_sts_zx:
                mOrder = Constants.COURSE_ORDER_INDEX_ZX;

                mStsZX.setTextColor(ContextCompat.getColor(getActivity(), R.color.title_textColor));
                mStsZX.setBackgroundResource(R.drawable.course_tab2);
                mStsZr.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
                mStsZr.setBackgroundResource(R.drawable.course_tab);
                mPresenter.loadSpecialClassList(null, null, Constant.LISTVIEW_PAGESIZE, mCategoryId, mOrder, null);
                break;

            default:
                break;
        }
    }

    /**
     * Reloads the first page with the current category and order.
     */
    public void updateData() {
        mPresenter.loadSpecialClassList(null, null, Constant.LISTVIEW_PAGESIZE, mCategoryId, mOrder, null);
    }

    @Override
    public void showSpecialClassListView(List<SpClass> list) {
        // Hides both order tabs when there is nothing to sort.
        if (list == null || list.size() == 0) {
            mStsZX.setVisibility(View.INVISIBLE);
            mStsZr.setVisibility(View.INVISIBLE);
        } else {
            mStsZr.setVisibility(View.VISIBLE);
            mStsZX.setVisibility(View.VISIBLE);
        }
        mSpClass = (list != null && list.size() > 0) ? list.get(list.size() - 1) : new SpClass();
        // A new adapter is built here. Refresh and load-more then change this adapter's list in
        // place; a refresh before any first load comes here instead.
        mAdapter = new SpClassAdapter(list, mPresenter, 1);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Keeps the current adapter and replaces its items, so a null or empty result leaves the list
     * empty and shows the no-data image. finishRefresh stops the pull-down indicator in both
     * branches.
     */
    @Override
    public void refreshSpecialClassListView(List<SpClass> spClasses) {
        if (mAdapter == null) {
            showSpecialClassListView(spClasses);
            materialRefreshLayout.finishRefresh();
            return;
        }
        mSpClass = (spClasses != null && spClasses.size() > 0) ? spClasses.get(spClasses.size() - 1) : new SpClass();
        mAdapter.getSpClass().clear();
        if (spClasses != null) {
            mAdapter.getSpClass().addAll(spClasses);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void getMoreSpecialClassListView(List<SpClass> spClasses) {
        // On an empty page the toast is shown, and mSpClass keeps its old value, so the next
        // load-more asks from the same point.
        if (spClasses == null || spClasses.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mSpClass = (spClasses != null && spClasses.size() > 0) ? spClasses.get(spClasses.size() - 1) : mSpClass;
        if (spClasses != null) {
            mAdapter.getSpClass().addAll(spClasses);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toSpecialClassDetail(final SpClass spClass) {
        // When getIsShowDelayTip is 1, the delay memo (or an empty message) is shown first, and
        // only the confirm button opens the detail screen. Either way, the item goes to
        // SpecialClassDetailActivity as the "data" extra.
        if(spClass.getIsShowDelayTip() == 1){
            new AlertDialog.Builder(getActivity()).setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                    .setMessage((spClass.getDelayMemo() == null) ? "" : spClass.getDelayMemo())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), SpecialClassDetailActivity.class);
                            intent.putExtra("data", spClass);
                            startActivity(intent);
                        }
                    }).show();
        }else{
            Intent intent = new Intent(getActivity(), SpecialClassDetailActivity.class);
            intent.putExtra("data", spClass);
            startActivity(intent);
        }

    }
}
