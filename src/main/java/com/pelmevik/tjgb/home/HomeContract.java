/*
 * Declares the home screen's contract as nested interfaces: view interfaces for the screens, a
 * Model whose methods all return void and take a callback, one callback interface per kind of
 * Model result, and a Presenter whose methods take only request arguments. Each callback interface
 * pairs one success method with onDataNotAvailable, so a request ends either with a payload or
 * with no data. Success signatures line up with view methods; for example
 * onSubClassLoaded(SubClass, boolean, String) matches showSubClass(SubClass, boolean, String). The
 * class itself holds no state or code; all behaviour lives in the classes that implement these
 * interfaces.
 */
package com.pelmevik.tjgb.home;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.home.bean.Abroad;
import com.pelmevik.tjgb.home.bean.AbroadPeople;
import com.pelmevik.tjgb.home.bean.AbroadSchdule;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetail;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetailDetail;
import com.pelmevik.tjgb.home.bean.CourseSeven;
import com.pelmevik.tjgb.home.bean.HomeData;
import com.pelmevik.tjgb.home.bean.NetWork;
import com.pelmevik.tjgb.home.bean.NewHome;
import com.pelmevik.tjgb.home.bean.OfficeLine;
import com.pelmevik.tjgb.home.bean.OtherHours;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;

import java.util.List;

public class HomeContract {

    /**
     * 当前contractView
     */
    public interface View extends BaseView {
        void showHomeData(HomeData data);
        void loadMenu(int position);//点击菜单
        /**
         * Takes the flag, message and data in the same order as
         * LoadClassDetailCallback.onClassDetailLoaded, which serves both Model.getClass and
         * Model.getWbClass.
         */
        void showClass(boolean Result, String message, SubClassDetail data);
        /**
         * Argument order differs from showClass: the SubClass comes first and the flag and message
         * follow, matching onSubClassLoaded, so check the order when wiring one to the other.
         */
        void showSubClass(SubClass subclass, boolean Result, String message);
        /**
         * Same (boolean, String) shape as LoadWeakCallback.onWeakLoaded.
         */
        void showWeakPas(boolean Result, String mesage);
    }

    public interface NetWorkView extends BaseView {
        void showNetWorkView(NetWork netWork);
    }

    public interface OfficeLineView extends BaseView {
        void showOfficeLineView(OfficeLine officeLine);
    }

    public interface OtherHoursView extends BaseView {
        void showOtherHoursView(OtherHours other);
    }

    public interface AbroadListView extends BaseView {
        void showAbroadListView(List<Abroad> abroadList);
        void refreshAbroadListView(List<Abroad> abroadList);
        void getMoreAbroadListView(List<Abroad> abroadList);
        /**
         * Receives the Abroad whose row was tapped; AbroadAdapter's row click hands that object to
         * Presenter.toAbroadDetail.
         */
        void toAbroadDetailView(Abroad abroad);
    }

    public interface AbroadDetailView extends BaseView {
        void showAbroadView(List<AbroadSchdule> scheduleList);
        /**
         * Receives the AbroadSchduleDetail whose row was tapped; AbroadDetailAdapter's row click
         * hands it to Presenter.toAbroadDetailDetail.
         */
        void toAbroadDetailDetailView(AbroadSchduleDetail detail);
    }

    public interface AddAbroadView extends BaseView {
        /**
         * Same (boolean, String) shape as SaveAroadUserCallback.onAbroadUserSaveed, the callback
         * of Model.SaveAbroad.
         */
        void afterSaveAbroadView(boolean result, String message);
    }

    public interface AbroadDetailDetailView extends BaseView {
        void showAbroadDetailView(AbroadSchduleDetailDetail abroadSchduleDetailDetail);
    }

    public interface NewHomeDetailView extends BaseView {
        void showNewHomeDetailView(List<NewHome> newHomes);
    }

    public interface NewHome2View extends BaseView {
        void showNewHome2View(List<CourseSeven> sevens);
    }

    public interface AbroadPeopleView extends BaseView {
        /**
         * The AbroadPeople list shown here is what AbroadPeopleAdapter displays; the user's picks
         * are stored on the beans themselves.
         */
        void showAbroadPeopleView(List<AbroadPeople> peopleList);
    }

    /**
     * 服务器取回数据处理 方法定制
     */
    public interface Model {
        /**
         * getClass and getWbClass take the same id and the same callback type, so a caller gets
         * one result shape whichever of the two it uses.
         */
        void getClass(Integer id, LoadClassDetailCallback loadClassDetailCallback);
        void getWbClass(Integer id, LoadClassDetailCallback loadClassDetailCallback);
        void weakPas(LoadWeakCallback loadWeakCallback);
        void loadSubClass(Integer id, loadSubClassCallback classCallback);
        void getHomeData(homeDataCallback dataCallback);

        void getOfficeLine(loadOfficeLineCallback officeLineCallback);
        /**
         * The year is an Integer and may be null; getOtherHours takes its year the same way.
         */
        void getNetWork(Integer year, loadNetWorkCallback networkCallback);
        void getOtherHours(Integer year, loadOtherHoursCallback hoursCallback);
        /**
         * A page is asked for by lastId and pageSize; the result comes back as a plain
         * List<Abroad> through loadAbroadCallback.
         */
        void getAbroadList(Integer lastId, Integer pageSize, loadAbroadCallback abroadCallback);

