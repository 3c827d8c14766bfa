/*
 * Lists the past live sessions of the class whose id arrives in the host activity's intent, and
 * fetches them again on every resume and after each pull-to-refresh. When an item is chosen,
 * toSubLiveOldView stores it and asks the presenter to add a look count. On success,
 * afterAddLookCount loads its ware files. showLoadFiles then turns those files into a
 * CourseChapter and opens the download player. mLive carries the chosen item across these
 * asynchronous callbacks, so they depend on toSubLiveOldView having run first.
 */
package com.pelmevik.tjgb.home.view;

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
import com.pelmevik.tjgb.course.bean.CourseChapter;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.my.view.PersonalDownloadPlayActivity;
import com.pelmevik.tjgb.specialClass.view.AlertDialogFragment;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.LiveOldAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class LIveOldFragment extends Fragment implements SubstantiveContract.LiveOldView {

    @BindView(R.id.iv_my_sub_class_nodata)
    ImageView mNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.lv_my_sub_class_list)
    ListView mListView;

    private SubstantivePresenter mPresenter;

    private LiveOldAdapter mAdapter;

    private int mClassId;

    private SubstanceExam mSubstanceExam;

    private Unbinder unbinder;

    AlertDialogFragment updateDialogFragment = new AlertDialogFragment();

    /**
     * The arguments bundle stays empty because the class id comes from the activity intent, not
     * from fragment arguments.
     */
    public static LIveOldFragment newInstance() {
        LIveOldFragment fragment = new LIveOldFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_old, container, false);

        unbinder = ButterKnife.bind(this, view);

        mListView.setEmptyView(mNoData);

        // An intent without an "id" extra yields 0, which is still passed to the presenter.
        mClassId = getActivity().getIntent().getIntExtra("id", 0);

        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        SubstantiveModel model = new SubstantiveModel(getActivity());

        mPresenter = new SubstantivePresenter(model, this);

        return view;
    }

    @Override
    public void onResume() {
        // onCreateView has already built mPresenter, so this fetch is safe to start, and every
        // return to this screen fetches the list again.
        mPresenter.getLiveFileList(mClassId);

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick({R.id.tv_sub_class_close})
    void onClick() {
        getActivity().finish();
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // The fetch starts 3000 ms after the pull; the getView check skips it if the view was
            // destroyed meanwhile, since the bound fields are then null.
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.getLiveFileList(mClassId);
                }
            }, 3000);
        }

        // Loading more is not handled here, so the list shows only the first fetch.
        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLiveOldView(List<Live> liveList) {
        // Each initial load replaces the adapter. refreshLiveOldView reuses it, or comes here
        // when no initial load has run.
        mAdapter = new LiveOldAdapter(liveList, mPresenter);

        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshLiveOldView(List<Live> liveList) {
        // A refresh can arrive before any initial show; building the adapter here keeps the list
        // from staying empty.
        if (mAdapter == null) {
            showLiveOldView(liveList);
            materialRefreshLayout.finishRefresh();
            return;
        }
        // Clears and refills the list held by the existing adapter, then notifies it, so scroll
        // position and the adapter instance survive the refresh.
        mAdapter.getLiveList().clear();
        mAdapter.getLiveList().addAll(liveList);
        mAdapter.notifyDataSetChanged();
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreLiveOldView(List<Live> liveList) {

    }

    /**
     * Set by toSubLiveOldView and read by both later callbacks; they would fail with a null value
     * if called before it.
     */
    private Live mLive;

    @Override
    public void toSubLiveOldView(Live live) {
        mLive = live;

        mPresenter.addLookCount(live.getId());
    }

    @Override
    public void afterAddLookCount(boolean success, String msg) {
        if (success) {
            mPresenter.loadWareFiles(mLive.getFileId());
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadFiles(List<CourseWare> courseWares) {
        // A null or empty result shows a toast and opens nothing.
        if (courseWares == null || courseWares.size() == 0) {
            Toast.makeText(getActivity(), "直播的资源文件不存在", Toast.LENGTH_LONG).show();
            return;
        }
        CourseChapter courseChapter = new CourseChapter();
        courseChapter.setName(mLive.getName());

        List<Coursefile> files = new ArrayList<>();
        // Each ware becomes a type-1 Coursefile named after the live session; for example, three
        // wares give three files with the same name but their own URLs.
        for (int i = 0; i < courseWares.size(); i++) {
            Coursefile coursefile = new Coursefile();
            coursefile.setFileType(1);
            coursefile.setFileUrl(courseWares.get(i).getFileUrl());
            coursefile.setFileName(mLive.getName());
            files.add(coursefile);
        }

        courseChapter.setCourseFiles(files);
        Intent intent = new Intent(getActivity(), PersonalDownloadPlayActivity.class);
        intent.putExtra("data", courseChapter);
        getActivity().startActivity(intent);

    }
}
