/*
 * Shows one pull-to-refresh list of class records for a single status passed in through
 * newInstance. onCreateView builds a presenter over a SubstantiveModel and requests the first page
 * with a null cursor. The presenter answers through showSubClassView, refreshSubClassView or
 * loadMoreSubClassView. mLastSubClass records the last item received, and its sign id is the
 * cursor for the next load-more. The flag that filters every request starts at 0 and changes when
 * a ClassEvent arrives over EventBus, which also triggers a reload. Pull-down and pull-up wait
 * 3000 ms before calling the presenter.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.ClassEvent;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SubClassAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubstativeClassFragment extends Fragment implements SubstantiveContract.SubClassView {

    private Unbinder unbinder;

    @BindView(R.id.lv_substantive_class_list)
    ListView mListView;

    @BindView(R.id.refresh)
    MaterialRefreshLayout mMaterialRefreshLayout;

    @BindView(R.id.iv_substantive_class_nodata)
    ImageView mSubListNoData;

    /**
     * Status read from the "status" argument (0, 1 or 2 from the main fragment); sent with every
     * request and to the detail screen.
     */
    private int mStatus;
    /**
     * Filter flag, 0 until a ClassEvent replaces it; passed with every load and in the detail
     * intent.
     */
    private int mFlag = 0;
    /**
     * Null until the first showSubClassView, which refreshSubClassView checks for.
     */
    private SubClassAdapter mAdapter;
    /**
     * Last item of the data loaded so far. An empty result from a first load or refresh sets it to
     * a blank SubClass rather than null, so a later load-more still calls the presenter.
     */
    private SubClass mLastSubClass;
    private SubstantivePresenter mPresenter;

    /**
     * Stores the status in the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static SubstativeClassFragment newInstance(int status){
        SubstativeClassFragment fragment = new SubstativeClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_substative_class,container,false);
        mStatus = getArguments().getInt("status");
        unbinder = ButterKnife.bind(this,v);
        // The image shows whenever the list has no rows, including before any adapter is set.
        mListView.setEmptyView(mSubListNoData);
        mMaterialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        // First page request with null as the starting sign id, whereas load-more passes the last
        // item's sign id.
        mPresenter.loadClassList(null, Constants.Course_ListView_PageSize, mStatus, mFlag);
        // Registered only after mPresenter exists, so an incoming ClassEvent always has a
        // presenter to call.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here pairs with the registration in onCreateView, so each recreated view
        // registers exactly once.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSubClassView(List<SubClass> mSubClassList) {
        // For a 10-item list the cursor becomes the item at index 9; for a null or empty list it
        // becomes a blank SubClass.
        mLastSubClass = mSubClassList != null && mSubClassList.size() > 0 ? mSubClassList.get(mSubClassList.size() - 1) : new SubClass();
        // Builds a fresh adapter on each call, replacing any earlier one on the list.
        mAdapter = new SubClassAdapter(mSubClassList,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void loadMoreSubClassView(List<SubClass> mSubClassList) {
        // An empty page only shows a toast; the method still goes on to stop the load-more spinner
        // below.
        if (mSubClassList == null || mSubClassList.size() == 0){
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // An empty page keeps the previous cursor, so the next pull-up asks again from the same
        // point.
        mLastSubClass = mSubClassList != null && mSubClassList.size() > 0 ? mSubClassList.get(mSubClassList.size() - 1) : mLastSubClass;
        if (mSubClassList != null) {
            // Appends to the adapter's own list, so showSubClassView must have created mAdapter
            // first.
            mAdapter.getSubClassList().addAll(mSubClassList);
        }
        mAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void refreshSubClassView(List<SubClass> mSubClassList) {
        // A refresh result that arrives before any list is shown goes through the first-show path,
        // then stops the spinner.
        if (mAdapter == null) {
            showSubClassView(mSubClassList);
            mMaterialRefreshLayout.finishRefresh();
            return;
        }
        mLastSubClass = mSubClassList != null && mSubClassList.size() > 0 ? mSubClassList.get(mSubClassList.size() - 1) : new SubClass();
        // Clears and refills the adapter's existing list in place instead of building a new
        // adapter.
        mAdapter.getSubClassList().clear();
        if (mSubClassList != null) {
            mAdapter.getSubClassList().addAll(mSubClassList);
        }
        mAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefresh();
    }

    @Override
    public void toSubClassDetailView(SubClass subClass) {
        // The detail screen receives the tapped item plus this tab's status and current filter
        // flag.
        Intent intent = new Intent(getActivity(), SubstantiveClassDetailActivity.class);
        intent.putExtra("data",subClass);
        intent.putExtra("status", mStatus);
        intent.putExtra("flag",mFlag);
        getActivity().startActivity(intent);
    }

    /**
     * Delivered on the main thread because the handler calls the presenter, whose results update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ClassEvent classEvent){
        // Every list fragment still registered gets the same event, so all tabs switch to the new
        // flag together.
        mFlag = classEvent.flag;
        mPresenter.loadClassList(null, Constants.Course_ListView_PageSize, mStatus, mFlag);
    }

    public void refreshData(){
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {

        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            // Runs 3000 ms later; the getView check stops the request if the fragment's view was
            // destroyed during the wait.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshClassList(null,Constants.Course_ListView_PageSize,mStatus, mFlag);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            // Same 3000 ms delay as pull-down. Each early return below stops the load-more spinner
            // itself, because no presenter callback will arrive to stop it.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null || mLastSubClass == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // The next page starts after the sign id of the last loaded item; before any
                    // load has set mLastSubClass the pull only stops.
                    mPresenter.loadMoreClassList(mLastSubClass.getSignId(),Constants.Course_ListView_PageSize,mStatus, mFlag);
                }
            }, 3000);
        }
    };
}
