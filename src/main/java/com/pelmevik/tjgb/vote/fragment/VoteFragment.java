/*
 * Lists the vote surveys for one subscription id and opens the matching detail screen when a
 * survey is picked. onCreateView builds the model, VotePresenter and VoteMainAdapter and asks the
 * presenter for the list. The presenter then calls back into the VoteView methods here to show
 * loading, append to the adapter's models, replace them or extend them. Pull-to-refresh and a
 * return from a detail screen with RESULT_OK both ask for a fresh list, and mPageIndex is the page
 * counter shared by the refresh listener and showMoreVoteList.
 */
package com.pelmevik.tjgb.vote.fragment;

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

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.view.VoteSpecialActivity;
import com.pelmevik.tjgb.vote.VoteContract;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.pelmevik.tjgb.vote.adapter.VoteMainAdapter;
import com.pelmevik.tjgb.vote.bean.Survey;
import com.pelmevik.tjgb.vote.model.VoteModel;
import com.pelmevik.tjgb.vote.presenter.VotePresenter;

import java.util.List;

/**
 * 投票界面的Fragment
 */
public class VoteFragment extends Fragment implements View.OnClickListener, VoteContract.VoteView {
	/**
	 * 投票列表
	 */
	private ListView mListView;
	/**
	 * 当没有数据的时候显示的图片
	 */
	private ImageView mNoDataImage;
	/**
	 * 进度条显示
	 */
	private ProgressLoadingDialog mProgress;
	/**
	 * 当前订阅的ID
	 */
	private Integer mSubId;
	/**
	 * 当前页数
	 */
	private Integer mPageIndex = 1;
	/**
	 * 适配器
	 */
	private VoteMainAdapter mAdapter;
	/**
	 * 控制器
	 */
	private VotePresenter mPresenter;
	/**
	 * 下拉刷新
	 */
	private MaterialRefreshLayout materialRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_vote, container, false);
		mListView = view.findViewById(R.id.lv_vote_list);
		view.findViewById(R.id.course_exam_back_text).setOnClickListener(this);

		mNoDataImage = view.findViewById(R.id.iv_vote_list_nodata);
		// The no-data image is shown automatically whenever the adapter is empty.
		mListView.setEmptyView(mNoDataImage);
		// 初始化刷新控件
		materialRefreshLayout = view.findViewById(R.id.refresh);
		// 设置刷新控工下拉监听
		materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
		// Only pull-down refresh is enabled; pull-up loading is switched off.
		materialRefreshLayout.setLoadMore(false);
		// 获取MainModel
		VoteModel qModel = new VoteModel(getActivity());
		// The subscription id comes from the host activity's intent, or -1 when the intent carries
		// none, and is passed to every list request and detail screen.
		mSubId = getActivity().getIntent().getIntExtra("subId", -1);
		// 初始化P
		mPresenter = new VotePresenter(qModel, VoteFragment.this);
		// 初始化适配器
		mAdapter = new VoteMainAdapter(mPresenter);
		// 设置适配器
		mListView.setAdapter(mAdapter);
		// 获取列表
		mPresenter.getSurveyList(mSubId);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is used only for surveys the user has not yet joined, so finishing one of
		// those with RESULT_OK refreshes the list.
		if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
			mPresenter.refreshSurveyList(mSubId);
		}
	}

	/**
	 * 显示进度条
	 */
	@Override
	public void showLoading() {
		// 显示进度
		if (mProgress == null) {
			// Created on first use and reused afterwards; a back press can cancel it, but a touch
			// outside cannot.
			mProgress = new ProgressLoadingDialog(getActivity());
			mProgress.setCancelable(true);
			mProgress.setCanceledOnTouchOutside(false);
		}
		mProgress.show();
	}

	/**
	 * 隐藏进度条
	 */
	@Override
	public void hideLoading() {
		// The dialog does not exist yet if hide is called before any show.
		if (mProgress != null) {
			mProgress.dismiss();
		}
	}

	public void refreshData() {
		mPresenter.refreshSurveyList(mSubId);
	}

	@Override
	public void showVoteList(List<Survey> survey) {
		// Appends to whatever the adapter already holds; a null list changes nothing.
		if (survey != null) {
			// 设置数据
			mAdapter.getModels().addAll(survey);
			// 刷新界面
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void toVoteDetail(Survey survey) {
		// Only isJoin values "0" and "1" open a screen; survey id 1 goes to VoteSpecialActivity
		// and any other id to VoteDetailActivity. Unjoined surveys open for a result so that
		// onActivityResult can refresh the list, and joined ones open with isShowAnswer true.
		switch (survey.getIsJoin()) {
		case "0":// 未参与投票
			if (survey.getId() == 1) {
				Intent inIntent = new Intent(getActivity(), VoteSpecialActivity.class);
				inIntent.putExtra("surveyId", survey.getId());
				inIntent.putExtra("subId", mSubId);
				inIntent.putExtra("type", 0);
				inIntent.putExtra("isMe", 0);
				startActivityForResult(inIntent, 0);
			} else {
				Intent inIntent = new Intent(getActivity(), VoteDetailActivity.class);
				inIntent.putExtra("surveyId", survey.getId());
				inIntent.putExtra("subId", mSubId);
				inIntent.putExtra("type", 0);
				inIntent.putExtra("isMe", 0);
				startActivityForResult(inIntent, 0);
			}
			break;
		case "1":// 已参与投票
			if (survey.getId() == 1) {
				Intent inIntent = new Intent(getActivity(), VoteSpecialActivity.class);
				inIntent.putExtra("surveyId", survey.getId());
				inIntent.putExtra("subId", mSubId);
				inIntent.putExtra("type", 0);
				inIntent.putExtra("isShowAnswer", true);
				// For a joined survey, isMe is 1 on the special screen but 0 on the generic detail
				// screen.
				inIntent.putExtra("isMe", 1);
				startActivity(inIntent);
			} else {
				Intent inIntent = new Intent(getActivity(), VoteDetailActivity.class);
				inIntent.putExtra("surveyId", survey.getId());
				inIntent.putExtra("subId", mSubId);
				inIntent.putExtra("type", 0);
				inIntent.putExtra("isShowAnswer", true);
				inIntent.putExtra("isMe", 0);
				startActivity(inIntent);
			}
			break;
		}
	}

	@Override
	public void showRefreshVoteList(List<Survey> survey) {
		// Replaces the whole list instead of appending to it, then stops the pull-down animation.
		mAdapter.getModels().clear();
		mAdapter.getModels().addAll(survey);
		mAdapter.notifyDataSetChanged();
		materialRefreshLayout.finishRefresh();
	}

	@Override
	public void showMoreVoteList(List<Survey> surveyList) {
		// An empty or null page shows a no-more-data toast and steps mPageIndex back by one, so
		// that page is not counted as loaded.
		if (surveyList == null || surveyList.size() == 0) {
			Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
			mPageIndex--;
		}
		if (surveyList != null) {
			mAdapter.getModels().addAll(surveyList);
		}
		mAdapter.notifyDataSetChanged();
		materialRefreshLayout.finishRefreshLoadMore();
	}

	/**
	 * 上下拉监听器
	 */
	private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
		/**
		 * 下拉刷新 仿网络请求耗时操作,三秒后完成
		 */
		@Override
		public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
			// The request is sent 3000 ms after the pull, and the spinner keeps turning until
			// showRefreshVoteList calls finishRefresh.
			materialRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPageIndex = 1;
					// 刷新数据
					mPresenter.refreshSurveyList(mSubId);
				}
			}, 3000);
		}

		/**
		 * 上拉加载 仿网络请求耗时操作,三秒后完成
		 */
		@Override
		public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
			materialRefreshLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Only the page counter moves here, 3000 ms after the pull-up; nothing is
					// requested from the presenter.
					mPageIndex++;
				}
			}, 3000);
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.course_exam_back_text:
			// The back text closes the whole host activity, not only this fragment.
			getActivity().finish();
			break;
		}
	}
}
