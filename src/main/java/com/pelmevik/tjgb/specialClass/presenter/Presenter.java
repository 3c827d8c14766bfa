/*
 * Connects the special-class screens to SpecialClassModel: each method asks the model for data and
 * hands the result to one view interface. Each of the five constructors stores the model and one
 * view, leaving the other view fields null, so an instance can serve only the methods that use its
 * view. First loads show a loading indicator and hide it on success or failure. Refresh and
 * load-more calls show none and do nothing when data is not available. Views are called from the
 * model's response handlers once a request has finished.
 */
package com.pelmevik.tjgb.specialClass.presenter;

import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassCategory;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;
import com.pelmevik.tjgb.specialClass.model.SpecialClassModel;

import java.util.List;

public class Presenter implements SpecialClassContract.Presenter {
    /**
     * Only the view field set by the constructor that was used is non-null. A method that uses
     * another view field throws NullPointerException.
     */
    private SpecialClassModel mModel = null;
    private SpecialClassContract.View mView = null;
    private SpecialClassContract.SpecialClassView mSpClassView = null;
    private SpecialClassContract.SpecialClassDetailView mSpClassDetailView = null;
    private SpecialClassContract.SpecialClassCourseView mSpClassCourseView = null;
    private SpecialClassContract.SpecialClassExamPersonView specialClassExamPersonView = null;

    public Presenter(SpecialClassModel model, SpecialClassContract.SpecialClassCourseView view) {
        this.mModel = model;
        this.mSpClassCourseView = view;
    }

    public Presenter(SpecialClassModel model, SpecialClassContract.SpecialClassDetailView view) {
        this.mModel = model;
        this.mSpClassDetailView = view;
    }

    public Presenter(SpecialClassModel model, SpecialClassContract.SpecialClassExamPersonView view) {
        this.mModel = model;
        this.specialClassExamPersonView = view;
    }

    public Presenter(SpecialClassModel model, SpecialClassContract.SpecialClassView view) {
        this.mModel = model;
        this.mSpClassView = view;
    }

    public Presenter(SpecialClassModel model, SpecialClassContract.View mView) {
        this.mModel = model;
        this.mView = mView;
    }

    /**
     * 加载专项课信息
     */
    @Override
    public void loadSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // showLoading runs before the request so that both callback paths can close it. On success
        // the list is shown before the indicator is hidden.
        mSpClassView.showLoading();
        mModel.loadSpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> spClasses) {
                mSpClassView.showSpecialClassListView(spClasses);
                mSpClassView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSpClassView.hideLoading();
            }
        });
    }

    /**
     * 刷新专项课信息
     */
    @Override
    public void refreshSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // No loading indicator is shown here, and the list goes to refreshSpecialClassListView
        // instead of the show method.
        mModel.loadSpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> spClasses) {
                mSpClassView.refreshSpecialClassListView(spClasses);
            }
            // A failed refresh leaves the view untouched. No indicator was shown, so there is
            // nothing to hide.
            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    /**
     * 加载更多专项课信息
     */
    @Override
    public void loadMoreSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // This sends the same request as a refresh and differs only in delivering to
        // getMoreSpecialClassListView. Which page comes back depends on the lastId and
        // lastSignupUserCount the caller passes.
        mModel.loadSpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> spClasses) {
                mSpClassView.getMoreSpecialClassListView(spClasses);
            }
            @Override
            public void onDataNotAvailable() {
            }
        });
    }


