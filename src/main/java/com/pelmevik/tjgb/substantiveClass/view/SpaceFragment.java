/*
 * Shows a paged list of topics for the id passed in the host activity's intent under "data", using
 * a SubstantivePresenter built from a SubstantiveModel with this fragment as its view. The
 * presenter answers through showTopicListView for the first page, refreshTopicListView after
 * pull-to-refresh and loadMoreTopicListView after paging. Each of these records the last topic
 * received, and that topic's time is the cursor for the next page. Opening a topic starts
 * SpaceDetailActivity with request code 1, and an OK result reloads the first page.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SpaceAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Topic;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class SpaceFragment extends Fragment implements SubstantiveContract.TopicListView {

    /**
     * Assigned by SpaceFragment_ViewBinding during ButterKnife.bind and set to null on unbind, so
     * these views can only be used between onCreateView and onDestroyView.
     */
    @BindView(R.id.lv_space_list)
    ListView mListView;
    @BindView(R.id.iv_space_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    private SubstantiveContract.Presenter mPresenter;

    private Unbinder unbinder;

    private SpaceAdapter mAdapter;

    /**
     * Last row of the latest page; loadMoreTopicList receives its getTime() as the paging cursor.
     * It becomes an empty Topic when a first or refreshed page is null or empty.
     */
    private Topic mLastTopic;

    /**
     * Read from the activity intent's "data" extra, 0 when that extra is absent, and sent with
     * every list request.
     */
    private Integer mSubId;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private ProgressLoadingDialog mProgress;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_space, container, false);
        // Binding has to come before the list and refresh layout are used below; the Unbinder it
        // returns is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // The ListView shows mNoData instead of rows while the adapter is null or empty, so the
        // image is visible until a non-empty first page arrives.
        mListView.setEmptyView(mNoData);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        // A null cursor asks for the first page. This has to run after mPresenter is assigned, and
        // its result arrives in showTopicListView.
        mPresenter.loadTopicList(mSubId, null, Constant.LISTVIEW_PAGESIZE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the delayed refresh runnables check getView()
        // before calling the presenter.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_space_back)
    void onClick() {
        getActivity().finish();
    }

    @Override
    public void showTopicListView(List<Topic> topics) {
        // For topics [A, B, C], mLastTopic becomes C; for a null or empty list it becomes a new
        // Topic, and load-more then sends that Topic's time.
        mLastTopic = topics != null && topics.size() > 0 ? topics.get(topics.size() - 1) : new Topic();
        // A null list is replaced by an empty ArrayList so that refresh and load-more can clear
        // the adapter's list and append to it later.
        mAdapter = new SpaceAdapter(topics == null ? new ArrayList<Topic>() : topics, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshTopicListView(List<Topic> topics) {
        mLastTopic = topics != null && topics.size() > 0 ? topics.get(topics.size() - 1) : new Topic();
        // Refresh replaces the adapter's rows in place, or creates mAdapter through
        // showTopicListView if the first page has not arrived.
        if (mAdapter == null) {
            showTopicListView(topics);
        } else {
            // Editing the list the adapter already holds and then notifying it updates the rows
            // without setting a new adapter.
            mAdapter.getTopic().clear();
            if (topics != null) {
                mAdapter.getTopic().addAll(topics);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Stops the pull-to-refresh indicator that the user started.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreTopicListView(List<Topic> topics) {
        // An empty page shows a toast saying there is no more data, then still falls through so
        // the load-more indicator is stopped.
        if (topics == null || topics.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        // On an empty page the previous cursor is kept, so the next load-more asks from the same
        // time again.
        mLastTopic = topics != null && topics.size() > 0 ? topics.get(topics.size() - 1) : mLastTopic;
        if (topics != null) {
            // Relies on showTopicListView having created mAdapter; new rows go after the existing
            // ones.
            mAdapter.getTopic().addAll(topics);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toTopicDetail(Topic topic) {
        Intent intent = new Intent(getActivity(), SpaceDetailActivity.class);
        intent.putExtra("data", topic);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }


    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }


    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }


    /**
     * Both callbacks wait 3000 ms on the refresh layout's handler before asking the presenter for
     * data.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view can be destroyed during the delay; returning here keeps the
                    // presenter's callback from reaching view fields that have been cleared.
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshTopicList(mSubId, null, Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000);

        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When no request can be made, the load-more indicator is stopped here,
                    // because no presenter callback will stop it.
                    if (getView() == null || mLastTopic == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    mPresenter.loadMoreTopicList(mSubId, mLastTopic.getTime(), Constant.LISTVIEW_PAGESIZE);
                }
            }, 3000);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen triggers a reload. It goes through
        // loadTopicList, so showTopicListView builds a new adapter.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            mPresenter.loadTopicList(mSubId, null, Constant.LISTVIEW_PAGESIZE);
        }

    }
}
