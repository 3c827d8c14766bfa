/*
 * Presenter that sits between many screens and one HomeModel. Each of the eleven constructors
 * stores the model and exactly one view interface, so an instance only serves the methods that
 * talk to that view; every other view field stays null. Most methods follow one pattern: turn on
 * the bound view's loading indicator, call a model method with an anonymous callback, then on
 * success hand the result to the view and hide the indicator. On failure they only hide the
 * indicator. The refresh, load-more and weak-password calls skip the indicator entirely.
 */
package com.pelmevik.tjgb.home.presenter;

import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.home.HomeContract;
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
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;

import java.util.List;

/**
 * Each public method uses one fixed view field, so a caller must build the presenter with the
 * constructor for that view before calling it; otherwise the field is null.
 */
public class HomePresenter implements HomeContract.Presenter {
    private HomeModel mModel = null;
    /**
     * mView is shared by loadMenu, loadHomeData, loadSubClass, getClass and loadWeakPas, so all
     * five need the HomeContract.View constructor.
     */
    private HomeContract.View mView = null;
    private HomeContract.NetWorkView mNetWorkView = null;
    private HomeContract.OfficeLineView mOfficeLineView = null;
    private HomeContract.OtherHoursView mOtherHoursView = null;
    private HomeContract.AbroadListView mAbroadListView = null;
    private HomeContract.AbroadDetailView mAbroadDetailView = null;
    private HomeContract.AbroadDetailDetailView mAbroadDetailDetailView = null;
    private HomeContract.AbroadPeopleView mAbroadPeopleView = null;
    private HomeContract.AddAbroadView mAddAbroadView = null;
    private HomeContract.NewHomeDetailView newHomeDetailView = null;
    private HomeContract.NewHome2View newHome2View=null;
    /**
     * The constructors overload only on the view parameter's type. An argument whose static type
     * implements more than one of these interfaces makes the call ambiguous until it is cast to
     * one of them.
     */
    public HomePresenter(HomeModel model, HomeContract.NewHomeDetailView view) {
        this.mModel = model;
        this.newHomeDetailView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.NewHome2View view) {
        this.mModel = model;
        this.newHome2View = view;
    }
    public  HomePresenter(HomeModel model, HomeContract.View view) {
        this.mModel = model;
        this.mView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.NetWorkView view) {
        this.mModel=model;
        this.mNetWorkView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.OfficeLineView view) {
        this.mModel = model;
        this.mOfficeLineView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.OtherHoursView view) {
        this.mModel = model;
        this.mOtherHoursView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.AbroadListView view) {
        this.mModel = model;
        this.mAbroadListView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.AbroadDetailView view) {
        this.mModel = model;
        this.mAbroadDetailView = view;
    }

    public HomePresenter(HomeModel model, HomeContract.AbroadDetailDetailView view) {
        this.mModel = model;
        this.mAbroadDetailDetailView = view;
    }
    public HomePresenter(HomeModel model, HomeContract.AbroadPeopleView view) {
        this.mModel = model;
        this.mAbroadPeopleView = view;
    }
    public HomePresenter(HomeModel model, HomeContract.AddAbroadView view) {
        this.mModel = model;
        this.mAddAbroadView = view;
    }

    @Override
    public void loadMenu(int menuCode) {
        // Pure delegation to the view: no model call and no loading state.
        mView.loadMenu(menuCode);
    }

