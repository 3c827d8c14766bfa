/*
 * Keeps the app's local greenDAO data: search keywords per user, the one saved login user,
 * per-course ratings, and a three-level download record of courses, the wares under each course
 * and the files under each ware. Every method is static and fetches its DAO from the session
 * returned by MyApplication.getInstances(), so all callers share one database and the class holds
 * no state of its own. A download starts with insertCourseDetail, which writes the course row,
 * then its ware rows, then its file rows. The updateCourseWare overloads, updateCourseFile and
 * updateFileProgress then move ware and file status and progress, and the delete methods remove a
 * course or ware together with the rows below it. File status 1 is what new file rows get and what
 * getUnDownloadCoursesFile selects; status 4 is what updateCourseFile sets and what the
 * downloaded-file queries select.
 */
package com.pelmevik.tjgb.greendao;

import android.content.Context;
import android.text.TextUtils;

import com.pelmevik.tjgb.common.MyApplication;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.common.util.FileUtil;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.greendao.bean.CourseEvaluate;
import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;
import com.pelmevik.tjgb.greendao.bean.CourseSearch;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.greendao.gen.CourseDownloadDao;
import com.pelmevik.tjgb.greendao.gen.CourseEvaluateDao;
import com.pelmevik.tjgb.greendao.gen.CourseFileDownloadDao;
import com.pelmevik.tjgb.greendao.gen.CourseSearchDao;
import com.pelmevik.tjgb.greendao.gen.CourseWareDownloadDao;
import com.pelmevik.tjgb.greendao.gen.UserDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */
public class GreenDaoHelper {
    /**
     * 插入一条搜索记录
     */
    public static void insertCourseSearch(Context context, String keyWord) {
        //防止插入重复数据
        CourseSearch courseSearch = MyApplication.getInstances().getDaoSession().getCourseSearchDao().queryBuilder()
                .where(CourseSearchDao.Properties.KeyWord.eq(keyWord),
                        CourseSearchDao.Properties.UserName.eq(UtilFunction.getFullUserName(context))).unique();
        // The lookup matches keyword and user together, so a keyword is stored once per user but
        // can be stored again for another user; saving "java" twice for one user leaves one row.
        if (courseSearch == null) {
            // A null id lets the DAO assign the key on insert.
            courseSearch = new CourseSearch(null, UtilFunction.getFullUserName(context), keyWord);
            MyApplication.getInstances().getDaoSession().getCourseSearchDao().insert(courseSearch);
        }
    }

    /**
     * 清除课程历史
     */
    public static void clearCourseHistory(Context context) {
        String fullUserName = UtilFunction.getFullUserName(context);
        //清除所有该用户ID下的历史记录
        CourseSearchDao courseSearchDao = MyApplication.getInstances().getDaoSession().getCourseSearchDao();
        // Rows are loaded first and then deleted one delete call at a time; an empty list deletes
        // nothing.
        List<CourseSearch> list = courseSearchDao.queryBuilder().where(CourseSearchDao.Properties.UserName.eq(fullUserName)).list();
        for (CourseSearch search : list) {
            courseSearchDao.delete(search);
        }
    }

    /**
     * 查询数据库中课程搜索历史
     */
    public static List<CourseSearch> queryCourseHistory(Context context) {
        //该用户下的所有历史记录
        String fullUserName = UtilFunction.getFullUserName(context);
        // No ordering is set on the query, so rows come back in whatever order the database
        // returns them.
        return MyApplication.getInstances().getDaoSession().getCourseSearchDao()
                .queryBuilder().where(CourseSearchDao.Properties.UserName.eq(fullUserName)).list();
    }

    /**
     * 记录登录用户
     *
     * @param user 当前登录用户
     */
    public static void updateUser(User user) {
        // Deleting every row before inserting keeps at most one user stored, which the unique()
        // lookups in getUser and clearSession rely on.
        UserDao userDao = MyApplication.getInstances().getDaoSession().getUserDao();
        //删除之前保存的数据
        userDao.deleteAll();
        userDao.insert(user);
    }