        /**
         * startTime and endTime are passed on to the schedule query as given.
         */
        void getAbroadScheduleList(Integer abroadId, String startTime, String endTime, LoadScheduleListCallback callback);
        void loadAbroadDetailDetail(Integer id, LoadAroadDetailDetailCallback callback);
        /**
         * The date is passed as a yyyy-MM-dd string; the outcome comes back as a result flag and a
         * message through SaveAroadUserCallback.
         */
        void SaveAbroad(Integer flightId, Integer type,
                        String name, String date, String memo, Integer timeType,
                        String lateStr, String outStr, String leaveStr, String noComeStr, SaveAroadUserCallback callback);
        void loadAbroadUserList(Integer id, LoadAroadUserCallback callback);
        /**
         * loadNewHome yields NewHome items, while loadNewHome70 yields CourseSeven items, the type
         * that Course70ListAdapter renders.
         */
        void loadNewHome(LoadNewHomeCallback callback);
        void loadNewHome70(LoadNewHome70Callback callback);
    }

    /**
     * A success method always has a matching onDataNotAvailable, so every implementation of a
     * callback must handle both outcomes.
     */
    public interface homeDataCallback{
        void onHomeData(HomeData data);
        void onDataNotAvailable();
    }

    //子类
    public interface loadSubClassCallback{
        void onSubClassLoaded(SubClass subclass, boolean result, String message);
        void onDataNotAvailable();
    }

    //登录
    public interface loginCallback {
        void onLogin(boolean result, String returnCode, String returnMessage, String token, String jobName, Integer type);
        void onDataNotAvailable();
    }

    //office
    public interface loadOfficeLineCallback{
        void onOfficeLineLoaded(OfficeLine officeLine);
        void onDataNotAvailable();
    }
    //network
    public interface loadNetWorkCallback{
        void onNetWorkLoaded(NetWork netWork);
        void onDataNotAvailable();
    }
    //otherHours
    public interface loadOtherHoursCallback{
        void onOtherHoursLoaded(OtherHours other);
        void onDataNotAvailable();
    }
    //abroad
    public interface loadAbroadCallback{
        void onAbroadLoaded(List<Abroad> abroadList);
        void onDataNotAvailable();
    }

    //SchduleList
    public interface LoadScheduleListCallback{
        void onScheduleListLoaded(List<AbroadSchdule> scheduleList);
        void onDataNotAvailable();
    }

    //SchduleDetail
    public interface LoadAroadDetailDetailCallback{
        void onAbroadDetailDetailLoaded(AbroadSchduleDetailDetail abroadSchduleDetailDetail);
        void onDataNotAvailable();
    }

    //abroaduserlist
    public interface LoadAroadUserCallback{
        void onAbroadUserListLoaded(List<AbroadPeople> peopleList);
        void onDataNotAvailable();
    }
    //abroadSave
    public interface SaveAroadUserCallback{
        void onAbroadUserSaveed(boolean result, String message);
        void onDataNotAvailable();
    }

    //NewHome
    public interface LoadNewHomeCallback{
        void onNewHomeLoaded(List<NewHome> newHomes);
        void onDataNotAvailable();
    }

    //NewHome
    public interface LoadNewHome70Callback{
        void onNewHome70Loaded(List<CourseSeven> sevens);
        void onDataNotAvailable();
    }

    public interface LoadWeakCallback{
        void onWeakLoaded(boolean result, String message);
        void onDataNotAvailable();
    }
    //班级
    public interface LoadClassDetailCallback{
        void onClassDetailLoaded(boolean result, String message, SubClassDetail data);
        void onDataNotAvailable();
    }

    /**
     * presenter实现
     */
    public interface Presenter {
        void loadNewHome();
        void loadNewHome70();
        void loadHomeData();
        void loadMenu(int position);
        void loadSubClass(Integer data);
        /**
         * type is a primitive int, unlike the boxed Integer parameters elsewhere, so it can never
         * be null.
         */
        void getClass(Integer classId, int type);
        void loadWeakPas();
        //-------------------------abroad----------------------
        void getAbroadList(Integer lastId, Integer pageSize);
        /**
         * Take the same lastId and pageSize as getAbroadList; each sends its loaded page to its own
         * AbroadListView method.
         */
        void refreshAbroadList(Integer lastId, Integer pageSize);
        void getMoreAbroadList(Integer lastId, Integer pageSize);
        /**
         * AbroadAdapter calls this from its row click with the row's Abroad.
         */
        void toAbroadDetail(Abroad abroad);
        void loadAbroadScheduleList(Integer abroadId, String startTime, String endTime);
        /**
         * AbroadDetailAdapter calls this from its row click with the row's AbroadSchduleDetail.
         */
        void toAbroadDetailDetail(AbroadSchduleDetail detail);
        void loadAbroadDetailDetail(Integer detailId);
        /**
         * Same parameters, in the same order, as Model.SaveAbroad, but without the callback.
         */
        void SaveAbroad(Integer flightId, Integer type,
                        String name, String date, String memo, Integer timeType,
                        String lateStr, String outStr, String leaveStr, String noComeStr);
        void LoadAroadUser(Integer id);

        void loadNetWork(Integer year);
        void loadOfficeLine();
        void loadOtherHours(Integer year);
    }
}
