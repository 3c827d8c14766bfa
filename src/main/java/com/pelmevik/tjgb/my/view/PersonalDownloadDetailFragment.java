/*
 * Shows the lessons of one downloaded course and downloads their files one at a time through
 * DownloadService. mDownloadFileMap acts as the queue: it holds the unfinished files of the first
 * waiting lesson, and its first entry is the file sent to the service. ACTION_UPDATE broadcasts
 * store progress and refresh the list. ACTION_FINISHED broadcasts drop the file and start either
 * the next file or the next waiting lesson. Queue rebuilds read waiting lessons from the adapter,
 * so a list must have been shown first. CourseDownloadService is stopped while this screen lives,
 * and onDestroy restarts it for this course.
 */
package com.pelmevik.tjgb.my.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.course.service.CourseDownloadService;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.PersonalDownloadDetailAdapter;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;
import com.elleza.wktnative.coursedownload.bean.FileInfo;
import com.elleza.wktnative.coursedownload.service.DownloadService;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PersonalDownloadDetailFragment extends Fragment implements
        View.OnClickListener, PersonalContract.MyDownloadCourseDetailView {

    /**
     * Request code for the lesson selection screen; onActivityResult reloads the list only for
     * this code together with RESULT_OK.
     */
    private static final int TO_PERSONAL_DOWNLOAD_SELECT = 1;
    private TextView mEditTextView;
    private ProgressLoadingDialog mProgress;
    private PersonalContract.PersonalPresenter mPresenter;
    private Context mContext;
    private ListView mListView;
    private TextView mSelectTextView;
    private TextView mDeleteTextView;
    private TextView mDownloadMoreTextView;
    private ImageView mNodata;
    private TextView mTitle;
    /**
     * Course id from the launching intent, 0 when the extra is absent; it is narrowed with
     * intValue for presenter and database calls.
     */
    private Long mDownloadCourseId;
    private String mDownloadCoursePic;
    /**
     * Queue of the current lesson's unfinished files, keyed by file id as a string. LinkedHashMap
     * keeps the lesson's file order, so the first entry is the one handed to DownloadService. An
     * empty map is the idle test used before a new lesson is started.
     */
    private LinkedHashMap<String, CourseFileDownload> mDownloadFileMap = null;
    /**
     * Adapter last built by showMyDownloadCourseDetail; enqueueWaitDownloadList reads the waiting
     * lessons from it, so it must be set before any queue rebuild.
     */
    private PersonalDownloadDetailAdapter mAdapter;
    private TextView mPauseTextView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_download_detail, container, false);
        Intent intent = getActivity().getIntent();
        // The extra keys match what the course list screen sends: courseId is read as a long,
        // while picUrl and courseName are read as strings.
        mDownloadCourseId = intent.getLongExtra("courseId", 0);
        mDownloadCoursePic = intent.getStringExtra("picUrl");
        String mDownloadCourseName = intent.getStringExtra("courseName");
        mListView = view.findViewById(R.id.lv_personal_download_detail);
        View backView = view.findViewById(R.id.personal_download_detail_back);
        mEditTextView = view.findViewById(R.id.personal_download_detail_edit);
        mTitle = view.findViewById(R.id.personal_download_detail_title);
        mTitle.setText(mDownloadCourseName);
        backView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        mDownloadMoreTextView = view.findViewById(R.id.tv_personal_download_detail_more);
        mDownloadMoreTextView.setOnClickListener(this);
        mDeleteTextView = view.findViewById(R.id.tv_personal_download_detail_delete);
        mDeleteTextView.setOnClickListener(this);
        mSelectTextView = view.findViewById(R.id.tv_personal_download_detail_select_all);
        mSelectTextView.setOnClickListener(this);
        mPauseTextView = view.findViewById(R.id.tv_personal_download_detail_pause);
        mPauseTextView.setOnClickListener(this);
        mNodata = view.findViewById(R.id.iv_personal_download__detail_nodata);
        mContext = getActivity();
        // The map must exist before the load below, because showMyDownloadCourseDetail checks its
        // size when the list arrives.
        mDownloadFileMap = new LinkedHashMap<>();
        PersonalModel model = new PersonalModel(mContext);
        mPresenter = new PersonalPresenter(model, this);
        mPresenter.loadMyDownloadCourseDetail(mDownloadCourseId.intValue());

        // Stops the background course downloader so that only this screen sends files to
        // DownloadService; onDestroy starts it again.
        Intent intent1 = new Intent(mContext, CourseDownloadService.class);
        mContext.stopService(intent1);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_UPDATE");
        filter.addAction("ACTION_FINISHED");
        // Registered as not exported, so only broadcasts from this app reach it; it stays
        // registered until onDestroy.
        ContextCompat.registerReceiver(mContext, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        return view;
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            if ("ACTION_UPDATE".equals(intent.getAction())) {
                FileInfo info = (FileInfo) intent.getSerializableExtra("fileInfo");
                // Computes the percentage in doubles. For example, 512 of 2048 bytes gives 25.0,
                // which the "#.00" pattern formats as "25.00". That value is stored on the file's
                // row, and then the list is reloaded from the database.
                double fileprogress = (info.getFinished() * 1.000) / (info.getLength() * 1.000) * 100;
                DecimalFormat df = new DecimalFormat("#.00");
                String progress = df.format(fileprogress);
                GreenDaoHelper.updateFileProgress(info.getLessonId(),info.getCourseId(),progress == null ? "0" : progress);
                mPresenter.refreshMyDownloadCourseDetail(mDownloadCourseId.intValue());
            } else if ("ACTION_FINISHED".equals(intent.getAction())) {
                FileInfo info = (FileInfo) intent.getSerializableExtra("fileInfo");
                // info.getId() carries the same string that doDownloadCourseLesson put in FileInfo
                // and that enqueueWaitDownloadList used as the key, so the finished file leaves
                // the queue here.
                if (mDownloadFileMap.containsKey(info.getId())) {
                    mDownloadFileMap.remove(info.getId());
                }
                long rows = GreenDaoHelper.updateCourseFile(info.getLessonId(), info.getId(),info.getCourseId());
                // The queue moves on only when the update changed exactly one row; with any other
                // count no new file is started.
                if(rows == 1) {
                    mPresenter.refreshMyDownloadCourseDetail(mDownloadCourseId.intValue());
                    // An empty map means the lesson's last file is done, so the next waiting
                    // lesson is enqueued; otherwise the next file of this lesson is sent.
                    if (mDownloadFileMap.isEmpty()) {
                        initDoDownloadCourseLesson();
                    }else {
                        doDownloadCourseLesson();
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ACTION_STOP is first sent with startService, and then the same intent stops
        // DownloadService.
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.setAction("ACTION_STOP");
        mContext.startService(intent);
        mContext.stopService(intent);

        mContext.unregisterReceiver(mReceiver);

        // Hands the course back to the background downloader, which onCreateView stopped.
        Intent intent2 = new Intent(mContext, CourseDownloadService.class);
        // CourseDownloadService reads the course id with getIntExtra.
        intent2.putExtra("data", mDownloadCourseId.intValue());
        mContext.startService(intent2);
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()) {
            case R.id.personal_download_detail_back:
                this.getActivity().finish();
                break;
            case R.id.personal_download_detail_edit:
                PersonalDownloadDetailAdapter adapter = (PersonalDownloadDetailAdapter) mListView.getAdapter();
                // The edit label doubles as the mode flag. While it reads "编辑", a click enters
                // edit mode: it shows the select boxes, select-all and delete, and hides
                // download-more and pause. The other branch reverses all of this.
                if (mEditTextView.getText().equals("编辑")) {
                    mEditTextView.setText("取消");
                    adapter.setShowSelect(true);
                    mSelectTextView.setVisibility(View.VISIBLE);
                    mDeleteTextView.setVisibility(View.VISIBLE);
                    mDownloadMoreTextView.setVisibility(View.GONE);
                    mPauseTextView.setVisibility(View.GONE);
                } else {
                    mEditTextView.setText("编辑");
                    adapter.setShowSelect(false);
                    mSelectTextView.setVisibility(View.GONE);
                    mDeleteTextView.setVisibility(View.GONE);
                    mDownloadMoreTextView.setVisibility(View.VISIBLE);
                    mPauseTextView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_personal_download_detail_more:
                // Opens the selection screen with the course id and picture; a RESULT_OK return
                // triggers a full reload in onActivityResult.
                Intent intent = new Intent(this.getActivity(), PersonalDownloadSelectActivity.class);
                intent.putExtra("downloadCourseId", mDownloadCourseId);
                intent.putExtra("downloadCoursePic", mDownloadCoursePic);
                this.startActivityForResult(intent, TO_PERSONAL_DOWNLOAD_SELECT);
                break;
            case R.id.tv_personal_download_detail_delete:
                adapter = (PersonalDownloadDetailAdapter) mListView.getAdapter();
                // An empty list ignores the click, and rows with nothing selected get a toast.
                // Otherwise the presenter deletes the lessons and answers through
                // afterDeleteDownloadCourseLesson.
                if (adapter.getDownloadlessonList().size() == 0) return;
                List<CourseWareDownload> files = adapter.getSelectDownloadlessonList();
                if (files.size() == 0) {
                    showToast("请选择删除课件");
                    return;
                }
                mPresenter.deleteDownloadCourseLesson(files, mDownloadCoursePic);
                break;
            case R.id.tv_personal_download_detail_select_all:
                //全选和反选
                adapter = (PersonalDownloadDetailAdapter) mListView.getAdapter();
                if (adapter.getDownloadlessonList().size() == 0) return;
                // The select-all label serves as state in the same way, deciding whether every row
                // or none is marked.
                if (mSelectTextView.getText().equals("全选")) {
                    mSelectTextView.setText("取消全选");
                    adapter.setSelectedAll();
                } else {
                    mSelectTextView.setText("全选");
                    adapter.setSelectNone();
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_personal_download_detail_pause:
                adapter = (PersonalDownloadDetailAdapter) mListView.getAdapter();
                // Pause-all writes status 2 to the lessons the adapter lists as waiting and sends
                // ACTION_STOP to DownloadService. It then clears the queue, so the map again tests
                // as idle.
                if (mPauseTextView.getText().equals("全部暂停")) {
                    mPauseTextView.setText("全部开始");
                    List<CourseWareDownload> lessons = adapter.getWaitDownloadlessonList();
                    if (lessons.size() == 0) return;
                    GreenDaoHelper.updateCourseWare(lessons,
                            mDownloadCourseId.intValue(), 2,
                            4);

                    Intent intent1 = new Intent(mContext, DownloadService.class);
                    intent1.setAction("ACTION_STOP");
                    mContext.startService(intent1);

                    mDownloadFileMap.clear();
                    mPresenter.refreshMyDownloadCourseDetail(mDownloadCourseId.intValue());
                } else {
                    // Resume-all writes status 1 to the paused lessons. A lesson is enqueued only
                    // when the queue is idle, so a file already in the queue is not sent again.
                    mPauseTextView.setText("全部暂停");
                    List<CourseWareDownload> lessons = adapter.getPauseDownloadlessonList();
                    if (lessons.size() == 0) return;
                    GreenDaoHelper.updateCourseWare(lessons,
                            mDownloadCourseId.intValue(), 1,
                            4);
                    mPresenter.refreshMyDownloadCourseDetail(mDownloadCourseId.intValue());
                    if (mDownloadFileMap.isEmpty()) {
                        initDoDownloadCourseLesson();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMyDownloadCourseDetail(List<CourseWareDownload> courseChapters) {
        // A null or empty result shows the no-data image instead of the list.
        if(courseChapters != null && courseChapters.size() > 0){
            mNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }else {
            mNodata.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        // Builds a fresh adapter on each full load and keeps it in mAdapter for the queue. The
        // queue starts only when no file is queued, so a reload after the selection screen leaves
        // a running download alone.
        PersonalDownloadDetailAdapter adapter = new PersonalDownloadDetailAdapter(courseChapters, mPresenter);
        mAdapter = adapter;
        mListView.setAdapter(adapter);
        if (mDownloadFileMap.size() == 0) {
            initDoDownloadCourseLesson();
        }
    }

    @Override
    public void refreshMyDownloadCourseDetail(List<CourseWareDownload> courseChapters) {
        if(courseChapters != null && courseChapters.size() > 0){
            mNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }else {
            mNodata.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        // Refills the existing adapter's list in place. This needs an adapter already set by
        // showMyDownloadCourseDetail and a non-null list, because addAll(null) throws
        // NullPointerException.
        PersonalDownloadDetailAdapter adapter = (PersonalDownloadDetailAdapter) mListView.getAdapter();
        adapter.getDownloadlessonList().clear();
        adapter.getDownloadlessonList().addAll(courseChapters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterDeleteDownloadCourseLesson(boolean flag) {
        showToast(flag ? "删除成功" : "删除失败");
        if (flag) {
            mPresenter.refreshMyDownloadCourseDetail(mDownloadCourseId.intValue());
        }
        // Delete is only visible in edit mode, so this click flips the label back and leaves edit
        // mode after both success and failure.
        mEditTextView.performClick();
    }

    @Override
    public void startDownloadCourseLesson(CourseWareDownload courseChapter){
        // Marks one lesson with status 1 and rebuilds the queue only when it is idle; otherwise
        // the file already queued keeps running.
        GreenDaoHelper.updateCourseWare(courseChapter.getId().intValue(),1,
                courseChapter.getCourseId().intValue());
        if(mDownloadFileMap.isEmpty()){
            initDoDownloadCourseLesson();
        }
    }

    @Override
    public void stopDownloadCourseLesson(CourseWareDownload courseChapter, int oldStatus){
        GreenDaoHelper.updateCourseWare(courseChapter.getId().intValue(),2,
                     courseChapter.getCourseId().intValue());
        // lessonIsDownloading also removes the lesson's files from the queue. If any were queued,
        // the transfer is stopped and the queue is rebuilt from the first waiting lesson; if none
        // were and the queue is idle, a lesson is enqueued.
        if(lessonIsDownloading(courseChapter)){
            Intent intent1 = new Intent(mContext, DownloadService.class);
            intent1.setAction("ACTION_STOP");
            mContext.startService(intent1);
            initDoDownloadCourseLesson();
        }else {
            if(mDownloadFileMap.isEmpty()){
                initDoDownloadCourseLesson();
            }
        }
    }

    /**
     * Reports whether any file of the lesson is queued and, as a side effect, removes each such
     * file, so afterwards the queue no longer holds that lesson.
     */
    private boolean lessonIsDownloading(CourseWareDownload courseChapter){
        boolean flag = false;
        if(courseChapter != null && courseChapter.getFileDownloads() != null){
            Iterator<CourseFileDownload> fileIt = courseChapter.getFileDownloads().iterator();
            while (fileIt.hasNext()){
                CourseFileDownload fileDownload = fileIt.next();
                if(mDownloadFileMap.containsKey(fileDownload.getId().toString())){
                    flag = true;
                    mDownloadFileMap.remove(fileDownload.getId().toString());
                }
            }
        }
        return flag;
    }

    /**
     * Rebuilds the queue from the first waiting lesson and sends its first file; with no waiting
     * lesson the map stays empty and nothing is sent.
     */
    private void initDoDownloadCourseLesson() {
        enqueueWaitDownloadList();
        doDownloadCourseLesson();
    }

    /**
     * Clears the queue first, so files left from an earlier lesson are dropped. Only the first
     * waiting lesson is loaded; the others wait for a later rebuild.
     */
    private void enqueueWaitDownloadList(){
        List<CourseWareDownload> lessons = this.mAdapter.getWaitDownloadlessonList();
        CourseWareDownload lesson = null;
        mDownloadFileMap.clear();
        if (lessons != null && lessons.size() > 0) {
            lesson = lessons.get(0);
            Iterator<CourseFileDownload> fileIt = lesson.getFileDownloads().iterator();
            while (fileIt.hasNext()) {
                CourseFileDownload fileDownload = fileIt.next();
                mDownloadFileMap.put(String.valueOf(fileDownload.getId()), fileDownload);
            }
        }

    }

    private void doDownloadCourseLesson() {
        CourseFileDownload file = null;
        // Takes the first entry with a non-null value. An entry stays in the map until its
        // ACTION_FINISHED removes it, so the same head file is sent on each call until then.
        Iterator fileItor = mDownloadFileMap.entrySet().iterator();
        while (fileItor.hasNext()) {
            Map.Entry<String, CourseFileDownload> entryFile = (Map.Entry<String, CourseFileDownload>) fileItor.next();
            file = entryFile.getValue();
            if (file != null) {
                break;
            }
        }
        if (file == null) {
            return;
        }
        // FileInfo carries the string id used as the queue key, plus the course and lesson ids
        // that come back in the broadcasts to address database rows.
        FileInfo fileInfo = new FileInfo();

        fileInfo.setFileName(file.getName());
        fileInfo.setUrl(file.getFilePath());
        fileInfo.setId(String.valueOf(file.getId()));
        fileInfo.setCourseId(file.getCourseId());
        fileInfo.setLessonId(file.getWareId());
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.setAction("ACTION_START");
        intent.putExtra("data", fileInfo);
        mContext.startService(intent);
        // After the start request, the file's lesson is marked with status 3.
        GreenDaoHelper.updateCourseWare(file.getWareId(), 3, file.getCourseId());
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the selection screen reloads, and the reload goes through
        // showMyDownloadCourseDetail with a new adapter.
        if (requestCode == TO_PERSONAL_DOWNLOAD_SELECT && resultCode == Activity.RESULT_OK) {
            mPresenter.loadMyDownloadCourseDetail(mDownloadCourseId.intValue());
        }
    }

}