    @Override
    public void loadHomeData() {
        // The indicator is shown before the request, and both callback branches hide it, so it is
        // cleared whether data arrives or not.
        mView.showLoading();
        mModel.getHomeData(new HomeContract.homeDataCallback() {
            @Override
            public void onHomeData(HomeData homeData) {
                mView.showHomeData(homeData);
                mView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadSubClass(Integer subId) {
        mView.showLoading();
        mModel.loadSubClass(subId, new HomeContract.loadSubClassCallback() {
            @Override
            public void onSubClassLoaded(SubClass subClassInfo,boolean flag,String message) {
                // The flag and message from the model are forwarded untouched; the view decides
                // how to present a failed lookup.
                mView.showSubClass(subClassInfo,flag,message);
                mView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadNetWork(Integer year) {
        mNetWorkView.showLoading();
        // The year is passed straight to the model. This presenter does not check it, so a null
        // year reaches the model as null.
        mModel.getNetWork(year, new HomeContract.loadNetWorkCallback() {
            @Override
            public void onNetWorkLoaded(NetWork network) {
                mNetWorkView.showNetWorkView(network);
                mNetWorkView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mNetWorkView.hideLoading();
            }
        });
    }

    @Override
    public void loadOfficeLine() {
        mOfficeLineView.showLoading();
        // This is the same show, fetch and hide sequence as the other loaders, but the request
        // takes no parameters.
        mModel.getOfficeLine(new HomeContract.loadOfficeLineCallback() {
            @Override
            public void onOfficeLineLoaded(OfficeLine officeLine) {
                mOfficeLineView.showOfficeLineView(officeLine);
                mOfficeLineView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mOfficeLineView.hideLoading();
            }
        });
    }

    @Override
    public void loadOtherHours(Integer year) {
        mOtherHoursView.showLoading();
        // loadOtherHours mirrors loadNetWork: the year goes to the model and the result goes to
        // mOtherHoursView.
        mModel.getOtherHours(year, new HomeContract.loadOtherHoursCallback() {
            @Override
            public void onOtherHoursLoaded(OtherHours otherHours) {
                mOtherHoursView.showOtherHoursView(otherHours);
                mOtherHoursView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mOtherHoursView.hideLoading();
            }
        });
    }

    @Override
    public void getAbroadList(Integer lastId, Integer pageSize) {
        mAbroadListView.showLoading();
        // This first-page load is the only abroad-list call that shows the loading indicator;
        // lastId and pageSize are both passed through as given.
        mModel.getAbroadList(lastId, pageSize,new HomeContract.loadAbroadCallback() {
            @Override
            public void onAbroadLoaded(List<Abroad> list) {
                mAbroadListView.showAbroadListView(list);
                mAbroadListView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAbroadListView.hideLoading();
            }
        });
    }

    @Override
    public void refreshAbroadList(Integer lastId, Integer pageSize) {
        // The pageSize argument is not used here; the model receives Constant.LISTVIEW_PAGESIZE
        // instead. The result replaces the view's list through refreshAbroadListView. A failed
        // request changes nothing on screen.
        mModel.getAbroadList(lastId, Constant.LISTVIEW_PAGESIZE,new HomeContract.loadAbroadCallback() {
            @Override
            public void onAbroadLoaded(List<Abroad> list) {
                mAbroadListView.refreshAbroadListView(list);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void getMoreAbroadList(Integer lastId, Integer pageSize) {
        // Like refreshAbroadList, this uses the constant page size and ignores pageSize. The list
        // goes to getMoreAbroadListView, so lastId is expected to mark where the previous page
        // ended.
        mModel.getAbroadList(lastId, Constant.LISTVIEW_PAGESIZE,new HomeContract.loadAbroadCallback() {
            @Override
            public void onAbroadLoaded(List<Abroad> list) {
                mAbroadListView.getMoreAbroadListView(list);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void toAbroadDetail(Abroad abroad) {
        // Navigation only: the selected item is handed back to the list view, which opens the
        // detail screen itself.
        mAbroadListView.toAbroadDetailView(abroad);
    }

    @Override
    public void toAbroadDetailDetail(AbroadSchduleDetail abroad) {
        // This needs an instance built with the AbroadDetailView constructor, because it uses
        // mAbroadDetailView rather than the list view.
        mAbroadDetailView.toAbroadDetailDetailView(abroad);
    }

    @Override
    public void loadAbroadScheduleList(Integer abroadId, String startTime, String endTime) {
        mAbroadDetailView.showLoading();
        // startTime and endTime are forwarded as strings; any format or range check happens
        // outside this class.
        mModel.getAbroadScheduleList(abroadId, startTime, endTime, new HomeContract.LoadScheduleListCallback() {
            @Override
            public void onScheduleListLoaded(List<AbroadSchdule> list) {
                mAbroadDetailView.showAbroadView(list);
                mAbroadDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAbroadDetailView.hideLoading();
            }
        });
    }

    @Override
    public void loadAbroadDetailDetail(Integer detailId) {
        mAbroadDetailDetailView.showLoading();
        // The detailId picks one schedule entry, and the single result object is shown on
        // mAbroadDetailDetailView.
        mModel.loadAbroadDetailDetail(detailId, new HomeContract.LoadAroadDetailDetailCallback() {
            @Override
            public void onAbroadDetailDetailLoaded(AbroadSchduleDetailDetail detailDetail) {
                mAbroadDetailDetailView.showAbroadDetailView(detailDetail);
                mAbroadDetailDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAbroadDetailDetailView.hideLoading();
            }
        });
    }

    @Override
    public void LoadAroadUser(Integer flightId) {
        mAbroadPeopleView.showLoading();
        // flightId selects whose people are listed; the list arrives as-is from the model.
        mModel.loadAbroadUserList(flightId, new HomeContract.LoadAroadUserCallback() {
            @Override
            public void onAbroadUserListLoaded(List<AbroadPeople> list) {
                mAbroadPeopleView.showAbroadPeopleView(list);
                mAbroadPeopleView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAbroadPeopleView.hideLoading();
            }
        });
    }

    @Override
    public void SaveAbroad(Integer flightId, Integer type, String name, String date, String memo, Integer timeType, String lateStr,String outStr,String leaveStr,String noComeStr) {
        mAddAbroadView.showLoading();
        // All ten form values are forwarded in the same order the method received them, and the
        // model callback returns only a success flag and a message. Reordering parameters here
        // would silently swap fields.
        mModel.SaveAbroad(flightId, type, name, date, memo,timeType,lateStr,outStr,leaveStr,noComeStr,new HomeContract.SaveAroadUserCallback() {
            @Override
            public void onAbroadUserSaveed(boolean flag, String message) {
                mAddAbroadView.afterSaveAbroadView(flag, message);
                mAddAbroadView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mAddAbroadView.hideLoading();
            }
        });
    }

    @Override
    public void getClass(Integer classId, int type) {
        mView.showLoading();
        // Only type 1 uses getWbClass; every other value, such as 0 or 2, falls through to
        // getClass. Both branches handle the callback identically, so the view cannot tell which
        // source answered.
        if(type==1){
            mModel.getWbClass(classId, new HomeContract.LoadClassDetailCallback() {
                @Override
                public void onClassDetailLoaded(boolean flag, String errMsg,SubClassDetail subClassDetail) {
                    mView.showClass(flag,errMsg,subClassDetail);
                    mView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mView.hideLoading();
                }
            });
        }else{
            mModel.getClass(classId, new HomeContract.LoadClassDetailCallback() {
                @Override
                public void onClassDetailLoaded(boolean flag, String errMsg,SubClassDetail subClassDetail) {
                    mView.showClass(flag,errMsg,subClassDetail);
                    mView.hideLoading();
                }

                @Override
                public void onDataNotAvailable() {
                    mView.hideLoading();
                }
            });
        }
    }

    @Override
    public void loadWeakPas() {
        // No loading indicator is shown, and a failed request leaves mView untouched. Only a
        // successful response reaches showWeakPas.
        mModel.weakPas(new HomeContract.LoadWeakCallback() {
            @Override
            public void onWeakLoaded(boolean flag, String message) {
                mView.showWeakPas(flag,message);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void loadNewHome() {
        // Uses newHomeDetailView, which only the NewHomeDetailView constructor sets.
        newHomeDetailView.showLoading();
        mModel.loadNewHome(new HomeContract.LoadNewHomeCallback() {
            @Override
            public void onNewHomeLoaded(List<NewHome> list) {
                newHomeDetailView.showNewHomeDetailView(list);
                newHomeDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                newHomeDetailView.hideLoading();
            }
        });
    }

    @Override
    public void loadNewHome70() {
        // Uses newHome2View, which only the NewHome2View constructor sets. The CourseSeven list is
        // passed to the view without filtering.
        newHome2View.showLoading();
        mModel.loadNewHome70(new HomeContract.LoadNewHome70Callback() {
            @Override
            public void onNewHome70Loaded(List<CourseSeven> list) {
                newHome2View.showNewHome2View(list);
                newHome2View.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                newHome2View.hideLoading();
            }
        });
    }

}
