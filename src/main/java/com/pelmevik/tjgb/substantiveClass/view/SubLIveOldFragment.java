/*
 * Lists past live sessions for the class id in the host activity's "id" intent extra, using a
 * SubstantivePresenter that calls back into this view. Tapping a session starts a chain of calls.
 * toSubLiveOldView stores the session and asks for a view count to be added; afterAddLookCount
 * then requests its courseware files if that succeeded; showLoadFiles turns the files into a
 * CourseChapter and opens PersonalDownloadPlayActivity. mSubLive is shared by these steps, so they
 * depend on running in that order.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.bean.CourseChapter;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.my.view.PersonalDownloadPlayActivity;
import com.pelmevik.tjgb.specialClass.view.AlertDialogFragment;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SubLiveOldAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class SubLIveOldFragment extends Fragment implements SubstantiveContract.SubLiveOldView {

    @BindView(R.id.lv_my_sub_class_list)
    ListView mListView;
    @BindView(R.id.iv_my_sub_class_nodata)
    ImageView mNoData;

    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    private Unbinder unbinder;

    private SubLiveOldAdapter mAdapter;

    private SubstantivePresenter mPresenter;

    private int mClassId;

    /**
     * Session chosen in toSubLiveOldView; afterAddLookCount and showLoadFiles read its file id and
     * name.
     */
    private Live mSubLive;

    private SubstanceExam mSubstanceExam;

    AlertDialogFragment updateDialogFragment = new AlertDialogFragment();


    public SubLIveOldFragment() {
    }

    /**
     * Stores classId under "classId" in the fragment's arguments; the system recreates the
     * fragment with the empty constructor above and restores those arguments.
     */
    public static SubLIveOldFragment newInstance(int classId) {
        SubLIveOldFragment fragment = new SubLIveOldFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_live_old, container, false);
        // Binding must come before setEmptyView uses mListView; the returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        mListView.setEmptyView(mNoData);

        // Falls back to 0 when the intent has no "id" extra.
        mClassId = getActivity().getIntent().getIntExtra("id", 0);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        // The result arrives in showLiveOldView.
        mPresenter.getSubLiveFileList(mClassId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLiveOldView(List<Live> liveList) {
        // Each call replaces the adapter; the refresh path keeps the existing adapter and edits
        // its list instead.
        mAdapter = new SubLiveOldAdapter(liveList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void loadMoreLiveOldView(List<Live> liveList) {

    }

    @Override
    public void refreshLiveOldView(List<Live> liveList) {
        // With no adapter yet, a refresh works like a first load, then stops the refresh
        // indicator.
        if (mAdapter == null) {
            showLiveOldView(liveList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        // Replaces the rows of the adapter that showLiveOldView created.
        mAdapter.getLiveList().clear();
        if (liveList != null) {
            mAdapter.getLiveList().addAll(liveList);
        }
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void toSubLiveOldView(Live live) {
        mSubLive = live;
        // Loading files waits until afterAddLookCount reports that the count update succeeded.
        mPresenter.addSubLookCount(live.getId());

    }

    @Override
    public void afterAddLookCount(boolean success, String msg) {
        // On failure the presenter's message is shown as a toast and no file request is sent.
        if (success){
            mPresenter.loadSubWareFiles(mSubLive.getFileId());
        }else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void showLoadFiles(List<CourseWare> courseWares) {
        // For a null or empty list, a toast says the live session's resource file does not exist,
        // and nothing is opened.
        if (courseWares == null || courseWares.size() == 0){
            Toast.makeText(getActivity(), "直播的资源文件不存在", Toast.LENGTH_LONG).show();
            return;
        }

        // Each courseware becomes one Coursefile with type 1, its own URL and the session's name.
        // Two wares therefore give two entries with the same name that differ only in URL.
        CourseChapter chapter = new CourseChapter();
        chapter.setName(mSubLive.getName());
        List<Coursefile> list = new ArrayList<>();


        for (int i = 0; i < courseWares.size(); i++){
            Coursefile coursefile = new Coursefile();
            coursefile.setFileType(1);
            coursefile.setFileUrl(courseWares.get(i).getFileUrl());
            coursefile.setFileName(mSubLive.getName());
            list.add(coursefile);
        }
        chapter.setCourseFiles(list);
        Intent intent = new Intent(getActivity(), PersonalDownloadPlayActivity.class);
        // The whole chapter is sent under "data" as a single extra.
        intent.putExtra("data", chapter);
        getActivity().startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick(R.id.tv_sub_class_close)
    void onClick() {
        getActivity().finish();
    }

    public void refreshData() {
    }

}
