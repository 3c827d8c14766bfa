/*
 * Downloads a course's not-yet-downloaded files through DownloadService, driven by its own start
 * commands and by broadcasts. onStartCommand loads the pending files for a course id from
 * GreenDaoHelper into mDownloadFileMap and asks DownloadService to start the first one. The
 * registered receiver stores percentage progress on each update broadcast. On each finish
 * broadcast it drops the file from the map, records the completion, and starts the next file when
 * that database update returns 1. Destroying the service sends DownloadService a stop action and
 * unregisters the receiver.
 */
package com.pelmevik.tjgb.course.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;
import com.elleza.wktnative.coursedownload.bean.FileInfo;
import com.elleza.wktnative.coursedownload.service.DownloadService;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseDownloadService extends Service {

    private CourseModel mCourseModel;

    /**
     * Pending files, keyed by the file id as a string. That is the same string
     * doDownloadCourseLesson puts into FileInfo.setId, so a finish broadcast can find and remove
     * its entry. Insertion order decides which file is started next.
     */
    private LinkedHashMap<String, CourseFileDownload> mDownloadFileMap = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadFileMap = new LinkedHashMap<>();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE");
        intentFilter.addAction("ACTION_FINISHED");
        // Not exported, so broadcasts from other apps do not reach it. It is registered here and
        // unregistered in onDestroy, so it lives as long as the service.
        ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        mCourseModel = new CourseModel(CourseDownloadService.this);
    }

    @Override
    public void onDestroy() {
        // The transfer is started inside DownloadService by doDownloadCourseLesson, so that
        // service is sent its own ACTION_STOP command here.
        Intent intent = new Intent(CourseDownloadService.this, DownloadService.class);
        intent.setAction("ACTION_STOP");
        startService(intent);

        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // A missing "data" extra yields -1, which is passed unchanged to the database lookup.
            // The files found are merged into the map, so repeated commands for the same course
            // overwrite entries with equal ids instead of duplicating them.
            int courseId = intent.getIntExtra("data", -1);
            List<CourseFileDownload> coursefiles = getCourseFiles(courseId);

            setMap(coursefiles);

            // Starts the first pending entry; with an empty map nothing is sent.
            doDownloadCourseLesson();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_UPDATE".equals(intent.getAction())) {
                FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
                // Percentage of the file done. Multiplying by 1.0 first keeps the division in
                // floating point, so 512 finished of 2048 gives 25.0, which "#.00" formats as
                // "25.00".
                double progress = fileInfo.getFinished() * 1.0 / fileInfo.getLength() * 1.0 * 100;
                DecimalFormat df = new DecimalFormat("#.00");
                String number = df.format(progress);
                if (number == null) {
                    number = "0";
                }

                // Progress is stored per lesson and course as that formatted string.
                GreenDaoHelper.updateFileProgress(fileInfo.getLessonId(), fileInfo.getCourseId(), number);
            } else if ("ACTION_FINISHED".equals(intent.getAction())) {
                FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");

                // Removes the finished file from the queue so doDownloadCourseLesson does not pick
                // it again.
                if (mDownloadFileMap.containsKey(fileInfo.getId())) {
                    mDownloadFileMap.remove(fileInfo.getId());
                }

                long index = GreenDaoHelper.updateCourseFile(Integer.valueOf(fileInfo.getLessonId()), fileInfo.getId(), Integer.valueOf(fileInfo.getCourseId()));

                // Only a return of 1 from updateCourseFile continues the queue. Any other value
                // leaves the remaining entries waiting for the next start command.
                if (index == 1)
                    doDownloadCourseLesson();
            }
        }
    };

    /**
     * Takes the first non-null value in insertion order. Its name, path as URL, id, course id and
     * ware id as lesson id are copied into a FileInfo, which is sent to DownloadService with
     * ACTION_START. The entry stays in the map until its finish broadcast removes it.
     */
    private void doDownloadCourseLesson() {
        CourseFileDownload courseFileDownload = null;
        for (Map.Entry<String, CourseFileDownload> entry : mDownloadFileMap.entrySet()) {
            courseFileDownload = entry.getValue();
            if (courseFileDownload != null)
                break;
        }

        if (courseFileDownload == null) return;

        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(courseFileDownload.getName());
        fileInfo.setUrl(courseFileDownload.getFilePath());
        fileInfo.setId(String.valueOf(courseFileDownload.getId()));
        fileInfo.setCourseId(courseFileDownload.getCourseId());
        fileInfo.setLessonId(courseFileDownload.getWareId());

        Intent intent = new Intent(CourseDownloadService.this, DownloadService.class);
        intent.setAction("ACTION_START");
        intent.putExtra("data", fileInfo);
        startService(intent);
        // mark the lesson as downloading (state 3)
        GreenDaoHelper.updateCourseWare(Integer.valueOf(courseFileDownload.getWareId()), 3, Integer.valueOf(courseFileDownload.getCourseId()));
    }

    /**
     * A null or empty list leaves the map as it is.
     */
    private void setMap(List<CourseFileDownload> coursefiles) {
        if (coursefiles != null && coursefiles.size() > 0) {
            for (CourseFileDownload fileDownload : coursefiles) {
                mDownloadFileMap.put(String.valueOf(fileDownload.getId()), fileDownload);
            }
        }
    }

    private List<CourseFileDownload> getCourseFiles(Integer courseId) {
        return GreenDaoHelper.getUnDownloadCoursesFile(courseId);
    }
}