//专项课功能START
    @Override
    public void loadSpecialCategoryType() {
        // Uses the plain View, so this Presenter must have been built with the
        // SpecialClassContract.View constructor.
        mView.showLoading();
        mModel.loadHotCategory(new SpecialClassContract.loadHotCategoryCallBack() {
            @Override
            public void onHotCategoryLoaded(List<SpClassCategory> courseCategory) {
                mView.showHotCategoryView(courseCategory);
                mView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void loadSpecialClassDetail(SpClass specialClass, Integer src) {
        // src chooses the view: 1 goes to mSpClassView, and any other value goes to mView, so src
        // 2 calls mView.toSpecialClassDetail. The Integer is unboxed for ==, so a null src throws
        // NullPointerException. No request is made, and the given SpClass is passed on as is.
        if(src == 1){
            mSpClassView.toSpecialClassDetail(specialClass);
        }else{
            mView.toSpecialClassDetail(specialClass);
        }
    }

    @Override
    public void loadSpecialClassMy(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // Sends the same list request as loadSpecialClassList but reports to the plain View's
        // my-class methods. This method adds no filter of its own, so the caller's arguments
        // decide which classes come back.
        mView.showLoading();

        mModel.loadSpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> spClasses) {
                mView.showMySpClassView(spClasses);
                mView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void refreshSpecialClassMy(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        // Refresh and load-more for the my-class list follow the list-view versions above but
        // report to mView. Failures are ignored and no indicator is used.
        mModel.loadSpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> spClasses) {
                mView.refreshMySpClassView(spClasses);
            }
            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void getMoreSpecialClassMy(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign) {
        mModel.loadSpecialClassList(lastId, lastSignupUserCount, pageSize, cateId, orderBy, haveSign, new SpecialClassContract.loadSpecialClassListCallBack() {
            @Override
            public void onSpecialClassListLoaded(List<SpClass> spClasses) {
                // Receives only the new page. Joining it to what is already shown is up to the
                // view.
                mView.getMoreMySpClassView(spClasses);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

//专项课功能END

//专项课主页面功能START
@Override
public void loadStaticSpecialClass(Integer id) {
    // The static and per-person loads both show and hide the indicator on mSpClassDetailView. If
    // both run together, the first to finish hides it while the other request is still pending.
    mSpClassDetailView.showLoading();
    mModel.getStaticSpecialClass(id,new SpecialClassContract.loadStaticSpClassCallBack() {


        @Override
        public void onStaticSpClassLoaded(SpClassStatic classStatic) {
            mSpClassDetailView.showStaticSpClass(classStatic);
            mSpClassDetailView.hideLoading();
        }
        @Override
        public void onDataNotAvailable() {
            mSpClassDetailView.hideLoading();
        }
    });
}

    @Override
    public void loadPersonSpecialClass(Integer id) {
        mSpClassDetailView.showLoading();
        mModel.getPersonSpecialClass(id,new SpecialClassContract.loadPersonSpClassCallBack() {
            @Override
            public void onPersonSpClassLoaded(SpClassPersonDy classPersonDy) {
                mSpClassDetailView.showPersonSpClass(classPersonDy);
                mSpClassDetailView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mSpClassDetailView.hideLoading();
            }
        });
    }

    @Override
    public void spClassSign(Integer id) {
        // The indicator is hidden after afterSign, whether the sign-up was accepted or refused.
        // onDataNotAvailable only hides it, so afterSign is not called on an HTTP or parse
        // failure.
        mSpClassDetailView.showLoading();
        mModel.signSpClass(id,new SpecialClassContract.signSpClassCallBack() {
            @Override
            public void onSpClassSign(boolean success, String msg) {
                mSpClassDetailView.afterSign(success,msg);
                mSpClassDetailView.hideLoading();
            }

            @Override
            public void onDataNotAvailable() {
                mSpClassDetailView.hideLoading();
            }
        });
    }



//专项课主页面功能END
    @Override
    public void loadPersonSpecialClassExam(Integer id) {
        // Sends the same per-person request as loadPersonSpecialClass and delivers the result to
        // the exam view.
        specialClassExamPersonView.showLoading();
        mModel.getPersonSpecialClass(id, new SpecialClassContract.loadPersonSpClassCallBack() {
            @Override
            public void onPersonSpClassLoaded(SpClassPersonDy classPersonDy) {
                specialClassExamPersonView.showSpecialClassExamPerson(classPersonDy);
                specialClassExamPersonView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                specialClassExamPersonView.hideLoading();
            }
        });
    }

    @Override
    public void loadPersonSpecialClassCourse(Integer id) {
        mSpClassCourseView.showLoading();
        // The course view receives the per-person data through its own method also named
        // showSpecialClassExamPerson. This call needs mSpClassCourseView to be the view set at
        // construction.
        mModel.getPersonSpecialClass(id, new SpecialClassContract.loadPersonSpClassCallBack() {
            @Override
            public void onPersonSpClassLoaded(SpClassPersonDy classPersonDy) {
                mSpClassCourseView.showSpecialClassExamPerson(classPersonDy);
                mSpClassCourseView.hideLoading();
            }
            @Override
            public void onDataNotAvailable() {
                mSpClassCourseView.hideLoading();
            }
        });
    }


}