    /**
     * 获取当前保存的登录用户
     */
    public static User getUser() {
        User user = MyApplication.getInstances().getDaoSession().getUserDao().queryBuilder().unique();
        // Callers never get null: with no stored user an empty User is returned, and that object
        // is not saved.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    /**
     * 清除当前登录用户Cookie
     */
    public static void clearSession() {
        // The stored row keeps every field but the session id, and the cookie in Constant is
        // blanked even when no user row exists.
        UserDao userDao = MyApplication.getInstances().getDaoSession().getUserDao();
        User user = userDao.queryBuilder().unique();
        if (user != null) {
            user.setSessionId("");
            userDao.update(user);
        }
        Constant.Cookie = "";
    }

    /**
     * 添加课程评分
     *
     * @param courseId
     * @param teacherScore
     * @param courseScore
     */
    public static void insertCourseEvaluate(int courseId, double teacherScore, double courseScore) {
        CourseEvaluateDao courseEvaluateDao = MyApplication.getInstances().getDaoSession().getCourseEvaluateDao();
        // At most one rating row is kept per course id: an existing one is updated in place,
        // otherwise a new one is inserted.
        CourseEvaluate courseEvaluate = courseEvaluateDao.queryBuilder().where(CourseEvaluateDao.Properties.CourseId.eq(courseId)).unique();
        try {
            if (courseEvaluate != null) {
                // On this update path a score of zero or less is stored as 0, so teacherScore -2
                // becomes 0 while 3.5 stays 3.5.
                courseEvaluate.setCourseEvaluate(courseScore > 0 ? courseScore : 0);
                courseEvaluate.setTeacherEvaluate(teacherScore > 0 ? teacherScore : 0);
                courseEvaluateDao.update(courseEvaluate);
            } else {
                // The constructor takes the course score before the teacher score; on this insert
                // path both scores are stored as passed.
                courseEvaluate = new CourseEvaluate(courseId, courseScore, teacherScore);
                courseEvaluateDao.insert(courseEvaluate);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 课程课程评分
     *
     * @param courseId 课程id
     */
    public static CourseEvaluate getCourseEvaluate(int courseId) {
        // Returns null when the course has no stored rating.
        return MyApplication.getInstances().getDaoSession().getCourseEvaluateDao().queryBuilder()
                .where(CourseEvaluateDao.Properties.CourseId.eq(courseId)).unique();
    }

    // **********************下载文件************************************//

    /**
     * 添加下载课程信息
     *
     * @param course
     * @return
     */
    public static long insertCourseDetail(Course course, List<CourseWare> courseWares) {
        // Nothing is written, and -1 is returned, when the course is null or its ware list is null
        // or empty.
        if (course == null || courseWares == null || courseWares.size() == 0) {
            return -1;
        }
        CourseDownloadDao courseDownloadDao = MyApplication.getInstances().getDaoSession().getCourseDownloadDao();
        // Looked up by course id so that the step below can choose between inserting a new course
        // row and raising the stored total.
        CourseDownload courseDownload = courseDownloadDao.queryBuilder().where(CourseDownloadDao.Properties.Id.eq(course.getId())).unique();
        //计算课件总数  view/doc算1   video/audio算它的时长
        int count = 0;
        // The total must be computed before insertCourseWareDownload runs at the end: after that
        // call every ware in the list is stored, and the check below would skip them all.
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        if (courseWares != null && courseWares.size() > 0) {
            for (CourseWare ware : courseWares) {
                // A ware stored before is in the total already.
                if (courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.Id.eq(ware.getId()),
                        CourseWareDownloadDao.Properties.CourseId.eq(course.getId())).count() > 0) {
                    continue;
                }
                // A type 1 ware adds 1 and a type 0 ware adds its getHowLong(); any other type
                // adds nothing. Example: new wares of type 1, type 0 with length 5, and type 1
                // give a count of 7.
                if (1 == ware.getWareType()) {//ppt或doc类型
                    count++;
                } else if (0 == ware.getWareType()) {//视频或音频类型
                    count += ware.getHowLong();
                }
            }
        }
        if (courseDownload == null) {
            CourseDownload download = new CourseDownload();
            download.setPicUrl(course.getPicUrl());
            // A new course row starts from the count of the wares that were not yet stored.
            download.setCount(String.valueOf(count));
            download.setId(course.getId());
            download.setName(course.getName());
            courseDownloadDao.insert(download);
        } else {
            // The wares new to the course are added to the stored total.
            int total = Integer.parseInt(courseDownload.getCount());
            // Example: a stored count of "3" plus a count of 4 from the new wares saves "7". The
            // count is held as a string, and Integer.parseInt throws if the stored value is not a
            // number.
            total += count;
            courseDownload.setCount(String.valueOf(total));
            courseDownloadDao.update(courseDownload);
        }
        // Ware rows and then their file rows are written after the course row; 1 is returned even
        // when every ware was already stored.
        insertCourseWareDownload(courseWares, course.getId());
        return 1;
    }

    /**
     * 插入课次数据  courseId 课程id
     *
     * @param courseWares
     * @param courseId
     */
    private static void insertCourseWareDownload(List<CourseWare> courseWares, int courseId) {
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        if (courseWares != null && courseWares.size() > 0) {
            for (CourseWare ware : courseWares) {
                // Ware rows are keyed by ware id together with course id, so the same ware id can
                // be stored under two courses.
                CourseWareDownload courseWareDownload = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.Id.eq(ware.getId()),
                        CourseWareDownloadDao.Properties.CourseId.eq(courseId)).unique();
                if (courseWareDownload == null) {
                    // New ware rows start with status 1 and hold the ware type as a decimal
                    // string, so type 0 becomes "0".
                    courseWareDownload = new CourseWareDownload();
                    courseWareDownload.setId(ware.getId());
                    courseWareDownload.setCourseId(courseId);
                    courseWareDownload.setName(ware.getName());
                    courseWareDownload.setStatus(1);
                    courseWareDownload.setType(ware.getWareType() + "");
                    if (1 == ware.getWareType()) {//ppt或doc类型
                        courseWareDownload.setCount(1);
                    } else if (0 == ware.getWareType()) {//视频或音频类型
                        courseWareDownload.setCount(ware.getHowLong());
                    }
                    courseWareDownloadDao.insert(courseWareDownload);
                } else {
                    // An existing row only has its count refreshed from the current ware; its
                    // name, status and progress stay as stored.
                    if (1 == ware.getWareType()) {//ppt或doc类型
                        courseWareDownload.setCount(1);
                    } else if (0 == ware.getWareType()) {//视频或音频类型
                        courseWareDownload.setCount(ware.getHowLong());
                    }
                    courseWareDownloadDao.update(courseWareDownload);
                }
                // Files are handled for every ware in the list, whether the ware was stored before
                // or not, so files added to an older ware are still picked up.
                insertCourseFileDownload(ware.getCoursefiles(), courseId);
            }
        }
    }

    /**
     * 插入课件数据
     *
     * @param coursefiles
     * @param courseId
     */
    private static void insertCourseFileDownload(List<Coursefile> coursefiles, int courseId) {
        CourseFileDownloadDao courseFileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        if (coursefiles != null && coursefiles.size() > 0) {
            // New rows are gathered here and written together in one insertInTx call.
            List<CourseFileDownload> courseFileDownloads = new ArrayList<>();
            CourseFileDownload courseFileDownload = null;
            for (Coursefile coursefile : coursefiles) {
                //提前检查是否已存这条
                courseFileDownload = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.FilePath.eq(coursefile.getFileUrl())).unique();
                // The duplicate check compares the file URL alone, not the course, so a URL
                // already stored under any course is skipped.
                if (courseFileDownload == null) {
                    courseFileDownload = new CourseFileDownload();
                    // The name is derived from the URL, while the full URL goes into filePath, the
                    // field the duplicate check compares.
                    String path = FileUtil.getNameFromUrl(coursefile.getFileUrl());
                    courseFileDownload.setCourseId(courseId);
                    courseFileDownload.setName(path);
                    courseFileDownload.setStatus(1);
                    courseFileDownload.setType(coursefile.getFileType());
                    // The ware id comes from the file's own getLessonId(), not from the ware the
                    // caller passed in.
                    courseFileDownload.setWareId(coursefile.getLessonId());
                    courseFileDownload.setFilePath(coursefile.getFileUrl());
                    courseFileDownloads.add(courseFileDownload);
                }
            }
            try {
                courseFileDownloadDao.insertInTx(courseFileDownloads);
            } catch (Exception e) {
                throw e;
            }

        }
    }

    /**
     * 删除已下载课程
     *
     * @param courseDownloads
     * @return
     */
    public static long deleteDownloadCourse(List<CourseDownload> courseDownloads) {
        if (courseDownloads == null || courseDownloads.size() == 0) {
            return -1;
        }
        CourseDownloadDao courseDownloadDao = MyApplication.getInstances().getDaoSession().getCourseDownloadDao();
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseFileDownloadDao courseFileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        // For each course, the course row is removed, then all its ware rows and all its file
        // rows, matched by course id; only database rows are touched.
        for (CourseDownload download : courseDownloads) {
            courseDownloadDao.delete(download);
            List<CourseWareDownload> wares = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(Long.valueOf(download.getId()))).list();
            courseWareDownloadDao.deleteInTx(wares);

            List<CourseFileDownload> fileDownloads = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(Long.valueOf(download.getId()))).list();
            courseFileDownloadDao.deleteInTx(fileDownloads);
        }
        return 1;
    }

    /**
     * 删除课次信息
     *
     * @param courseWareDownloads
     * @return
     */
    public static long deleteDownloadCourseWare(List<CourseWareDownload> courseWareDownloads) {
        if (courseWareDownloads == null || courseWareDownloads.size() == 0) {
            return -1;
        }
        CourseDownloadDao courseDownloadDao = MyApplication.getInstances().getDaoSession().getCourseDownloadDao();
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseFileDownloadDao courseFileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        //删除当前的课次信息
        int deleteDownload = 0;
        int deleteFiles = 0;
        for (CourseWareDownload download : courseWareDownloads) {
            // File rows are matched by course id and ware id, so wares with the same id under
            // other courses keep their files.
            List<CourseFileDownload> fileDownloads = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(Long.valueOf(download.getCourseId()))
                    , CourseFileDownloadDao.Properties.WareId.eq(Long.valueOf(download.getId()))).list();
            courseFileDownloadDao.deleteInTx(fileDownloads);
            //统计要删除的课件数
            deleteDownload += download.getDownloadCount();
            // Both counts are taken from the ware objects passed in, not re-read from the
            // database.
            deleteFiles += download.getCount();
            // Ware rows are deleted by ware id alone, which removes that id under every course.
            courseWareDownloadDao.deleteInTx(courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.Id.eq(Long.valueOf(download.getId()))).list());
        }
        //查看当前课程下的课次是否全删除
        List<CourseWareDownload> currentWares = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(courseWareDownloads.get(0).getCourseId())).list();
        // Only the first entry's course id is used to check what remains, so the list is expected
        // to hold wares of a single course.
        CourseDownload courseDownload = courseDownloadDao.queryBuilder().where(CourseDownloadDao.Properties.Id.eq(courseWareDownloads.get(0).getCourseId())).unique();
        if (currentWares != null && currentWares.size() > 0) {//如果存在更新对应的课程下载
            // An empty stored string counts as 0. Any other non-number makes Integer.parseInt
            // throw.
            int downloadCount = TextUtils.isEmpty(courseDownload.getDownloadCount()) ? 0 : Integer.parseInt(courseDownload.getDownloadCount());   //已下载课件数
            int courseFileCount = TextUtils.isEmpty(courseDownload.getCount()) ? 0 : Integer.parseInt(courseDownload.getCount());           //总课件数
            // Example: a stored count of "10" and downloadCount of "4", minus a removed ware with
            // count 3 and downloadCount 2, saves "7" and "2".
            courseDownload.setDownloadCount(String.valueOf(downloadCount - deleteDownload));
            courseDownload.setCount(String.valueOf(courseFileCount - deleteFiles));
            courseDownloadDao.update(courseDownload);
        } else { //都不存在,则删除该课程记录
            // With no ware rows left for the course, the course row itself is removed.
            courseDownloadDao.delete(courseDownload);
        }
        return 1;
    }

    /**
     * 查新所有下载课程
     *
     * @return
     */
    public static List<CourseDownload> getDownloadCourses() {
        List<CourseDownload> list = new ArrayList<>();
        CourseFileDownloadDao fileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        // Each course gets its status-4 files attached, and downloadCount is set to how many there
        // are; these values are set on the returned objects and are not written back by this
        // method.
        List<CourseDownload> courseDownloads = MyApplication.getInstances().getDaoSession().getCourseDownloadDao().queryBuilder().list();
        if (courseDownloads != null && courseDownloads.size() > 0) {
            for (CourseDownload download : courseDownloads) {
                //获取当前下载课程中下载成功的课件列表
                download.setFileDownloads(fileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(download.getId())
                        , CourseFileDownloadDao.Properties.Status.eq(4)).list());
                //下载成功的课件数量
                download.setDownloadCount(download.getFileDownloads().size() + "");
            }
        }
        // A new list is returned, holding the same course objects the query loaded.
        list.addAll(courseDownloads);
        return list;
    }

    /**
     * 根据课程id查询下载课程的信息
     *
     * @param courseId 课程id
     * @return
     */
    public static List<CourseWareDownload> getDownloadCoursesWare(Integer courseId) {
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseFileDownloadDao fileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        // Each ware gets all of its file rows attached, whatever their status, matched by course
        // id and ware id.
        List<CourseWareDownload> courseWareDownloads = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(courseId)).list();
        if (courseWareDownloads != null && courseWareDownloads.size() > 0) {
            for (CourseWareDownload download : courseWareDownloads) {
                //查询并设置对应课次下的课件列表
                download.setFileDownloads(fileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(courseId)
                        , CourseFileDownloadDao.Properties.WareId.eq(download.getId())).list());
            }
        }
        // The DAO's list is returned as is; with no wares it is empty.
        return courseWareDownloads;
    }

    /**
     * 获取当前传入课程下载成功的课件
     *
     * @param courseId 课程id
     * @return
     */
    private static List<CourseFileDownload> getDownloadedCoursesFile(Integer courseId) {
        CourseFileDownloadDao fileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        // Uses the same status-4 filter that getDownloadCourses applies, here for a single course.
        return fileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(courseId)
                , CourseFileDownloadDao.Properties.Status.eq(4)).list();
    }

    /**
     * 获取当前传入课程未下载的课件
     *
     * @param courseId 课程id
     * @return
     */
    public static List<CourseFileDownload> getUnDownloadCoursesFile(Integer courseId) {
        CourseFileDownloadDao fileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        // Status 1 is the status that new file rows are inserted with.
        return fileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(courseId)
                , CourseFileDownloadDao.Properties.Status.eq(1)).list();
    }

    /**
     * 更新课次表(state)
     *
     * @param courseWareDownload
     * @return
     */
    public static long updateCourseWare(List<CourseWareDownload> courseWareDownload, Integer courseId, int state, int toState) {
        if (courseWareDownload == null || courseWareDownload.size() == 0 || courseId == null) {
            return -1;
        }
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseFileDownloadDao courseFileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        //将该课次状态更新（开始下载   删除  ）
        for (CourseWareDownload download : courseWareDownload) {
            // Each ware must already be stored under courseId. The ware takes state, and so do its
            // files unless they are already at toState; with state 1 and toState 4, files at 4
            // keep 4 and the rest are set to 1.
            CourseWareDownload courseWare = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.Id.eq(download.getId()),
                    CourseWareDownloadDao.Properties.CourseId.eq(courseId)).unique();
            courseWare.setStatus(state);
            courseWareDownloadDao.update(courseWare);
            //满足cond1  且不满足cond2的课件statue值更新
            List<CourseFileDownload> fileDownload = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(courseId)
                    , CourseFileDownloadDao.Properties.WareId.eq(download.getId()), CourseFileDownloadDao.Properties.Status.notEq(toState)).list();
            if (fileDownload != null && fileDownload.size() > 0)
                for (CourseFileDownload courseFileDownload : fileDownload) {
                    courseFileDownload.setStatus(state);
                }
            // updateInTx is called even when no file matched.
            courseFileDownloadDao.updateInTx(fileDownload);
        }
        return 1;
    }

    /**
     * 更新下载课次状态，并把课次下状态为whenStatus的课件更新为status
     *
     * @param wareId     课次id
     * @param status     需要更新到的状态
     * @param whenStatus 需要更新的课件当前的状态
     * @param courseId   课程id
     * @return
     */
    public static long updateCourseWare(Integer wareId, Integer status, Integer whenStatus, Integer courseId) {
        if (wareId == null || whenStatus == null || status == null || courseId == null) {
            return -1;
        }
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseFileDownloadDao courseFileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        //将该课次状态更新（开始下载   删除  ）
        CourseWareDownload courseWare = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(courseId),
                CourseWareDownloadDao.Properties.Id.eq(wareId)).unique();
        // The ware row must already exist for this course id and ware id.
        courseWare.setStatus(status);
        courseWareDownloadDao.update(courseWare);
        //该课次下状态为whenStatus的课件statue值更新
        List<CourseFileDownload> fileDownload = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(courseId)
                , CourseFileDownloadDao.Properties.WareId.eq(wareId), CourseFileDownloadDao.Properties.Status.eq(whenStatus)).list();
        // Unlike the list overload, only files whose status equals whenStatus change; with
        // whenStatus 1 and status 4, files at 1 move to 4 and files at any other status stay as
        // they are.
        if (fileDownload != null && fileDownload.size() > 0) {
            for (CourseFileDownload courseFileDownload : fileDownload) {
                courseFileDownload.setStatus(status);
            }
            courseFileDownloadDao.updateInTx(fileDownload);
        }
        return 1;
    }

    /**
     * 更新下载课次状态 满足cond1表数据的statue值更新
     *
     * @param id
     * @param state
     * @param courseId
     * @return
     */
    public static long updateCourseWare(Integer id, Integer state, Integer courseId) {
        if (id == null || state == null || courseId == null) {
            return -1;
        }
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        //将该课次状态更新（开始下载   删除  ）
        CourseWareDownload courseWare = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(courseId),
                CourseWareDownloadDao.Properties.Id.eq(id)).unique();
        // Only the ware row changes; its files keep their status.
        courseWare.setStatus(state);
        courseWareDownloadDao.update(courseWare);
        return 1;
    }

    /**
     * 更新下载课次下的课件信息
     *
     * @param id
     * @param fileId
     * @param courseId
     * @return
     */
    public static long updateCourseFile(Integer id, String fileId, Integer courseId) {
        if (id == null || fileId == null || courseId == null) {
            return -1;
        }
        // 将该课件标记为下载成功
        CourseFileDownloadDao courseFileDownloadDao = MyApplication.getInstances().getDaoSession().getCourseFileDownloadDao();
        // fileId is matched against the file row's Id, and that row must exist.
        CourseFileDownload upFileDownload = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.Id.eq(fileId)).unique();
        upFileDownload.setStatus(4);
        // The update is saved before the query below runs, so this file no longer counts as
        // unfinished.
        courseFileDownloadDao.update(upFileDownload);

        //是否还有数据未下载完
        List<CourseFileDownload> fileDownloads = courseFileDownloadDao.queryBuilder().where(CourseFileDownloadDao.Properties.CourseId.eq(courseId)
                , CourseFileDownloadDao.Properties.WareId.eq(id), CourseFileDownloadDao.Properties.Status.notEq(4)).list();
        //更新课次下载进度
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseWareDownload courseWareDownload = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(courseId)
                , CourseWareDownloadDao.Properties.Id.eq(id)).unique();
        // With no unfinished files left in the ware, the ware is marked 4 with progress "100".
        if (fileDownloads == null || fileDownloads.size() == 0) {
            courseWareDownload.setStatus(4);
            courseWareDownload.setProgress("100");
        }

        // downloadCount rises by one on every call, whether or not the ware finished. Example: a
        // ware with 3 files, 2 done and downloadCount 2; finishing the third leaves none
        // unfinished, giving status 4, progress "100" and downloadCount 3.
        int count = courseWareDownload.getDownloadCount();
        courseWareDownload.setDownloadCount(++count);  //课次下载成功数  +1
        courseWareDownloadDao.update(courseWareDownload);
        return 1;
    }

    /**
     * 更新当前成功下载课次中的课件进度
     *
     * @param id
     * @param courseId
     * @param currentProgress
     * @return
     */
    public static long updateFileProgress(Integer id, Integer courseId, String currentProgress) {
        CourseWareDownloadDao courseWareDownloadDao = MyApplication.getInstances().getDaoSession().getCourseWareDownloadDao();
        CourseWareDownload courseWareDownload = courseWareDownloadDao.queryBuilder().where(CourseWareDownloadDao.Properties.CourseId.eq(courseId)
                , CourseWareDownloadDao.Properties.Id.eq(id)).unique();
        // Progress is stored as the string given; a ware that is not found is skipped, and 1 is
        // returned either way.
        if (courseWareDownload != null) {
            courseWareDownload.setProgress(currentProgress);
            courseWareDownloadDao.update(courseWareDownload);
        }
        return 1;
    }

}
