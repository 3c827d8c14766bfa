/*
 * Stores the app's local data in one SQLite file opened through SQLiteOpenHelper. It holds
 * user-keyed class entries and course search keywords, course study rows and study history, and a
 * three-level download catalogue of courses, their lessons and each lesson's files. On insert,
 * data flows downward: insertCourseDetail writes the course row, then each lesson row, then that
 * lesson's file rows, all in one transaction. On progress, it flows upward: updateCourseFile marks
 * a file, then rolls the result into its lesson row. The course row's file count is changed by
 * deltas rather than recomputed, so inserts and deletes must pass the same file lists that were
 * counted. Nested readers take an extra database reference before closing, so their close does not
 * end a caller's open query.
 */
package com.pelmevik.tjgb.common.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.pelmevik.tjgb.common.util.FileUtil;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.bean.CourseChapter;
import com.pelmevik.tjgb.course.bean.CourseDetail;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.course.bean.PersonCourse;
import com.pelmevik.tjgb.my.bean.DownloadCourse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * SQLiteOpenHelper caches one open SQLiteDatabase per helper instance. Every getWritableDatabase
 * call on the same helper therefore returns the same connection object, and a close anywhere
 * affects all methods still using it.
 */
public class ZtcDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper, which compares it with the version stored in the file to choose
     * between onCreate and onUpgrade.
     */
    private static final int DB_VERSION = 4;
    /**
     * Resolved by SQLiteOpenHelper as a file name inside the app's private database directory.
     */
    private static final String DB_NAME = "ztc.sqlite";
    private static final String TABLE_CLASS_INFO_ADD = "class_add";
    private static final String COLUMN_CLASS_USER_NAME = "username";
    private static final String COLUMN_CLASS_NAME = "name";
    private static final String COLUMN_CLASS_CODE = "code";
    private static final String COLUMN_CLASS_PHOTO = "photo";
    /**
     * Search keywords are unique per username, so saving the same keyword twice for one user makes
     * the second insert fail.
     */
    private static final String TABLE_COURSE_SEARCH = "course_search";
    private static final String COLUMN_COURSE_KEYWORD = "keyword";
    private static final String COLUMN_COURSE_USER_NAME = "username";
    /**
     * One row per (user_id, course_id) pair, enforced by the unique constraint in onCreate.
     */
    private static final String TABLE_COURSE_STUDY = "course_study";
    /**
     * History rows are unique on user, course, chapter, lesson and file id together.
     */
    private static final String TABLE_COURSE_STUDY_HISTORY = "course_study_history";
    private static final String COLUMN_COURSE_STUDY_HISTORY_USER_ID = "user_id";
    private static final String COLUMN_COURSE_STUDY_HISTORY_COURSE_ID = "course_id";
    private static final String COLUMN_COURSE_STUDY_HISTORY_LESSONID = "lesson_id";
    private static final String COLUMN_COURSE_STUDY_HISTORY_CHAPTERID = "chapter_id";
    private static final String COLUMN_COURSE_STUDY_HISTORY_FILEID = "file_id";
    private static final String COLUMN_COURSE_STUDY_HISTORY_DURATION = "duration";
    private static final String COLUMN_COURSE_STUDY_HISTORY_DATETIME = "datestr";
    private static final String COLUMN_COURSE_ISLIKE = "is_like";
    private static final String COLUMN_COURSE_ISCOLLECT = "is_collect";
    private static final String COLUMN_COURSE_USER_ID = "user_id";
    private static final String COLUMN_COURSE_COURSE_ID = "course_id";
    private static final String COLUMN_COURSE_LAST_CHAPTERID = "last_chapter_id";
    private static final String COLUMN_COURSE_LESSON_NAME = "last_lesson_name";
    private static final String COLUMN_COURSE_LAST_FILEID = "last_file_id";
    private static final String COLUMN_COURSE_LAST_LESSONID = "last_lesson_id";
    private static final String COLUMN_COURSE_DURATION = "duration";
    /**
     * Appears only in the course_download table and in getDownloadCourses. No method in this class
     * writes it.
     */
    private static final String COLUMN_COURSE_RECORD_ID = "record_id";
    /**
     * 下载课程相关
     */
    private static final String TABLE_COURSE_DOWNLOAD = "course_download";
    /**
     * Holds the course id itself as the table's integer primary key, so inserting an id already
     * present fails. That is why insertCourseDetail checks courseIsExists first.
     */
    private static final String COLUMN_COURSE_DOWNLOAD_ID = "id";
    /**
     * Total of files counted for the course when its lessons were added; raised by
     * insertCourseDetail and lowered by deleteDownloadCourseLesson.
     */
    private static final String COLUMN_COURSE_DOWNLOAD_COUNT = "count";
    private static final String COLUMN_COURSE_DOWNLOAD_PIC_URL = "pic_url";
    private static final String COLUMN_COURSE_DOWNLOAD_NAME = "name";
    private static final String COLUMN_COURSE_DOWNLOAD_DOWNLOAD_COUNT = "download_count";

    /**
     * 下载课程课时相关
     */

    private static final String TABLE_COURSE_LESSON_DOWNLOAD = "course_lesson_download";
    /**
     * Stores the CourseChapter resource id. This table has no key, so adding the same lesson twice
     * produces two rows.
     */
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_ID = "id";
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID = "course_id";
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_COUNT = "count";
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_NAME = "name";
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT = "download_count";

    /**
     * Lesson rows are read back sorted on this column; status is written as 1 on insert and type
     * takes the chapter's ware type.
     */
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_ORDER_INDEX = "order_index";
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_STATUS = "status";
    private static final String COLUMN_COURSE_LESSON_DOWNLOAD_TYPE = "type";


    /**
     * 课程课时 文件下载
     */
    private static final String TABLE_COURSE_FILE_DOWNLOAD = "course_file_download";
    /**
     * Filled with a random UUID string per inserted file, not with any id from the Coursefile.
     */
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_ID = "id";
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID = "course_id";
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID = "lesson_id";
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_NAME = "name";
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_FILE_PATH = "file_path";
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_ORDER_INDEX = "order_index";
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_TYPE = "type";

    /**
     * Written as 1 on insert and set to 4 by updateCourseFile. getUnDownloadCoursesFile selects 1,
     * getDownloadedCoursesFile selects 4, and fileUnDownloadIsExists looks for anything other than
     * 4.
     */
    private static final String COLUMN_COURSE_FILE_DOWNLOAD_STATUS = "status";

    /**
     * Needed so search-history methods can look up the current full user name through
     * UtilFunction.
     */
    private Context mContext;

    /**
     * Nothing is opened here; SQLiteOpenHelper creates or opens the file on the first
     * getWritableDatabase or getReadableDatabase call.
     */
    public ZtcDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Runs only when the database file does not exist yet and creates all seven tables. SQLite
     * does not enforce the declared varchar lengths, so longer strings are stored as given.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A (username, code) pair may appear only once.
        db.execSQL("create table " + TABLE_CLASS_INFO_ADD + " ("
                + "_id integer primary key autoincrement, "
                + COLUMN_CLASS_USER_NAME + " varchar(20), "
                + COLUMN_CLASS_CODE + " varchar(20), "
                + COLUMN_CLASS_NAME + " text, "
                + COLUMN_CLASS_PHOTO + " varchar(100), "
                + "constraint mytraint" + " unique(" + COLUMN_CLASS_USER_NAME
                + ", " + COLUMN_CLASS_CODE + ")" + ")");
        db.execSQL("create table " + TABLE_COURSE_SEARCH + " ("
                + "_id integer primary key autoincrement, "
                + COLUMN_COURSE_USER_NAME + " varchar(20), "
                + COLUMN_COURSE_KEYWORD + " varchar(20), "
                + "constraint mytraint" + " unique(" + COLUMN_COURSE_USER_NAME
                + ", " + COLUMN_COURSE_KEYWORD + ")" + ")");
        // Besides the key pair, the row carries like and collect flags and the last lesson,
        // chapter and file position with a duration string.
        db.execSQL("create table "
                + TABLE_COURSE_STUDY
                + "("
                + "_id integer primary key autoincrement,"
                + COLUMN_COURSE_USER_ID + " integer,"
                + COLUMN_COURSE_COURSE_ID + " integer,"
                + COLUMN_COURSE_ISLIKE + " integer,"
                + COLUMN_COURSE_LAST_LESSONID + " integer,"
                + COLUMN_COURSE_LAST_CHAPTERID + " integer,"
                + COLUMN_COURSE_LAST_FILEID + " integer,"
                + COLUMN_COURSE_DURATION + " varchar(100),"
                + COLUMN_COURSE_ISCOLLECT + " integer,"
                + COLUMN_COURSE_LESSON_NAME + " varchar(200)," + "constraint "
                + "mytraint" + " unique(" + COLUMN_COURSE_USER_ID + ", "
                + COLUMN_COURSE_COURSE_ID + ")" + ")");
        // The five-column unique key means a second insert of an identical user, course, chapter,
        // lesson and file combination fails.
        db.execSQL("create table "
                + TABLE_COURSE_STUDY_HISTORY
                + "("
                + "_id integer primary key autoincrement,"
                + COLUMN_COURSE_STUDY_HISTORY_USER_ID + " integer,"
                + COLUMN_COURSE_STUDY_HISTORY_COURSE_ID + " integer,"
                + COLUMN_COURSE_STUDY_HISTORY_LESSONID + " integer,"
                + COLUMN_COURSE_STUDY_HISTORY_CHAPTERID + " integer,"
                + COLUMN_COURSE_STUDY_HISTORY_FILEID + " integer,"
                + COLUMN_COURSE_STUDY_HISTORY_DURATION + " varchar(100),"
                + COLUMN_COURSE_STUDY_HISTORY_DATETIME + " varchar(14)," + "constraint "
                + "mytraint" + " unique("+COLUMN_COURSE_STUDY_HISTORY_USER_ID+", "+COLUMN_COURSE_STUDY_HISTORY_COURSE_ID+","+COLUMN_COURSE_STUDY_HISTORY_CHAPTERID+","+COLUMN_COURSE_STUDY_HISTORY_LESSONID+","+COLUMN_COURSE_STUDY_HISTORY_FILEID +") )");

        // No record_id or download state is set by the insert path; download_count starts at 0
        // from insertCourseDetail.
        db.execSQL("create table "+TABLE_COURSE_DOWNLOAD+" ("
                +COLUMN_COURSE_DOWNLOAD_ID+" integer primary key ,"
                +COLUMN_COURSE_RECORD_ID+" integer, "
                +COLUMN_COURSE_DOWNLOAD_NAME+" varchar(50), "
                +COLUMN_COURSE_DOWNLOAD_PIC_URL+" varchar(100),"
                +COLUMN_COURSE_DOWNLOAD_COUNT+" integer,"
                +COLUMN_COURSE_DOWNLOAD_DOWNLOAD_COUNT+" integer)");

        // Lesson rows are found and deleted by the (id, course_id) pair, since id alone is not
        // unique here.
        db.execSQL("create table "+TABLE_COURSE_LESSON_DOWNLOAD+" ("
                +COLUMN_COURSE_LESSON_DOWNLOAD_ID+" integer , "
                +COLUMN_COURSE_LESSON_DOWNLOAD_NAME+" varchar(50), "
                +COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID+" integer,"
                +COLUMN_COURSE_LESSON_DOWNLOAD_ORDER_INDEX+" integer,"
                +COLUMN_COURSE_LESSON_DOWNLOAD_STATUS+" integer,"
                +COLUMN_COURSE_LESSON_DOWNLOAD_COUNT+" integer,"
                +COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT+" integer," +
                ""+COLUMN_COURSE_LESSON_DOWNLOAD_TYPE+" integer)");

        // The varchar(16) key holds 36-character UUID strings, which SQLite accepts because
        // declared lengths are not checked.
        db.execSQL("create table "+TABLE_COURSE_FILE_DOWNLOAD+" ("
                +COLUMN_COURSE_FILE_DOWNLOAD_ID+" varchar(16) primary key , "
                +COLUMN_COURSE_FILE_DOWNLOAD_NAME+" varchar(50), "
                +COLUMN_COURSE_FILE_DOWNLOAD_FILE_PATH+" varchar(100),"
                +COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID+" integer,"
                +COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID+" integer,"
                +COLUMN_COURSE_FILE_DOWNLOAD_ORDER_INDEX+" integer,"
                +COLUMN_COURSE_FILE_DOWNLOAD_STATUS+" integer," +
                 ""+COLUMN_COURSE_FILE_DOWNLOAD_TYPE+" integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 取消班级选择
     *
     * @param classCode
     */
    public int deleteClassChoose(String classCode) {
        // Matches on code alone, so rows with that code are removed for every username. Returns
        // the number of rows deleted.
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABLE_CLASS_INFO_ADD, COLUMN_CLASS_CODE + "=?",
                new String[]{classCode});
    }

    /**
     * 插入课程搜索历史
     *
     * @param keyWord
     * @return
     */
    public long insertCourseSearch(String keyWord) {
        // The row is keyed to the current full user name. A repeated keyword for that user breaks
        // the unique constraint, and SQLiteDatabase.insert then returns -1 instead of throwing.
        ContentValues values = new ContentValues();
        values.put(COLUMN_COURSE_KEYWORD, keyWord);
        values.put(COLUMN_COURSE_USER_NAME,
                UtilFunction.getFullUserName(mContext));
        SQLiteDatabase db = getWritableDatabase();
        return db.insert(TABLE_COURSE_SEARCH, null, values);
    }

    /**
     * 清空课程搜索历史
     *
     * @return
     */
    public int clearCourseHistory() {
        // Removes only the current user's keywords; other usernames' rows stay.
        String userkey = UtilFunction.getFullUserName(mContext);
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABLE_COURSE_SEARCH, COLUMN_COURSE_USER_NAME + "=?",
                new String[]{userkey});
    }

    /**
     * 查询课程搜索历史
     *
     * @param userId
     * @return
     */
    public SearchCourseCursor queryCourseHistory(String userId) {
        // The returned wrapper owns the open cursor, and the caller must close it. userId is
        // compared with the username column, so it must be the same full user name
        // insertCourseSearch stored. Rows come back with no declared order.
        SQLiteDatabase db = getReadableDatabase();
        String whereClause = COLUMN_COURSE_USER_NAME + " = ?";
        String orderBy = null;
        String groupBy = null;
        String having = null;
        // Passing null for columns selects every column, which getKeyWord needs for its
        // getColumnIndex lookup.
        Cursor cursor = db.query(TABLE_COURSE_SEARCH, null, whereClause,
                new String[]{userId}, groupBy, having, orderBy);
        return new SearchCourseCursor(cursor);
    }

    /**
     * 判断课程学习记录是否存在
     *
     * @param userId
     * @param courseId
     * @return
     */
    public boolean checkCourseStudyExits(Integer userId, Integer courseId) {
        // A null userId or courseId throws a NullPointerException inside queryStudyCourse when it
        // calls toString.
        PersonCourse personCourse = queryStudyCourse(userId, courseId);
        return personCourse != null;
    }

    /**
     * 个人课程初次检测信息
     *
     * @param course
     * @return
     */
    public long insertCourseStudy(PersonCourse course) {
        // Only user_id and course_id are written; every other column stays null. A second call for
        // the same pair returns -1 because of the unique constraint. The shared database is closed
        // afterwards.
        long status = -1l;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_COURSE_USER_ID, course.getUserId());
        values.put(COLUMN_COURSE_COURSE_ID, course.getCourseId());
        status = db.insert(TABLE_COURSE_STUDY, null, values);
        db.close();
        return status;
    }

    /**
     * 查询学习信息
     *
     * @param userId
     * @param courseId
     * @return
     */
    public PersonCourse queryStudyCourse(Integer userId, Integer courseId) {
        // Returns non-null only when a row for the user and course exists.
        PersonCourse personCourse = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.query(TABLE_COURSE_STUDY, null, COLUMN_COURSE_USER_ID
                            + " = ? and " + COLUMN_COURSE_COURSE_ID + " = ? ",
                    new String[]{userId.toString(), courseId.toString()},
                    null, null, null);
            // The object is only a presence marker; no column value is copied into it.
            if (cursor.moveToNext()) {
                personCourse = new PersonCourse();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Printed and rethrown, so callers see the failure while the finally block still
            // closes the cursor and database.
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return personCourse;
    }

    /**
     * 判断是否存在这个课程历史记录
     *
     * @param userId
     * @param courseId
     * @param chapterId
     * @param lessonId
     * @return
     */
    public boolean checkCourseStudyHistoryExits(Integer userId,
                                                Integer courseId, Integer chapterId, Integer lessonId) {
        // Passes a null fileId, so rows for any file match. The result is true when at least one
        // row exists.
        List<PersonCourse> personCourse = queryStudyCourseHistory(userId,
                courseId, chapterId, lessonId, null);
        if (personCourse == null) {
            return false;
        } else if (personCourse.size() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 添加课程历史记录（插入空行）
     *
     * @param course
     * @return
     */
    public long insertCourseStudyHistory(PersonCourse course) {
        long status = -1l;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues value = new ContentValues();
        status = db.insert(TABLE_COURSE_STUDY_HISTORY, null, value);
        db.close();
        return status;
    }

    /**
     * 查询课程历史记录，根据参数去查询
     *
     * @param userId    用户id
     * @param courseId  课程id
     * @param chapterId 章id
     * @param lessonId  节id
     * @param fileId    视频id
     * @return
     */
    public List<PersonCourse> queryStudyCourseHistory(Integer userId,
                                                      Integer courseId, Integer chapterId, Integer lessonId,
                                                      Integer fileId) {
        // Builds one list entry per matching row and closes the shared database on success.
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<PersonCourse> data = new ArrayList<PersonCourse>();
        try {
            db = getWritableDatabase();
            StringBuilder keyBuffer = new StringBuilder();
            // The first four columns are always constrained. A null userId, courseId, chapterId or
            // lessonId throws when its toString is called.
            keyBuffer.append(COLUMN_COURSE_STUDY_HISTORY_USER_ID
                    + " = ? and " + COLUMN_COURSE_STUDY_HISTORY_COURSE_ID
                    + " = ? and ");
            keyBuffer.append(COLUMN_COURSE_STUDY_HISTORY_CHAPTERID
                    + " =? and " + COLUMN_COURSE_STUDY_HISTORY_LESSONID
                    + " =? ");
            // With a fileId, one more equality is added and rows are unordered. Without it, rows
            // are sorted on the datestr text from highest to lowest.
            if (fileId != null) {
                keyBuffer.append(" and " + COLUMN_COURSE_STUDY_HISTORY_FILEID
                        + "  =?");
                cursor = db.query(TABLE_COURSE_STUDY_HISTORY, null,
                        keyBuffer.toString(), new String[]{userId.toString(),
                        courseId.toString(), chapterId.toString(),
                        lessonId.toString(), fileId.toString()}, null, null,
                        null);
            } else {
                cursor = db.query(TABLE_COURSE_STUDY_HISTORY, null,
                        keyBuffer.toString(), new String[]{userId.toString(),
                        courseId.toString(), chapterId.toString(),
                        lessonId.toString()}, null, null,
                        COLUMN_COURSE_STUDY_HISTORY_DATETIME + " desc ");
            }
            // Each entry is a fresh PersonCourse with no fields read from the cursor, so callers
            // can rely on the list size only.
            while (cursor.moveToNext()) {
                PersonCourse course = new PersonCourse();

                data.add(course);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return data;
    }

    /**
     * 添加课程学习记录，当前不做处理，始终返回0
     *
     * @param course
     * @return
     */
    public long doCourseStudy(PersonCourse course) {
        return 0;
    }

    /**
     * 添加课程历史，当前不做处理，始终返回0
     *
     * @param course
     * @return
     */
    public long doCourseStudyHistory(PersonCourse course) {
        return 0;
    }

    /**
     * 更新一个课程记录，当前不做处理，始终返回0
     *
     * @param course
     * @return
     */
    public long updateCourseStudy(PersonCourse course) {
        return 0;
    }

    /**
     * 更新课程历史，当前不做处理，始终返回0
     *
     * @param course
     * @return
     */
    public long updateCourseStudyHistory(PersonCourse course) {
        return 0;
    }

    /**
     * 下载课程章节资源
     *
     * @param courseChapter
     * @return
     */
    public long insertCourseDetail(CourseDetail courseChapter) {

        // Returns -1 when the detail, its course or its chapters are null. The course row gets the
        // chapters' file total, added to the count of a course stored before.
        if (courseChapter == null || courseChapter.getCourse() == null || courseChapter.getChapters() == null) {
            return -1l;
        }
        // Neither getter result is used.
        courseChapter.getCourse();
        courseChapter.getChapters();

        SQLiteDatabase db = null;
        int result = -1;
        try {
            // Everything below runs in one transaction. A throw from any lesson or file insert
            // reaches the catch, setTransactionSuccessful is skipped, and endTransaction rolls
            // back the course, lesson and file rows together.
            db = getWritableDatabase();
            db.beginTransaction();
            // Example: chapters with 3 files, null files and 2 files give files = 5. A course
            // already stored with count 4 then becomes 9, and a new course is inserted with count
            // 5.
            int files = 0;
            for (CourseChapter lesson : courseChapter.getChapters()) {
                files += lesson.getCourseFiles() == null ? 0 : lesson.getCourseFiles().size();
            }
            // courseIsExists queries through this same db, so it runs inside the open transaction.
            if (courseIsExists(courseChapter.getCourse().getId(), db)) {
                db.execSQL("update " + TABLE_COURSE_DOWNLOAD + " set " + COLUMN_COURSE_DOWNLOAD_COUNT + "="
                        + COLUMN_COURSE_DOWNLOAD_COUNT + "+(?) where " + COLUMN_COURSE_DOWNLOAD_ID + " = (?) ",
                        new Object[]{files, courseChapter.getCourse().getId()});
            } else {
                ContentValues values = new ContentValues();
                values.put(COLUMN_COURSE_DOWNLOAD_ID, courseChapter.getCourse().getId());
                values.put(COLUMN_COURSE_DOWNLOAD_NAME, courseChapter.getCourse().getName());
                values.put(COLUMN_COURSE_DOWNLOAD_PIC_URL, courseChapter.getCourse().getPicUrl());
                values.put(COLUMN_COURSE_DOWNLOAD_COUNT, files);
                // download_count starts at 0 for a new course; the update branch leaves it
                // untouched.
                values.put(COLUMN_COURSE_DOWNLOAD_DOWNLOAD_COUNT, 0);
                db.insert(TABLE_COURSE_DOWNLOAD, null, values);
            }
            // Lessons are written only after the course row, and each lesson's files right after
            // that lesson.
            insertCourseLessonDownload(courseChapter.getChapters(), db);
            db.setTransactionSuccessful();
            // Set only after the transaction was marked successful. The int result widens to the
            // long return value: 1 on success, -1 on failure.
            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Runs inside the caller's transaction on the caller's db and never closes it. A null or empty
     * list writes nothing.
     */
    private void insertCourseLessonDownload(List<CourseChapter> lessons, SQLiteDatabase db) {
        if (lessons != null && lessons.size() != 0) {
            String insertSql = "INSERT INTO "
                    + TABLE_COURSE_LESSON_DOWNLOAD
                    + " (" + COLUMN_COURSE_LESSON_DOWNLOAD_ID + ", "
                    + COLUMN_COURSE_LESSON_DOWNLOAD_NAME + ","
                    + COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID + ","
                    + COLUMN_COURSE_LESSON_DOWNLOAD_ORDER_INDEX + ","
                    + COLUMN_COURSE_LESSON_DOWNLOAD_STATUS + ","
                    + COLUMN_COURSE_LESSON_DOWNLOAD_COUNT + ","
                    + COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT + ","
                    + COLUMN_COURSE_LESSON_DOWNLOAD_TYPE
                    + ")" + " VALUES" + " (?,?,?,?,?,?,?,?)";
            // Compiled once and reused for every lesson; clearBindings resets the parameters
            // between rows.
            SQLiteStatement statement = db.compileStatement(insertSql);
            for (CourseChapter lesson : lessons) {
                // getResourceId must not be null here; unboxing a null Integer throws, which rolls
                // back the whole insertCourseDetail transaction.
                statement.bindLong(1, lesson.getResourceId().intValue());
                // The stored name joins chapter name and lesson name with one space, e.g. "Ch1"
                // and "Intro" become "Ch1 Intro".
                statement.bindString(2, lesson.getChapterName() + " " + lesson.getName());
                statement.bindLong(3, lesson.getCourseId());
                statement.bindLong(4, lesson.getOrder());
                statement.bindLong(5, 1);
                // A lesson's count is its own file list size, 0 when the list is null, matching
                // what insertCourseDetail added to the course total.
                statement.bindLong(6, lesson.getCourseFiles() == null ? 0 : lesson.getCourseFiles().size());
                statement.bindLong(7, 0);
                statement.bindLong(8,lesson.getWareType());
                statement.execute();
                statement.clearBindings();
                // Each lesson's ware type is copied into every one of its file rows.
                insertLessonFileDownload(lesson.getCourseFiles(), db, lesson.getWareType());
            }

        }
    }

    /**
     * Like the lesson helper, this works on the caller's db inside its transaction; null or empty
     * lists insert nothing.
     */
    private void insertLessonFileDownload(List<Coursefile> files, SQLiteDatabase db, Integer type) {
        if (files != null && files.size() != 0) {
            String insertSql = "INSERT INTO "
                    + TABLE_COURSE_FILE_DOWNLOAD
                    + " (" + COLUMN_COURSE_FILE_DOWNLOAD_ID + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_NAME + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_FILE_PATH + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_ORDER_INDEX + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_STATUS + ","
                    + COLUMN_COURSE_FILE_DOWNLOAD_TYPE + ")"
                    + " VALUES" + " (?,?,?,?,?,?,?,?)";
            SQLiteStatement statement = db.compileStatement(insertSql);
            for (Coursefile file : files) {
                // getNameFromUrl runs before the null check on the URL, and its result is bound
                // with bindString, which rejects null.
                String fileName = FileUtil.getNameFromUrl(file.getFileUrl());
                // A new UUID per row means the primary key never collides, so inserting the same
                // file list twice stores two sets of rows.
                statement.bindString(1, UUID.randomUUID().toString());
                statement.bindString(2, fileName);
                // bindString throws on null, so a missing URL is stored as an empty string.
                statement.bindString(3, file.getFileUrl() == null ? "" : file.getFileUrl());
                // Course and lesson ids come from the Coursefile itself. Deletes and lookups later
                // match lesson_id against the chapter's resource id, so the two must agree.
                statement.bindLong(4, file.getCourseId());
                statement.bindLong(5, file.getLessonId());
                statement.bindLong(6, file.getOrderIndex());
                statement.bindLong(7, 1);
                statement.bindLong(8,type);
                statement.execute();
                statement.clearBindings();
            }
        }
    }

    /**
     * Removes course, lesson and file rows for each given course id in one transaction. Returns -1
     * for a null or empty list or on any failure (rolled back), and 1 otherwise. Only database
     * rows are removed.
     */
    public long deleteDownloadCourse(List<DownloadCourse> courses) {
        if (courses == null || courses.size() == 0) {
            return -1l;
        }
        SQLiteDatabase db = null;
        int status =-1;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            // Each delete statement is compiled once and rebound per course. Course ids not
            // present simply delete nothing.
            SQLiteStatement deleteSql = db.compileStatement("delete from "
                    + TABLE_COURSE_DOWNLOAD + " where "
                    + COLUMN_COURSE_DOWNLOAD_ID + " = (?) ");
            for (DownloadCourse course : courses) {
                deleteSql.bindLong(1, course.getId());
                deleteSql.execute();
                deleteSql.clearBindings();
            }

            // Lesson rows are matched by their course_id column, so every lesson of the course
            // goes.
            deleteSql = db.compileStatement("delete from "
                    + TABLE_COURSE_LESSON_DOWNLOAD + " where " + COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID
                    + " = (?) ");
            for (DownloadCourse course : courses) {
                deleteSql.bindLong(1, course.getId());
                deleteSql.execute();
                deleteSql.clearBindings();
            }


            // File rows are matched by course_id as well, whatever their status.
            deleteSql = db.compileStatement("delete from " + TABLE_COURSE_FILE_DOWNLOAD
                    + " where " + COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + "=(?)");
            for (DownloadCourse course : courses) {
                deleteSql.bindLong(1, course.getId());
                deleteSql.execute();
                deleteSql.clearBindings();
            }
            db.setTransactionSuccessful();
            status =1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            if (db != null) {
                db.close();
            }
        }
        return status;
    }

    /**
     * All lessons are assumed to belong to one course: the course row checked, deleted or
     * decremented below is taken from the first lesson only. Returns -1 for null or empty input or
     * on failure, and 1 otherwise.
     */
    public long deleteDownloadCourseLesson(List<CourseChapter> lessons) {
        if (lessons == null || lessons.size() == 0) {
            return -1;
        }
        SQLiteDatabase db = null;
        int status = -1;
        int files = 0;
        HashMap<Integer, CourseChapter> tempMap = new HashMap<Integer, CourseChapter>();
        List<CourseChapter> tempData = new ArrayList<CourseChapter>();
        try {
            db = getWritableDatabase();
            db.beginTransaction();

            // File rows are removed by (lesson_id, course_id), with lesson_id matched against the
            // chapter's resource id.
            SQLiteStatement deleteSql = db.compileStatement("delete from " + TABLE_COURSE_FILE_DOWNLOAD +
                    " where " + COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID + " = (?) and " + COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID+"=(?)");
            for(CourseChapter lesson:lessons){
                deleteSql.bindLong(1,lesson.getResourceId());
                deleteSql.bindLong(2,lesson.getCourseId());
                deleteSql.execute();
                deleteSql.clearBindings();
                // The amount subtracted later comes from the file lists in the argument, not from
                // the rows just deleted. Example: lessons passed with 3 and 1 files give files =
                // 4.
                files+=lesson.getCourseFiles()==null?0:lesson.getCourseFiles().size();
            }

            // Lesson rows are removed by the same (id, course_id) pair; duplicate rows for one
            // lesson are all deleted.
            deleteSql = db.compileStatement("delete from " + TABLE_COURSE_LESSON_DOWNLOAD
                    + " where " + COLUMN_COURSE_LESSON_DOWNLOAD_ID + " = (?) and "
                    + COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID + "=(?) ");
            for (CourseChapter lessonResource : lessons) {
                deleteSql.bindLong(1, lessonResource.getResourceId());
                deleteSql.bindLong(2, lessonResource.getCourseId());
                deleteSql.execute();
                deleteSql.clearBindings();
                if (!tempMap.containsKey(lessonResource.getResourceId())) {
                    tempMap.put(lessonResource.getResourceId(), lessonResource);
                    tempData.add(lessonResource);
                }
            }

            // 课程下已无课时则删除课程，否则扣减课程文件数
            if (!lessonIsExists(lessons.get(0).getCourseId(), db)) {
                deleteSql = db.compileStatement("delete from "
                        + TABLE_COURSE_DOWNLOAD + " where "
                        + COLUMN_COURSE_DOWNLOAD_ID + " = (?) ");
                deleteSql.bindLong(1, lessons.get(0).getCourseId());
                deleteSql.execute();
                deleteSql.clearBindings();
            }else{

                // Example: a course stored with count 10, after removing lessons holding 3 and 1
                // files, is left with 10 - 4 = 6.
                deleteSql = db.compileStatement("update "
                                + TABLE_COURSE_DOWNLOAD + " set "+COLUMN_COURSE_DOWNLOAD_COUNT+"="+COLUMN_COURSE_DOWNLOAD_COUNT+"-(?) where "
                                + COLUMN_COURSE_DOWNLOAD_ID + " = (?) ");
                deleteSql.bindLong(1, files);
                deleteSql.bindLong(2, lessons.get(0).getCourseId());
                deleteSql.execute();
                deleteSql.clearBindings();
            }
            db.setTransactionSuccessful();
            status=1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            if (db != null) {
                db.close();
            }
        }
        return status;
    }

    /**
     * 获取下载课程
     *
     * @return
     */
    public List<DownloadCourse> getDownloadCourses() {
        // Loads every course row and, for each, its finished files. Exceptions are printed and
        // swallowed, so a failure returns whatever was collected so far, possibly an empty list.
        List<DownloadCourse> downloadCourses = new ArrayList<DownloadCourse>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.query(TABLE_COURSE_DOWNLOAD, null, null,
                    null, null,null, null);
            while (cursor.moveToNext()) {
                DownloadCourse course = new DownloadCourse();
                course.setTitle(cursor.getString(
                        cursor.getColumnIndex(COLUMN_COURSE_DOWNLOAD_NAME)));
                course.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_DOWNLOAD_ID)));
                course.setRecordId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_RECORD_ID)));
                course.setCount(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_DOWNLOAD_COUNT)));
                course.setPhoto(cursor.getString(cursor
                        .getColumnIndex(COLUMN_COURSE_DOWNLOAD_PIC_URL)));
                // This nested call gets the same shared database while this cursor is still open,
                // and relies on its extra reference so its close leaves this query usable.
                course.setCoursefiles(getDownloadedCoursesFile(course.getId()));
                // The download count shown is the number of file rows at status 4, not the stored
                // download_count column.
                course.setDownloadCount(course.getCoursefiles().size());
                downloadCourses.add(course);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return downloadCourses;
    }

    /**
     * 获取课程的课时列表
     * @param courseId
     * @return
     */
    public List<CourseChapter> getDownloadCoursesLesson(Integer courseId) {
        // Returns the course's lessons sorted by order_index, each with all its file rows
        // attached. Errors are rethrown after printing.
        List<CourseChapter> lessons = new ArrayList<CourseChapter>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.query(TABLE_COURSE_LESSON_DOWNLOAD,
                    null, new StringBuilder().append(COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID + " = ? ").toString(),
                    new String[]{courseId.toString()}, null, null, COLUMN_COURSE_LESSON_DOWNLOAD_ORDER_INDEX);
            while (cursor.moveToNext()) {
                CourseChapter lesson = new CourseChapter();
                lesson.setName(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_NAME)));
                // The stored id column comes back as the chapter's resource id, which
                // getDownloadCoursesFile then matches against file lesson_id.
                lesson.setResourceId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_ID)));
                lesson.setCourseId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID)));
                lesson.setCount(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_COUNT)));
                lesson.setDownloadCount(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT)));
                lesson.setOrderIndex(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_ORDER_INDEX)));
                lesson.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_LESSON_DOWNLOAD_STATUS)));
                lesson.setCourseFiles(getDownloadCoursesFile(lesson.getCourseId(),lesson.getResourceId()));
                lessons.add(lesson);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        // Position flags: a single lesson gets only setOnly(true) and no first or last flags. With
        // three lessons, index 0 is first, index 2 is last, and index 1 is neither. With two, one
        // is first and one is last. An empty list sets nothing.
        if(lessons.size()==1){
            lessons.get(0).setOnly(true);
        }else{
            for(int i=0;i<lessons.size();i++){
                CourseChapter chapter = lessons.get(i);
                if(i==0){
                    chapter.setFirstLesson(true);
                    chapter.setLastLesson(false);
                }else if(i==lessons.size()-1){
                    chapter.setLastLesson(true);
                    chapter.setFirstLesson(false);
                }else{
                    chapter.setFirstLesson(false);
                    chapter.setLastLesson(false);
                }
            }
        }
        return lessons;
    }

    /**
     * 获取课程章节的文件列表
     * @param courseId
     * @param lessonId
     * @return
     */
    private List<Coursefile> getDownloadCoursesFile(Integer courseId, Integer lessonId) {
        // Returns every file row of one lesson in one course, whatever its status, sorted by
        // order_index.
        List<Coursefile> files = new ArrayList<Coursefile>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            // The caller's cursor on this shared instance is still open; the close below releases
            // only this extra reference.
            db.acquireReference();
            cursor = db.query(TABLE_COURSE_FILE_DOWNLOAD, null, new StringBuilder()
                            .append(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + " = ? and ").append(COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID + " = ?  ").toString()
                    , new String[]{courseId.toString(), lessonId.toString()}, null, null, COLUMN_COURSE_FILE_DOWNLOAD_ORDER_INDEX);
            while (cursor.moveToNext()) {
                Coursefile file = new Coursefile();
                file.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_NAME)));
                file.setId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_ID)));
                file.setCourseId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID)));
                file.setLessonId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID)));
                file.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_STATUS)));
                file.setFileUrl(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_FILE_PATH)));
                file.setFileType(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_TYPE)));
                files.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return files;
    }

    /**
     * 获取已下载完成的文件
     * @param id
     * @return
     */
    private List<Coursefile> getDownloadedCoursesFile(Integer id){
        // Returns a course's file rows at status 4, sorted by order_index, for every lesson of the
        // course.
        List<Coursefile> files = new ArrayList<Coursefile>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            // The caller's cursor on this shared instance is still open; the close below releases
            // only this extra reference.
            db.acquireReference();
            cursor = db.query(TABLE_COURSE_FILE_DOWNLOAD, null, new StringBuilder()
                            .append(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + " = ? and ").append(COLUMN_COURSE_FILE_DOWNLOAD_STATUS + " = ? ").toString()
                    , new String[]{id.toString(), String.valueOf(4)}, null, null, COLUMN_COURSE_FILE_DOWNLOAD_ORDER_INDEX);
            while (cursor.moveToNext()) {
                Coursefile file = new Coursefile();
                file.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_NAME)));
                file.setId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_ID)));
                file.setCourseId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID)));
                file.setLessonId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID)));
                file.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_STATUS)));
                file.setFileUrl(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_FILE_PATH)));
                file.setFileType(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_TYPE)));
                files.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return files;
    }


    /**
     * Returns a course's file rows still at status 1, the value written on insert, in no declared
     * order. It closes the shared database when done without taking an extra reference first.
     */
    public List<Coursefile> getUnDownloadCoursesFile(Integer id){
        List<Coursefile> files = new ArrayList<Coursefile>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            cursor = db.query(TABLE_COURSE_FILE_DOWNLOAD, null, new StringBuilder()
                            .append(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + " = ? and ").append(COLUMN_COURSE_FILE_DOWNLOAD_STATUS + " = ? ").toString()
                    , new String[]{id.toString(), String.valueOf(1)}, null, null, null);
            while (cursor.moveToNext()) {
                Coursefile file = new Coursefile();
                file.setFileName(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_NAME)));
                file.setId(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_ID)));
                file.setCourseId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID)));
                file.setLessonId(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID)));
                file.setStatus(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_STATUS)));
                file.setFileUrl(cursor.getString(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_FILE_PATH)));
                file.setFileType(cursor.getInt(cursor.getColumnIndex(COLUMN_COURSE_FILE_DOWNLOAD_TYPE)));
                files.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return files;
    }

    /**
     * 判断是否存在
     * @param courseId
     * @param db
     * @return
     */
    public boolean courseIsExists(Integer courseId, SQLiteDatabase db) {
        // Runs on the caller's db and does not close it, so it can be used inside the caller's
        // transaction and sees its uncommitted writes. It is true when at least one course row has
        // this id.
        boolean is = true;
        try {
            Cursor cursor = db.query(TABLE_COURSE_DOWNLOAD,
                    null, new StringBuilder().append(COLUMN_COURSE_DOWNLOAD_ID + " = ? ").toString(),
                    new String[]{courseId.toString()}, null, null, null);
            is = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return is;
    }

    /**
     * 判断课时资源是否存在
     * @param courseId
     * @param db
     * @return
     */
    public boolean lessonIsExists(Integer courseId, SQLiteDatabase db){
        // True while any lesson row still carries this course id. The caller's db is left open,
        // which deleteDownloadCourseLesson needs because it keeps writing in the same transaction.
        boolean is = true;
        Cursor cursor = null;
        try{
            cursor = db.query(TABLE_COURSE_LESSON_DOWNLOAD,
                    null, new StringBuilder().append(COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID + " = ? ").toString(),
                    new String[]{courseId.toString()}, null, null, null);
            is = cursor.moveToNext();
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return is;
    }


    /**
     * 更新课程课时状态
     * @param courses
     * @param status
     * @param whenStatus
     * @return
     */
    public long updateCourseLesson(List<CourseChapter> courses, Integer courseId, int status, int whenStatus) {
        // Sets the given status on the listed lessons of one course, then moves only their files
        // whose status equals whenStatus, all in one transaction. Returns 1 on success and -1 on
        // failure, which rolls back both steps.
        long res = -1;
        SQLiteDatabase db = null;
        SQLiteStatement statement= null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            statement = db .compileStatement(new StringBuilder()
                    .append("update " + TABLE_COURSE_LESSON_DOWNLOAD + " set ")
                    .append(COLUMN_COURSE_LESSON_DOWNLOAD_STATUS + "=? ")
                    .append("where "+COLUMN_COURSE_LESSON_DOWNLOAD_ID+"=? and "+COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID+"=?").toString());
            // Every lesson row in the list gets the new status unconditionally; the courseId
            // argument is used rather than each chapter's own course id.
            for(CourseChapter chapter:courses){
                statement.bindLong(1,status);
                statement.bindLong(2,chapter.getResourceId());
                statement.bindLong(3,courseId);
                statement.execute();
                statement.clearBindings();
            }
            statement = db.compileStatement(new StringBuilder()
                    .append("update " + TABLE_COURSE_FILE_DOWNLOAD + " set ")
                    .append(COLUMN_COURSE_FILE_DOWNLOAD_STATUS + "=? ")
                    .append("where " + COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID + "=? and ")
                    .append(COLUMN_COURSE_FILE_DOWNLOAD_STATUS + "=? ")
                    .append("and "+COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID+"=? ").toString());
            // Example: with whenStatus 1, a lesson's files still at 1 take the new status, while
            // files already at 4 keep 4.
            for(CourseChapter lesson:courses){
                statement.bindLong(1, status);
                statement.bindLong(2, lesson.getResourceId());
                statement.bindLong(3, whenStatus);
                statement.bindLong(4,courseId);
                statement.execute();
                statement.clearBindings();
            }
            db.setTransactionSuccessful();
            res = 1;
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        } finally {
            db.endTransaction();
            if(statement!=null){
                statement.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return res;
    }

    /**
     * Same two updates for a single lesson. The argument order is (lessonId, status, whenStatus,
     * courseId), unlike the list version. There is no transaction, so the lesson update stays even
     * if the file update fails.
     */
    public long updateCourseLesson(Integer lessonId, Integer status, Integer whenStatus,Integer courseId) {
        long res = -1;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.execSQL("update " + TABLE_COURSE_LESSON_DOWNLOAD + " set "
                            + COLUMN_COURSE_LESSON_DOWNLOAD_STATUS + "=? "
                            + "where "+COLUMN_COURSE_LESSON_DOWNLOAD_ID+"=? and "+COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID+"=? ",
                    new Object[]{status, lessonId,courseId});
            db.execSQL("update " + TABLE_COURSE_FILE_DOWNLOAD + " set "
                    + COLUMN_COURSE_FILE_DOWNLOAD_STATUS + "=? "
                    + "where " + COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID + "=? and "
                    + COLUMN_COURSE_FILE_DOWNLOAD_STATUS + "=? "
                    + "and " + COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + "=? "
                    , new Object[]{status, lessonId, whenStatus,courseId});
            res = 1;
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return res;
    }

    /**
     * Changes only the lesson row's status; its file rows keep whatever status they had.
     */
    public long updateCourseLesson(Integer lessonId, Integer status,Integer courseId) {
        long res = -1;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.execSQL("update " + TABLE_COURSE_LESSON_DOWNLOAD + " set "
                            + COLUMN_COURSE_LESSON_DOWNLOAD_STATUS + "=? "
                            + "where "+COLUMN_COURSE_LESSON_DOWNLOAD_ID+"=? and "+COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID+"=? ",
                    new Object[]{status, lessonId,courseId});
            res = 1;
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return res;
    }

    /**
     * 更新课程课时文件状态
     * @param lessonId
     * @param fileId
     * @return
     */
    public long updateCourseFile(Integer lessonId,String fileId,Integer courseId){
        // Marks one file as status 4 by its UUID alone, then updates its lesson. The lesson's
        // download_count always rises by 1, and its status becomes 4 once no file of that lesson
        // is at another status.
        long res = -1;
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.execSQL("update " + TABLE_COURSE_FILE_DOWNLOAD + " set "
                            + COLUMN_COURSE_FILE_DOWNLOAD_STATUS + "=? "
                            + "where " + COLUMN_COURSE_FILE_DOWNLOAD_ID + "=? "
                    , new Object[]{4, fileId});
            // The file must be marked first; otherwise this check would still count it as pending
            // and the lesson would never reach status 4. Example: three files with two at 4;
            // marking the third leaves none pending, so the lesson gets status 4 and
            // download_count 2 becomes 3.
            if(!fileUnDownloadIsExists(lessonId, courseId)){
                String sql = "update " + TABLE_COURSE_LESSON_DOWNLOAD + " set "
                        + COLUMN_COURSE_LESSON_DOWNLOAD_STATUS + "=? ," +
                        ""+COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT+"="+COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT+"+1 "
                        + "where " + COLUMN_COURSE_LESSON_DOWNLOAD_ID + "=? and "+COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID+"=?";
                db.execSQL(sql
                        , new Object[]{4, lessonId,courseId});
            }else{
                db.execSQL("update " + TABLE_COURSE_LESSON_DOWNLOAD + " set "
                                + COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT+"="+COLUMN_COURSE_LESSON_DOWNLOAD_DOWNLOAD_COUNT+"+1 "
                                + "where "+COLUMN_COURSE_LESSON_DOWNLOAD_ID+"=? and "+COLUMN_COURSE_LESSON_DOWNLOAD_COURSE_ID+"=?",
                        new Object[]{lessonId,courseId});
            }
            res = 1;
        } catch (Exception e) {
            e.printStackTrace();
            res = -1;
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return res;
    }

    /**
     * 判断课时是否还有未下载完成的文件
     * @param lessonId
     * @param courseId
     * @return
     */
    public boolean fileUnDownloadIsExists(Integer lessonId, Integer courseId){
        // Leaves the shared database open on purpose: updateCourseFile calls this between its own
        // writes and keeps using the same connection. Errors are printed and rethrown.
        boolean is = true;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getWritableDatabase();
            // A row counts as pending when its lesson_id and course_id match and its status is
            // anything other than 4, with the status compared through the text "4".
            cursor = db.query(TABLE_COURSE_FILE_DOWNLOAD,
                    null, new StringBuilder().append(COLUMN_COURSE_FILE_DOWNLOAD_LESSON_ID + " = ? and ")
                            .append(COLUMN_COURSE_FILE_DOWNLOAD_COURSE_ID + " = ? and ")
                            .append(COLUMN_COURSE_FILE_DOWNLOAD_STATUS + " !=? ").toString(),
                    new String[]{lessonId.toString(),String.valueOf(courseId),String.valueOf(4)}, null, null, null);
            is = cursor.moveToNext();
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return is;
    }


    /**
     * 查询课程搜索历史的封装类
     *
     */
    public static class SearchCourseCursor extends CursorWrapper {

        /**
         * Closing this wrapper closes the wrapped cursor, as CursorWrapper delegates close.
         */
        public SearchCourseCursor(Cursor cursor) {
            super(cursor);
        }

        /**
         * Returns null while the cursor sits before the first row or past the last; otherwise it
         * returns the keyword of the current row.
         */
        public String getKeyWord() {
            if (isBeforeFirst() || isAfterLast())
                return null;
            return getString(getColumnIndex(COLUMN_COURSE_KEYWORD));
        }
    }


}
