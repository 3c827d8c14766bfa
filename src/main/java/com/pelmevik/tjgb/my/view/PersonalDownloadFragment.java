/*
 * Lists the user's downloaded courses, with an edit mode for selecting and deleting them through
 * PersonalPresenter. The list is requested on every onResume and again on each ACTION_FINISHED
 * broadcast. showMyDownloadCourse builds a new adapter for each list it receives. The edit and
 * select-all labels hold the mode state for the edit, delete and select-all buttons. Opening a
 * course passes its id, picture and name under the extra keys that PersonalDownloadDetailFragment
 * reads.
 */
package com.pelmevik.tjgb.my.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.PersonalDownloadAdapter;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;

import java.util.List;

public class PersonalDownloadFragment extends Fragment implements
        View.OnClickListener, PersonalContract.MyDownloadCourseView {

    private TextView mEditTextView;
    private ProgressLoadingDialog mProgress;
    private PersonalPresenter mPresenter;
    private Context mContext;
    private ListView mListView;
    private TextView mSelectTextView;
    private LinearLayout mBottomLinearLayout;
    private View mSplit;
    private ImageView mNoData;

    /**
     * Factory that attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static PersonalDownloadFragment newInstance() {
        PersonalDownloadFragment fragment = new PersonalDownloadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_download, container, false);
        mListView = view.findViewById(R.id.lv_personal_download);
        View backView = view.findViewById(R.id.personal_download_back);
        mEditTextView = view.findViewById(R.id.personal_download_edit);
        backView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mBottomLinearLayout = view.findViewById(R.id.ll_personal_download_bottom);
        mSplit = view.findViewById(R.id.v_personal_download_split);
        mSelectTextView = view.findViewById(R.id.tv_personal_download_select_all);
        mSelectTextView.setOnClickListener(this);
        mNoData = view.findViewById(R.id.iv_personal_download_nodata);
        View deleteView = view.findViewById(R.id.tv_personal_download_delete);
        deleteView.setOnClickListener(this);

        mContext = getActivity();
        PersonalModel model = new PersonalModel(mContext);
        mPresenter = new PersonalPresenter(model, this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_FINISHED");
        // Registered when the view is created and unregistered in onDestroy; being not exported,
        // it hears only this app's broadcasts.
        ContextCompat.registerReceiver(mContext, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        mPresenter.loadMyDownloadCourse();
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            // Each finished-file broadcast triggers a full reload of the course list.
            if ("ACTION_FINISHED".equals(intent.getAction())) {
                mPresenter.loadMyDownloadCourse();
            }
        }
    };

    @Override
    public void onDestroy(){
        // Unregisters before super.onDestroy, pairing with the registration made in onCreateView.
        mContext.unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.personal_download_back:
                this.getActivity().finish();
                break;
            case R.id.personal_download_edit:
                PersonalDownloadAdapter adapter = (PersonalDownloadAdapter) mListView.getAdapter();
                // The edit label is the mode flag. Entering edit mode shows the select boxes, the
                // bottom bar and its split line, and leaving hides them again.
                if (mEditTextView.getText().equals("编辑")) {
                    mEditTextView.setText("取消");
                    adapter.setShowSelect(true);
                    mBottomLinearLayout.setVisibility(View.VISIBLE);
                    mSplit.setVisibility(View.VISIBLE);
                } else {
                    mEditTextView.setText("编辑");
                    adapter.setShowSelect(false);
                    mBottomLinearLayout.setVisibility(View.GONE);
                    mSplit.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_personal_download_delete:
                //删除课程
                adapter = (PersonalDownloadAdapter) mListView.getAdapter();
                // An empty list ignores the click, and rows with nothing selected get a toast.
                // Otherwise the presenter deletes the courses and reports back to
                // afterDeleteDownloadCourse.
                if (adapter.getmDownloads().size() == 0) return;
                List<CourseDownload> files = adapter.getSelectedDownloads();
                if (files.size() == 0) {
                    showToast("请选择删除课程");
                    return;
                }
                mPresenter.deleteDownloadCourse(files);
                break;
            case R.id.tv_personal_download_select_all:
                //全选和反选
                adapter = (PersonalDownloadAdapter) mListView.getAdapter();
                if (adapter.getmDownloads().size() == 0) return;
                // Select-all keeps its state in its own label, switching between marking every row
                // and none.
                if (mSelectTextView.getText().equals("全选")) {
                    mSelectTextView.setText("取消全选");
                    adapter.setSelectedAll();
                } else {
                    mSelectTextView.setText("全选");
                    adapter.setSelectedNone();
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMyDownloadCourse(List<CourseDownload> downloadCourses){
        // A null or empty result shows the no-data image instead of the list.
        if(downloadCourses != null && downloadCourses.size() > 0){
            mNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }else {
            mNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        PersonalDownloadAdapter adapter =
                new PersonalDownloadAdapter(downloadCourses, mPresenter);
        // A new adapter per load. Courses already listed come back as the same objects with their
        // selection; edit mode follows the label, so rows added since show their select box too.
        if (mEditTextView.getText().equals("取消")) {
            adapter.setShowSelect(true);
        }
        mListView.setAdapter(adapter);
    }

    @Override
    public void afterDeleteDownloadCourse(boolean flag) {
        if (flag) {
            // On success, the selected courses are removed from the adapter's own list instead of
            // reloading. The select-all label is reset because the marked rows are gone.
            PersonalDownloadAdapter adapter = (PersonalDownloadAdapter) mListView.getAdapter();
            if(adapter == null) {
                return;
            }
            adapter.getmDownloads().removeAll(adapter.getSelectedDownloads());
            mSelectTextView.setText("全选");
            adapter.notifyDataSetChanged();
            if(adapter.getmDownloads() != null && adapter.getmDownloads().size() > 0){
                mNoData.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }else {
                mNoData.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            }
        }
        showToast(flag ? "删除成功" : "删除失败");
        // Delete is only reachable in edit mode, so this click leaves edit mode whether or not the
        // delete worked.
        mEditTextView.performClick();
    }

    @Override
    public void toMyDownloadCourseDetailView(CourseDownload downloadCourse) {
        Intent intent = new Intent(getActivity(), PersonalDownloadDetailActivity.class);
        // These extra keys are the ones PersonalDownloadDetailFragment reads in onCreateView to
        // load the course and set its title.
        intent.putExtra("courseId", downloadCourse.getId());
        intent.putExtra("picUrl", downloadCourse.getPicUrl());
        intent.putExtra("courseName",downloadCourse.getName());
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; it can be cancelled but not by a touch outside it.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    private void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }
}
