/*
 * Shows a course's courseware list so the user can pick items to download, and hands the picks to
 * a presenter. onCreateView reads the CourseStatic passed as the activity intent's "data" extra,
 * builds the model and presenter, and asks the presenter to load the list. The presenter answers
 * through showCourseDownloadSelectView, which installs the adapter that every later click reads
 * from. It answers again through afterAddCourseDetailDownload once a download request has been
 * added. The select-all button keeps its current mode in its own label text.
 */
package com.pelmevik.tjgb.course.view;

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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.adpter.CourseDownloadSelectAdapter;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.course.presenter.CourseDwonloadPresenter;
import com.pelmevik.tjgb.course.service.CourseDownloadService;

import java.util.List;

/**
 * 描述:课程详情内的下载选择内容的Fragment
 */

public class CourseDownloadSelectFragment extends Fragment implements CourseContract.CourseDownloadSelectView{

    @BindView(R.id.tv_course_download_select_close)
    TextView tvClose;
    @BindView(R.id.tv_course_download_select_select_all)
    TextView tvSelect;
    @BindView(R.id.tv_course_download_select_ok)
    TextView tvDownload;
    @BindView(R.id.lv_course_download_select)
    ListView lvChapter;
    @BindView(R.id.iv_course_download_select_nodata)
    ImageView mNoData;
    //当前对象所持用的context
    private Context mContext;
    //presenter对象
    private CourseContract.CourseDownloadPresenter mPresenter;
    //dialog
    private ProgressLoadingDialog mProgress;

    private Unbinder mBinder;
    /**
     * Both fields are set from the intent in onCreateView; mCourse is the product of mCourseStatic
     * and is what addCourseWareDownload receives.
     */
    private CourseStatic mCourseStatic;
    private Course mCourse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_download_select,container,false);
        mBinder = ButterKnife.bind(this,view);
        // The activity must be started with a CourseStatic under "data"; a null extra makes the
        // next line throw.
        mCourseStatic = (CourseStatic) getActivity().getIntent().getSerializableExtra("data");
        mCourse=mCourseStatic.getProduct();
        // The list shows mNoData by itself whenever the adapter is empty, and
        // showCourseDownloadSelectView also toggles both views explicitly.
        lvChapter.setEmptyView(mNoData);
        mContext=getActivity();
        CourseModel model=new CourseModel(mContext);
        mPresenter=new CourseDwonloadPresenter(mContext,model,this);
        mPresenter.loadCourseDownloadSelect(mCourseStatic);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }
    @OnClick({R.id.tv_course_download_select_close,R.id.tv_course_download_select_ok,R.id.tv_course_download_select_select_all})
    void onClick(View view){
        switch (view.getId()){
            case R.id.tv_course_download_select_close:
                // Close also reports RESULT_OK, the same result a successful add returns.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            case R.id.tv_course_download_select_ok:
                //获取选中的课程
                List<CourseWare> courseLessonList;
                // The adapter exists only after showCourseDownloadSelectView has run. A null or
                // empty selection stops with a toast, and nothing is sent to the presenter.
                CourseDownloadSelectAdapter adapter=(CourseDownloadSelectAdapter)lvChapter.getAdapter();

                courseLessonList = adapter.getSelectedCourseLessonList();

                if (courseLessonList==null || courseLessonList.size()==0){
                    showToast("请选择下载数据");
                    return;
                }
                //获取选中的数据后
                mPresenter.addCourseWareDownload(mCourse,courseLessonList);
                break;
            case R.id.tv_course_download_select_select_all:
                TextView selectAll=(TextView)view;
                CourseDownloadSelectAdapter adapter2=(CourseDownloadSelectAdapter)lvChapter.getAdapter();
                // Nothing happens for an empty list, and if no item is still selectable a toast
                // says all courses are downloaded. Otherwise the label decides the mode: a label
                // of "全选" selects every item and switches the label to "取消全选", and the next tap
                // reverses both.
                if (adapter2.getCourselessonList().size()==0){
                    return;
                }else if (adapter2.getSelectableCourseLessonList().size()==0){
                    showToast("全部课程已下载");
                    return;
                }
                if ("全选".equals(selectAll.getText())){
                    selectAll.setText("取消全选");
                    adapter2.selectedAll();
                    adapter2.notifyDataSetChanged();
                }else{
                    selectAll.setText("全选");
                    adapter2.selectNone();
                    adapter2.notifyDataSetChanged();
                }

                break;
        }
    }

    private void showToast(String content){
        Toast.makeText(getActivity(),content,Toast.LENGTH_SHORT).show();
    }
    @Override
    public void showLoading() {
        // The dialog is built once and reused; back can cancel it, but a touch outside cannot.
        if (mProgress==null){
            mProgress=new ProgressLoadingDialog(mContext);
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (mProgress!=null){
            mProgress.dismiss();
        }
    }

    /**
     * A null or empty list shows the no-data image and hides the list, otherwise the reverse. The
     * adapter is replaced in both cases.
     */
    @Override
    public void showCourseDownloadSelectView(List<CourseWare> courseChapters) {
        //判断当前的章节个数
        if (courseChapters!=null && courseChapters.size()>0){
            mNoData.setVisibility(View.GONE);
            lvChapter.setVisibility(View.VISIBLE);
        }else {
            mNoData.setVisibility(View.VISIBLE);
            lvChapter.setVisibility(View.GONE);
        }
        CourseDownloadSelectAdapter adapter=new CourseDownloadSelectAdapter(courseChapters);
        lvChapter.setAdapter(adapter);
    }

    @Override
    public void afterAddCourseDetailDownload(Integer courseId, boolean isSuccess) {
        // On success the courseId is passed to CourseDownloadService as the "data" extra, and the
        // activity finishes with RESULT_OK. On failure the screen stays open so the user can try
        // again.
        if (isSuccess){
            showToast("添加成功");
            //启动CourseDownloadService
            Intent intent=new Intent(mContext, CourseDownloadService.class);
            intent.putExtra("data",courseId);
            mContext.startService(intent);
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }else{
            showToast("添加失败");
        }
    }
}
