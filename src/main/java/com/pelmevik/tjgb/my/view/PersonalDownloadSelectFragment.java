/*
 * Lists the coursewares of one course so the user can choose which to add to downloads.
 * onCreateView reads the course id and picture address from the activity's intent, builds a
 * presenter with this fragment as its view and asks it to load the list. The presenter calls back
 * showMyDownloadCourseSelect with the list, showLoading and hideLoading around its work, and
 * afterAddCourseDetailDownload once adding ends. onClick handles the close, download and
 * select-all buttons and reads the selection back from the list's adapter.
 */
package com.pelmevik.tjgb.my.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.adpter.CourseDownloadSelectAdapter;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;

import java.util.List;

public class PersonalDownloadSelectFragment extends Fragment implements View.OnClickListener, PersonalContract.MyDownloadCourseSelectView {

    private TextView tvClose;
    private TextView tvDownload;
    private TextView tvSelect;
    private ListView lvChapter;
    private ImageView mNoData;

    private PersonalContract.PersonalPresenter mPresenter;
    private Context mContext;

    // 下载课程的id
    private Long mDownloadCourseId;
    // 下载课程的图片地址
    private String mDownloadPic;
    //加载进度条
    private ProgressLoadingDialog mProgress;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View fgView = inflater.inflate(R.layout.fragment_personal_download_select, container, false);
        lvChapter = fgView.findViewById(R.id.lv_personal_download_select);
        tvClose = fgView.findViewById(R.id.tv_personal_download_select_close);
        tvDownload = fgView.findViewById(R.id.tv_personal_download_select_ok);
        tvSelect = fgView.findViewById(R.id.tv_personal_download_select_select_all);
        mNoData = fgView.findViewById(R.id.iv_personal_download_select_nodata);

        initListener();

        Intent intent = getActivity().getIntent();
        // Without this extra the id is -1, and that value is passed to the presenter as the course
        // id.
        mDownloadCourseId = intent.getLongExtra("downloadCourseId", -1);
        mDownloadPic = intent.getStringExtra("downloadCoursePic");

        FragmentActivity activity = getActivity();
        mContext = activity;
        mPresenter = new PersonalPresenter(activity, new PersonalModel(activity), this);
        // The id is narrowed to int for loading, while the full Long is kept for the
        // CourseDownload record.
        mPresenter.loadMyDownloadCourseSelect(mDownloadCourseId.intValue());

        return fgView;
    }

    private void initListener() {
        tvClose.setOnClickListener(this);
        tvDownload.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
    }

    private void showToast(String content) {
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMyDownloadCourseSelect(List<CourseWare> courseChapters) {
        // A null or empty list shows the no-data image and hides the list, but the adapter is
        // still set with that same list.
        if (courseChapters != null && courseChapters.size() > 0) {
            mNoData.setVisibility(View.GONE);
            lvChapter.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.VISIBLE);
            lvChapter.setVisibility(View.GONE);
        }

        CourseDownloadSelectAdapter adapter = new CourseDownloadSelectAdapter(courseChapters);
        lvChapter.setAdapter(adapter);
    }

    @Override
    public void afterAddCourseDetailDownload(Integer courseId, boolean flag) {
        if (flag) {
            //添加成功
            showToast("添加成功");
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            //添加失败
            showToast("添加失败");
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that. The back key can cancel it,
        // but a touch outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);//false 不能取消
            mProgress.setCanceledOnTouchOutside(false);//false touch外面不能取消
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_download_select_close:
                getActivity().finish();
                break;
            case R.id.tv_personal_download_select_ok:
                CourseDownloadSelectAdapter adapter = (CourseDownloadSelectAdapter) lvChapter.getAdapter();
                // With no adapter or an empty list there is nothing to download, so the click is
                // ignored without a message.
                if (adapter == null || adapter.getCourselessonList().size() == 0) {
                    return;
                }
                List<CourseWare> selectedCourseLessonList = adapter.getSelectedCourseLessonList();
                if (selectedCourseLessonList == null || selectedCourseLessonList.size() == 0) {
                    showToast("请选择下载数据");
                    return;
                }

                // The record carries only the course id and picture address; the selected
                // coursewares go to the presenter alongside it.
                CourseDownload courseDownload = new CourseDownload();
                courseDownload.setId(mDownloadCourseId);
                courseDownload.setPicUrl(mDownloadPic);

                mPresenter.addCourseWareDownload(courseDownload, selectedCourseLessonList);

                break;
            case R.id.tv_personal_download_select_select_all:
                TextView textView = (TextView) v;
                CourseDownloadSelectAdapter adap = (CourseDownloadSelectAdapter) lvChapter.getAdapter();
                if (adap == null || adap.getCourselessonList().size() == 0) {
                    return;
                }

                // When every courseware is already downloaded nothing is selectable, so the label
                // is not toggled.
                if (adap.getSelectableCourseLessonList().size() == 0) {
                    showToast("全部课程已下载");
                    return;
                }

                // The button's own text holds the toggle state. "全选" selects all and switches the
                // label to "取消全选"; any other text clears the selection and switches it back.
                // notifyDataSetChanged redraws the list so its check marks follow the change.
                if ("全选".equals(textView.getText())) {
                    textView.setText("取消全选");
                    adap.selectedAll();
                    adap.notifyDataSetChanged();
                } else {
                    textView.setText("全选");
                    adap.selectNone();
                    adap.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }

    }
}
