/*
 * Serves as the data layer behind the personal-center screens. It reads and deletes downloaded
 * course records through GreenDaoHelper, saves course cover images to local storage, and calls
 * REST endpoints through RestClient. Those endpoints cover course and class lists, profile
 * statistics, evaluations, and photo, file and password updates. Each network method builds
 * RequestParams, starts an asynchronous request and answers through a callback from its response
 * handler, unpacking JSON with org.json and mapping it to beans with one shared ObjectMapper. The
 * local-database methods instead answer synchronously on the caller's thread. The class keeps no
 * state but the Context and the mapper; each call carries its own callback.
 */
package com.pelmevik.tjgb.my.model;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.util.FileUtil;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.course.CourseContract;
import com.pelmevik.tjgb.course.bean.Course;
import com.pelmevik.tjgb.course.bean.CourseStatic;
import com.pelmevik.tjgb.course.bean.CourseWare;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.pelmevik.tjgb.course.bean.FileGet;
import com.pelmevik.tjgb.course.bean.FileUrl;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.login.AESUtil2;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.bean.PersonalSubClass;
import com.pelmevik.tjgb.my.bean.PersonalSubClassGroupStudent;
import com.pelmevik.tjgb.my.bean.PersonalSubStuItem;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.UploadFile;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PersonalContract.PersonalModel but also answers through callbacks typed by
 * CourseContract, SubstantiveContract and SpecialClassContract, so changes to any of those
 * contracts can reach into this class.
 */
public class PersonalModel implements PersonalContract.PersonalModel {

    /**
     * Passed to every RestClient call and to RestClient.doResponseError when a request fails; it
     * is held for the whole life of this model.
     */
    private Context mContext;
    /**
     * Shared by all success handlers below; it is created and configured in the constructor, so it
     * is ready before any request can start.
     */
    private ObjectMapper mMapper;

