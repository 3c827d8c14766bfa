/*
 * Prepares and records course downloads. loadCourseDownloadSelect copies each ware's stored
 * download status from the greenDAO tables onto the course's wares for the selection screen.
 * addCourseWareDownload fetches the file list of each selected ware one at a time, chaining each
 * request from the previous callback. After the last ware it inserts the course and wares into the
 * database and starts the cover picture download.
 */
package com.pelmevik.tjgb.course.presenter;

import android.content.Context;

import com.pelmevik.tjgb.common.sqlite.ZtcDatabaseHelper;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.course.model.CourseModel;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseDwonloadPresenter implements CourseContract.CourseDownloadPresenter {
    private CourseModel mModel = null;
    private CourseContract.CourseDownloadSelectView mViewSelect = null;
    private ZtcDatabaseHelper mHelper;
    public CourseDwonloadPresenter(Context context,CourseModel model, CourseContract.CourseDownloadSelectView view) {
        mViewSelect = view;
        mModel = model;
        // A fresh ZtcDatabaseHelper is created for each presenter from the given context.
        if(mHelper == null){
            mHelper = new ZtcDatabaseHelper(context);
        }
    }

    @Override
    public void loadCourseDownloadSelect(CourseStatic courseStatic) {
        if(courseStatic == null)
            return;
        mViewSelect.showLoading();
        // 得到当前数据库的课程，并且把下载状态
        List<CourseWareDownload> listCourseDownloadId = GreenDaoHelper.getDownloadCoursesWare(courseStatic.getProduct().getId());
        HashMap<Long, Integer> mapDownloadId = new HashMap<>();
        if( listCourseDownloadId != null &&listCourseDownloadId.size() > 0 ){
            for(CourseWareDownload courseDownload:listCourseDownloadId){
                // When an id appears more than once, the status of its first record is kept.
                if(!mapDownloadId.containsKey(courseDownload.getId())){
                    mapDownloadId.put(courseDownload.getId(),courseDownload.getStatus());
                }
            }
        }

        // 调整下载列表-穷举判断状态
        List<CourseWare> listCourseWare = new ArrayList<>();
        // listCourseWare is filled from courseStatic.getWare(). These same CourseWare objects are
        // then modified and handed to the view.
        UtilFunction.recWareList(courseStatic.getWare(),listCourseWare);
        if( listCourseWare.size() > 0 ){
            for(CourseWare courseWareTemp : listCourseWare){
                // The ware id is boxed as a Long so the lookup matches the Long keys taken from
                // CourseWareDownload.getId().
                if( mapDownloadId.containsKey(new Long(courseWareTemp.getId()))){
                    courseWareTemp.setStatus(mapDownloadId.get(new Long(courseWareTemp.getId())));
                } else {
                    // Wares with no stored record get status 0. For example, stored {5→2} and
                    // wares 5 and 7 give statuses 2 and 0.
                    courseWareTemp.setStatus(0);
                }
            }
        }
        mViewSelect.showCourseDownloadSelectView(listCourseWare);
        mViewSelect.hideLoading();
    }

    @Override
    public void downloadCoursePic(Course course) {
        // Both callbacks are empty, so the picture download's outcome is never reported to the
        // view.
        mModel.downloadCoursePic(course,new CourseContract.downloadCoursePicCallback() {
            @Override
            public void onCoursePicDownloaded() {

            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void addCourseWareDownload(Course course, List<CourseWare> listCourseWare) {
        if( course == null || listCourseWare == null || listCourseWare.size() == 0)
            return;
        // The chain always starts at index 0. The guard above ensures there is at least one ware.
        loadMulWareFiles(course,listCourseWare,0);
    }

    /**
     * Each call requests files for ware nIndex and recurses with nIndex+1 from the success
     * callback. With 3 wares, the requests for 0, 1 and 2 run strictly in sequence, and the insert
     * happens only after index 2.
     */
    private void loadMulWareFiles(final Course course , final List<CourseWare> listCourseWare,final int nIndex) {
        mViewSelect.showLoading();
        mModel.loadMulWareFiles(listCourseWare.get(nIndex), new CourseContract.loadWareMulFilesCallBack() {
            @Override
            public void onWareFilesLoaded(List<Coursefile> coursefileList) {
                // 当前段网络请求完毕开始循环套递归
                listCourseWare.get(nIndex).setCoursefiles(coursefileList);
                if(nIndex == listCourseWare.size() -1 ){
                    // A return value of 1 is treated as a successful insert, and any other value
                    // is reported as false.
                    if( GreenDaoHelper.insertCourseDetail(course,listCourseWare) == 1 ){
                        // The picture is requested only for a non-empty URL, after the course has
                        // been stored.
                        if( course.getPicUrl() != null && !"".equals(course.getPicUrl())){
                            downloadCoursePic(course);
                        }
                        mViewSelect.afterAddCourseDetailDownload(course.getId(),true);
                        mViewSelect.hideLoading();
                    } else {
                        mViewSelect.afterAddCourseDetailDownload(course.getId(),false);
                        mViewSelect.hideLoading();
                    }
                } else {
                    loadMulWareFiles(course,listCourseWare,nIndex+1);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // A failure at any index ends the chain. Nothing is inserted and
                // afterAddCourseDetailDownload is not called.
                mViewSelect.hideLoading();
            }
        });
    }
}