    public PersonalModel(Context context){
        this.mContext = context;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets the server send fields that beans such
            // as CourseStatic or SubClass do not declare; otherwise readValue would throw and the
            // handlers would report onDataNotAvailable.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    /**
     * 从本地数据库获取下载的课程
     * @param callback
     */
    @Override
    public void getMyDownloadCourse(PersonalContract.LoadMyDownloadCourseCallback callback) {
            // Runs synchronously on the caller's thread. The try also wraps the callback call, so
            // an exception thrown inside onDownloadCourseLoaded is reported as onDataNotAvailable
            // as well.
            try {
                List<CourseDownload> courseDownloadList=GreenDaoHelper.getDownloadCourses();
                callback.onDownloadCourseLoaded(courseDownloadList);
            } catch (Exception e) {
                callback.onDataNotAvailable();
            }
    }

    /**
     * 从本地数据库获取下载的课程明细
     * @param courseId
     * @param callback
     */
    @Override
    public void getMyDownlaodCourseDetail(Integer courseId,PersonalContract.LoadMyDownloadCourseDetailCallback callback) {
        // A null id returns at once without calling either callback method, so the caller gets no
        // answer at all for that request.
        if(courseId==null){
            return;
        }
        try {
            // Lists the downloaded courseware rows stored under this course id and hands them to
            // the callback unchanged.
            List<CourseWareDownload> courseWareDownloadList=GreenDaoHelper.getDownloadCoursesWare(courseId);
            callback.onDownloadCourseDetailLoaded(courseWareDownloadList);

        } catch (Exception e) {
            callback.onDataNotAvailable();
        }
    }

    //获取课程选集
    @Override
    public void getMyDownloadCourseSelect(Integer courseId, final Integer recordId, final PersonalContract.LoadMyDownloadCourseSelectCallback callback) {
        // Asks the same endpoint as loadStaticCourse but hands on only the ware list of the
        // returned CourseStatic, not the whole object.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",courseId);
        // RestClient.get works asynchronously: this method returns before any handler runs, and
        // the callback is invoked later from the handler.
        RestClient.get(mContext, "client/shop/getStaticProduct", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A body that parses as JSON but lacks "data" or doesn't map to CourseStatic is
                // printed and reported to the callback through onDataNotAvailable.
                // Every success handler in this class follows the same rule.
                try {
                    String data = response.getString("data");
                    CourseStatic courseStatic = mMapper.readValue(data, CourseStatic.class);
                    callback.onDownloadCourseSelectCallback(courseStatic.getWare());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            // JsonHttpResponseHandler calls this overload when the error body is not JSON, and the
            // JSONObject overload below when it is. Both tell the callback first and then hand the
            // status to RestClient.doResponseError; every network request in this class follows
            // that same order.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });

    }

    //下载课程图片
    @Override
    public void downloadCoursePic(final CourseDownload course, final PersonalContract.DownloadCoursePicCallback callback) {
        // With a null course or a null picUrl nothing is requested and the callback is never
        // called.
        if(course!=null&&course.getPicUrl()!=null) {
            RequestParams params = new RequestParams();
            // The request url comes from UtilFunction.getSmallPhotoBySize with 300 as the size,
            // but the saved file name is taken from the unmodified picUrl through
            // FileUtil.getNameFromUrl.
            RestClient.getPic(mContext, UtilFunction.getSmallPhotoBySize(course.getPicUrl(),300), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    // The bitmap is decoded from the full response bytes and handed to
                    // FileUtil.saveFile under the fixed course directory before
                    // onCoursePicDownloaded is called.
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    FileUtil.saveFile("/data/data/com.pelmevik.tjgb/course/", bm, FileUtil.getNameFromUrl(course.getPicUrl()));
                    callback.onCoursePicDownloaded();
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    // A failed image download reports onDataNotAvailable only; unlike the JSON
                    // requests, RestClient.doResponseError is not called here.
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    //删除下载课程
    @Override
    public void deleteDownloadCourse(List<CourseDownload> courseList,PersonalContract.DeleteDownloadCourseCallback callback) {
        // A null or empty list returns without calling the callback.
        if(courseList==null||courseList.size()==0) return;
        // Runs synchronously. Only a return value of exactly 1 counts as success; any other value,
        // including 0, goes to onDataNotAvailable.
        long re = GreenDaoHelper.deleteDownloadCourse(courseList);
        if(re==1){
            callback.onDownloadCourseDeleted();
        }else{
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void deleteDownloadCourseLesson(List<CourseWareDownload> courseWareDownloadList,PersonalContract.DeleteDownloadCourseLessonCallback callback) {
        // Follows the same rules as deleteDownloadCourse: null or empty input returns without a
        // callback, and only a result of exactly 1 from GreenDaoHelper reports success.
        if(courseWareDownloadList==null||courseWareDownloadList.size()==0) return;
        long re = GreenDaoHelper.deleteDownloadCourseWare(courseWareDownloadList);
        if(re==1){
            callback.onDownloadCourseLessonDeleted();
        }else{
            callback.onDataNotAvailable();
        }
    }


    /**
     * Fetches the file record for one courseware by its fileId and turns it into Coursefile
     * entries. A wareType of 1 gives one entry per DataList element, built from OtherInformation;
     * any other type gives one image entry per page, built from the first Url. Every entry carries
     * the ware's fileId, courseId, type, the ware's id as lesson id, and status 1.
     */
    @Override
    public void loadMulWareFiles(final CourseWare courseWare, final CourseContract.loadWareMulFilesCallBack callBack) {
        RequestParams params = new RequestParams();
        // The key here is a capital "Id", unlike the lowercase "id" used by the course requests in
        // this class.
        params.put("Id",courseWare.getFileId());
        RestClient.getFileData(mContext, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    List<FileGet> fileGetList = new ArrayList<>();
                    // On Android, getString returns the JSON text of a value even when it is an
                    // array, and new JSONArray parses that text again, so DataList is accepted
                    // both as an inline array and as a string holding one.
                    String dataList = response.getString("DataList");
                    JSONArray dataListArray = new JSONArray(dataList);
                    if(dataListArray.length()>0){
                        for(int i=0;i<dataListArray.length();i++){
                            // A DataList element that is not a JSON object makes this cast throw,
                            // which ends the parse in the catch below.
                            JSONObject fileSingle = (JSONObject)dataListArray.get(i);
                            FileGet fileGet = new FileGet();
                            // OtherInformation and Url must both be present on each element,
                            // because getString throws on a missing key.
                            fileGet.setOtherInformation(fileSingle.getString("OtherInformation"));
                            String urls = fileSingle.getString("Url");
                            // Url is read the same way as DataList: its text is parsed again into
                            // an array of objects, each of which must hold both FileId and
                            // FileUrl.
                            JSONArray urlArray = new JSONArray(urls);
                            List<FileUrl> fileUrlList = new ArrayList<>();
                            if(urlArray.length()>0){
                                for(int j=0;j<urlArray.length();j++){
                                    JSONObject urlSingle = (JSONObject)urlArray.get(j);
                                    FileUrl fileUrl = new FileUrl();
                                    fileUrl.setFileId(urlSingle.getString("FileId"));
                                    fileUrl.setFileUrl(urlSingle.getString("FileUrl"));
                                    fileUrlList.add(fileUrl);
                                }
                            }
                            fileGet.setUrl(fileUrlList);
                            fileGetList.add(fileGet);
                        }
                    }
                    List<Coursefile> coursefiles = new ArrayList<>();
                    if(fileGetList.size()>0){
                        for(FileGet fileGet:fileGetList){
                            // For type 1, OtherInformation is split on commas into entries, and at
                            // most one Coursefile is made per DataList element.
                            if(courseWare.getWareType()==1){
                                String[] otherInformations = null;
                                if(fileGet.getOtherInformation()!=null){
                                    otherInformations=fileGet.getOtherInformation().split(",");
                                }
                                if(otherInformations!=null&&otherInformations.length>0) {
                                    Coursefile coursefile = new Coursefile();
                                    coursefile.setFileId(courseWare.getFileId());
                                    coursefile.setCourseId(courseWare.getCourseId());
                                    coursefile.setFileType(courseWare.getWareType());
                                    coursefile.setStatus(1);
                                    coursefile.setLessonId(courseWare.getId());
                                    // Each entry loses its first three characters and overwrites
                                    // the url, so the Coursefile keeps what is left of the last
                                    // entry. For "abc1,abcdoc.mp4" it keeps "doc.mp4". An entry
                                    // shorter than three characters throws, and the whole response
                                    // then goes to onDataNotAvailable.
                                    for (String otherInformation : otherInformations) {
                                        coursefile.setFileUrl(otherInformation.substring(3));
                                    }
                                    coursefiles.add(coursefile);
                                }
                            }else{
                                // Only the first Url entry is used. Its extension is cut off and
                                // one page image name is made for each unit of getHowLong(). For
                                // example, "doc/deck.pdf" with howLong 3 gives "doc/deck-1.jpg",
                                // "doc/deck-2.jpg" and "doc/deck-3.jpg". An empty Url list, or a
                                // url with no ".", throws here; the catch below then ends the
                                // parse and reports onDataNotAvailable.
                                String fileurl = fileGet.getUrl().get(0).getFileUrl();
                                // lastIndexOf finds the final dot, so "a.b/deck.v2.pdf" becomes
                                // "a.b/deck.v2" before the page suffix is added.
                                String baseurl = fileurl.substring(0,fileurl.lastIndexOf("."));
                                // A howLong of 0 or less adds nothing for this element, so the
                                // callback can receive an empty list.
                                for(int i=0;i<courseWare.getHowLong();i++){      //多图片文件，howLong表示有多少图片
                                    String filname=baseurl + "-" + (i+1) + ".jpg";
                                    Coursefile coursefile = new Coursefile();
                                    coursefile.setFileId(courseWare.getFileId());
                                    coursefile.setCourseId(courseWare.getCourseId());
                                    coursefile.setFileType(courseWare.getWareType());
                                    coursefile.setFileUrl(filname);
                                    coursefile.setLessonId(courseWare.getId());
                                    coursefile.setStatus(1);
                                    coursefiles.add(coursefile);
                                }
                            }
                        }
                    }
                    // The list is delivered only after every DataList element is processed; an
                    // exception anywhere drops all entries built so far.
                    callBack.onWareFilesLoaded(coursefiles);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });

    }

    //加载课程选集
    @Override
    public void loadStaticCourse(final Integer courseId, final CourseContract.loadCourseStaticCallBack callBack) {
        // Unlike getMyDownloadCourseSelect, which asks the same endpoint, this hands on the whole
        // CourseStatic together with the success flag and a message.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id",courseId);
        RestClient.get(mContext, "client/shop/getStaticProduct", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // "success" is checked before "data" is read, so a failed response need not
                    // carry a data key.
                    boolean isSuccess = response.getBoolean("success");
                    if(isSuccess){
                        String data = response.getString("data");
                        CourseStatic courseStatic = mMapper.readValue(data, CourseStatic.class);
                        callBack.onCourseStaticLoaded(courseStatic,isSuccess,"");
                    }else{
                        String message = response.getString("message");
                        // A refused request still reaches onCourseStaticLoaded, with an empty
                        // CourseStatic, false and the server's message, so callers must check the
                        // flag before using the object.
                        callBack.onCourseStaticLoaded(new CourseStatic(),isSuccess,message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callBack.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void loadPersonData(final PersonalContract.loadPersonDataCallback callback) {
        RequestParams params = new RequestParams();
        RestClient.get(mContext, "client/getPersonData", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // The text of "data" is parsed again into a JSONObject before the counts are
                    // read from it.
                    JSONObject object = new JSONObject(data);
                    // getInt throws if a key is missing or not numeric. One bad field drops the
                    // whole response and reports onDataNotAvailable.
                    Integer HaveLearnCourse = object.getInt("HaveLearnCourse");
                    Integer GetLearnHour = object.getInt("GetLearnHour");
                    Integer EClassCourse = object.getInt("EClassCourse");
                    Integer SpClassCount = object.getInt("SpClassCount");
                    Integer OnlineHours = object.getInt("OnlineHours");
                    Integer OfflineHours = object.getInt("OfflineHours");
                    // The six counts are passed by position, so their order here must match the
                    // parameter order of onPersonDataLoaded.
                    callback.onPersonDataLoaded(HaveLearnCourse, GetLearnHour, EClassCourse, SpClassCount, OnlineHours, OfflineHours);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void loadMyCourseList(String lastTime, Integer lastLearnCount, Integer pageSize, int type, final PersonalContract.loadMyCourseDataCallback callback) {
        RequestParams params = new RequestParams();
        // Paging is keyed on lastTime and lastLearnCount taken from the previous page, not on a
        // page number; haveChoose is always set to Constants.COURSE_CATEGORY_MY.
        params.put("lastTime",lastTime);
        params.put("lastLearnCount",lastLearnCount);
        params.put("pageSize",pageSize);
        params.put("type",type);
        params.put("haveChoose",Constants.COURSE_CATEGORY_MY);
        RestClient.get(mContext, "phone/course/list", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // The TypeReference keeps the generic element type, so Jackson builds Course
                    // objects rather than maps.
                    List<Course> courseList = mMapper.readValue(data, new TypeReference<List<Course>>(){});
                    callback.onMyCourseDataLoaded(courseList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void getSubClassList(final Integer lastId, Integer pageSize, Integer hasReport, final SubstantiveContract.LoadClassListCallback callback) {
        RequestParams params = new RequestParams();
        // Paging continues from lastId, and hasReport is sent under the key "type".
        params.put("lastId",lastId);
        params.put("pageSize",pageSize);
        params.put("type",hasReport);
        RestClient.get(mContext, "phone/eclass/getClassList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<SubClass> classList = mMapper.readValue(data, new TypeReference<List<SubClass>>(){});
                    callback.onClassListLoaded(classList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void getWbSubClassList(final Integer lastId, Integer pageSize, Integer hasReport, final SubstantiveContract.LoadClassListCallback callback) {
        // Works exactly like getSubClassList except that the path segment is wclass instead of
        // eclass; both deliver to the same LoadClassListCallback method.
        RequestParams params = new RequestParams();
        params.put("lastId",lastId);
        params.put("pageSize",pageSize);
        params.put("type",hasReport);
        RestClient.get(mContext, "phone/wclass/getClassList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<SubClass> classList = mMapper.readValue(data, new TypeReference<List<SubClass>>(){});
                    callback.onClassListLoaded(classList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }


    /**
     * 加载专题班列表
     * @param lastId
     * @param pageSize
     * @param haveSign
     * @param callback
     */
    @Override
    public void loadMySpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign, final SpecialClassContract.loadSpecialClassListCallBack callback) {
        RequestParams params = new RequestParams();
        // haveSign is unboxed here, so a null value throws NullPointerException before any request
        // is sent. A value of 1 uses the full list query, with cateId sent as sortId; any other
        // value asks the other endpoint with only lastId and pageSize.
        if(haveSign==1){
            params.put("lastId",lastId);
            params.put("lastSignupUserCount",lastSignupUserCount);
            params.put("pageSize",pageSize);
            params.put("sortId",cateId);
            params.put("orderBy",orderBy);
            params.put("haveSign",haveSign);
            RestClient.get(mContext, "phone/spClass/list", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String data = response.getString("data");
                        List<SpClass> spClassList = mMapper.readValue(data, new TypeReference<List<SpClass>>(){});
                        callback.onSpecialClassListLoaded(spClassList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    callback.onDataNotAvailable();
                    RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    callback.onDataNotAvailable();
                    RestClient.doResponseError(statusCode,errorResponse,mContext);
                }
            });
        }else{
            params.put("lastId",lastId);
            params.put("pageSize",pageSize);
            // Both branches map "data" to a list of SpClass and answer through
            // onSpecialClassListLoaded, so the result does not show which endpoint answered.
            RestClient.get(mContext, "phone/spClass/getNeedSignSpClassList", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        String data = response.getString("data");
                        List<SpClass> spClassList = mMapper.readValue(data, new TypeReference<List<SpClass>>(){});
                        callback.onSpecialClassListLoaded(spClassList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    callback.onDataNotAvailable();
                    RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    callback.onDataNotAvailable();
                    RestClient.doResponseError(statusCode,errorResponse,mContext);
                }
            });
        }
    }

    @Override
    public void uploadPhoto(String uploadUrl, final PersonalContract.UploadPhotoCallback callback) {
        RequestParams params = new RequestParams();
        // Only the address string is posted here; no file content is sent by this request.
        params.put("url",uploadUrl);
        RestClient.post(mContext,"phone/user/updatePhoto",params,new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // success and message must both be present; if either is missing, the callback
                    // gets onDataNotAvailable.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // A false success still goes to onPhotoUploaded along with the message;
                    // onDataNotAvailable means the request failed or the body could not be read.
                    callback.onPhotoUploaded(success,message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void uploadFile(String pathUrl, final PersonalContract.UploadFileCallback callback){
        RequestParams params = new RequestParams();
        // The file at pathUrl is attached as the multipart form field "file".
        File file=new File(pathUrl);
        try {
            params.put("file",file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Unlike the other requests, this one goes through RestClient.uploadFile to a full url
        // resolved by ServerSetting.url instead of a relative path.
        RestClient.uploadFile(mContext,ServerSetting.url("https://video.training.example:8889/FS/UpLoadFile?FileType=-1&ServerType=1&DirName=TRAINING/Mobile"),params,new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String dataList = response.getString("DataList");
                    // DataList is mapped to a single UploadFile object, not to a list.
                    UploadFile uploadFile =mMapper.readValue(dataList, UploadFile.class);
                    // The callback receives the file-server base, also resolved by
                    // ServerSetting.url, joined with the converted file url from the response.
                    callback.onFileUploaded(ServerSetting.url("https://video.training.example:8889/")+uploadFile.getConvertfileurl());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void uploadPas(String oldpswd, String newpwd, final PersonalContract.UploadPasCallback callback) {
        String oldEncoded = "";
        String newEncoded = "";
        RequestParams params = new RequestParams();
        try {
            // Each password passes through UtilFunction.encryption first and AESUtil2.encrypt
            // second. If either step throws, the stack trace is printed and the request is still
            // sent after the catch.
            oldEncoded = AESUtil2.encrypt(UtilFunction.encryption(oldpswd));
            newEncoded = AESUtil2.encrypt(UtilFunction.encryption(newpwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("oldpwd",oldEncoded);
        params.put("newpwd",newEncoded);
        RestClient.post(mContext,"phone/user/updatePas",params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Has the same reply shape as uploadPhoto: success and message are handed on
                    // together, even when success is false.
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPasUploaded(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void getPersonalFinal(Integer pageSize, Integer lastId, final PersonalContract.loadPersonalFinalCallback callback) {
        RequestParams params = new RequestParams();
        // The page index and size are fixed at 1 and 999, so a single request asks for up to 999
        // rows.
        params.put("pageIndex",1);
        params.put("pageSize",999);
        RestClient.get(mContext, "eclass/eclassEvaluation/getMyEvaluationEclassList", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    // "data" must be a JSON array; an object there makes readValue throw, and the
                    // callback then gets onDataNotAvailable.
                    List<PersonalSubClass> personalSubs = mMapper.readValue(data, new TypeReference<List<PersonalSubClass>>(){});
                    callback.onPersonalFinalLoaded(personalSubs);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);            }
        });
    }

    @Override
    public void getPersonalSubStudent(Integer pageSize, Integer subId, final PersonalContract.loadPersonalStudentCallback callback) {
        RequestParams params = new RequestParams();
        // subId is sent to the server as eclassId.
        params.put("eclassId",subId);
        RestClient.get(mContext, "eclass/eclassEvaluation/myEvaluationStuForPc", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<PersonalSubClassGroupStudent> personalStudents = mMapper.readValue(data,new TypeReference<List<PersonalSubClassGroupStudent>>(){});
                    callback.onPersonalStudentLoaded(personalStudents);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void getPersonalSubItem(Integer subId, Integer studentId, final PersonalContract.loadPersonalStudentItemCallback callback) {
        RequestParams params = new RequestParams();
        params.put("eclassId",subId);
        // studentId is sent as userId, so the items returned belong to that one user within that
        // class.
        params.put("userId",studentId);
        RestClient.get(mContext, "phone/eclass/getStuEvaluation", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String data = response.getString("data");
                    List<PersonalSubStuItem> items = mMapper.readValue(data, new TypeReference<List<PersonalSubStuItem>>(){});
                    callback.onPersonalStudentItemLoaded(items);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void submitSubStudentScore(String strJson, final PersonalContract.submitPersonalStudentCallback callback) {
        RequestParams params = new RequestParams();
        // strJson is sent unchanged as the form field jsonStr; its content is entirely up to the
        // caller.
        params.put("jsonStr",strJson);
        RestClient.post(mContext, "phone/eclass/saveStuEvaluation", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    callback.onPersonalStudentSubmitted(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

    @Override
    public void deleteMyCourse(Integer couseId, final PersonalContract.deletePersonalCourseCallback callback) {
        RequestParams params = new RequestParams();
        // Works on the server only and does not touch the GreenDao download records that
        // deleteDownloadCourse removes.
        params.put("id",couseId);
        RestClient.post(mContext, "phone/course/deleteCourse", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    boolean success = response.getBoolean("success");
                    String message = response.getString("message");
                    // A refusal from the server arrives here as success false with a message, not
                    // as onDataNotAvailable.
                    callback.onPersonalCourseDeleted(success, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,throwable.getMessage(),mContext);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callback.onDataNotAvailable();
                RestClient.doResponseError(statusCode,errorResponse,mContext);
            }
        });
    }

}
