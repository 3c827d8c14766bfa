/*
 * Groups the special-class feature's interfaces into view, model and presenter roles. Presenter
 * methods are the entry points for loading classes, categories and exams and for signing up. Each
 * Model method takes one of the callback interfaces declared here and reports back through it. The
 * view interfaces declare what each screen can be handed to display. Every callback interface
 * pairs an onDataNotAvailable failure method with a success method that carries the loaded data.
 */
package com.pelmevik.tjgb.specialClass;

import com.pelmevik.tjgb.common.ui.BaseView;
import com.pelmevik.tjgb.course.BasePresenter;
import com.pelmevik.tjgb.course.bean.QuestionView;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassCategory;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;

import java.util.List;

/**
 * 专题班模块契约
 */

public class SpecialClassContract {

    /**
     * View
     */
    public interface SpecialClassCourseView extends BaseView {
        void showSpecialClassCourseView();

        /**
         * Besides the course view, this view also accepts the personal class data, the same
         * SpClassPersonDy type that SpecialClassExamPersonView and SpecialClassDetailView receive.
         */
        void showSpecialClassExamPerson(SpClassPersonDy personDy);
    }

    public interface SpecialClassInfoView extends BaseView {
        void showSpecialClassInfoView();
    }

    public interface SpecialClassExamView extends BaseView {
        void showSpecialClassExamView(List<QuestionView> exam);
    }


    public interface SpecialClassExamPersonView extends BaseView {
        void showSpecialClassExamPerson(SpClassPersonDy spDyClass);
    }

    public interface SpecialClassView extends BaseView {
        void showSpecialClassListView(List<SpClass> spClassList);

        void getMoreSpecialClassListView(List<SpClass> spClassList);

        void refreshSpecialClassListView(List<SpClass> spClassList);

        void toSpecialClassDetail(SpClass spClass);
    }

    /**
     * This view combines the list of the user's own classes, including paging and refresh
     * variants, with the hot category list and a jump to a class's detail.
     */
    public interface View extends BaseView {
        void showMySpClassView(List<SpClass> spClassList);

        void getMoreMySpClassView(List<SpClass> spClassList);

        void showHotCategoryView(List<SpClassCategory> spClassCategories);

        void refreshMySpClassView(List<SpClass> spClassList);

        void toSpecialClassDetail(SpClass spClass);
    }

    public interface SpecialClassDetailView extends BaseView {
        void showStaticSpClass(SpClassStatic spClass);

        void showPersonSpClass(SpClassPersonDy spDyClass);

        /**
         * Receives a sign-up outcome as a success flag plus result text, the same pair that
         * signSpClassCallBack.onSpClassSign delivers.
         */
        void afterSign(boolean success, String result);
    }


    /**
     * Model
     */
    public interface loadStaticSpClassCallBack {
        void onDataNotAvailable();

        void onStaticSpClassLoaded(SpClassStatic spClass);
    }

    public interface loadPersonSpClassCallBack {
        void onDataNotAvailable();

        void onPersonSpClassLoaded(SpClassPersonDy spClass);
    }

    public interface loadSpecialClassListCallBack {
        void onDataNotAvailable();

        void onSpecialClassListLoaded(List<SpClass> spClassList);
    }

    public interface loadHotCategoryCallBack {
        void onDataNotAvailable();

        void onHotCategoryLoaded(List<SpClassCategory> spClassCategoryList);
    }

    public interface signSpClassCallBack {
        void onDataNotAvailable();

        void onSpClassSign(boolean success, String message);
    }

    public interface goInExamCallback {
        void onDataNotAvailable();

        void onGoInExam(Integer examId);
    }

    /**
     * Every Model method returns void and reports only through the callback passed as its last
     * argument.
     */
    public interface Model {

        void getStaticSpecialClass(Integer subjectId, loadStaticSpClassCallBack callBack);

        void getPersonSpecialClass(Integer subjectId, loadPersonSpClassCallBack callBack);

        void loadHotCategory(loadHotCategoryCallBack callBack);

        /**
         * The six list parameters match the Presenter's list methods, except that the fourth is
         * named sortId here and cateId there.
         */
        void loadSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer sortId, Integer orderBy, Integer haveSign, loadSpecialClassListCallBack callBack);

        void signSpClass(Integer id, signSpClassCallBack callBack);
    }


    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter {

        void loadPersonSpecialClassExam(Integer subjectId);

        void loadPersonSpecialClassCourse(Integer subjectId);

        void loadStaticSpecialClass(Integer subjectId);

        void loadPersonSpecialClass(Integer subjectId);

        void loadSpecialCategoryType();

        /**
         * loadSpecialClassList, refreshSpecialClassList and loadMoreSpecialClassList share one
         * signature, as do the three ...My methods, so the method chosen distinguishes the
         * request, not its arguments.
         */
        void loadSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        void refreshSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        void loadMoreSpecialClassList(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        /**
         * SpClassAdapter calls this on a row click with the clicked item and passes the adapter's
         * src value as isFree.
         */
        void loadSpecialClassDetail(SpClass spClass, Integer isFree);

        void loadSpecialClassMy(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        void getMoreSpecialClassMy(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        void refreshSpecialClassMy(Integer lastId, Integer lastSignupUserCount, Integer pageSize, Integer cateId, Integer orderBy, Integer haveSign);

        void spClassSign(Integer id);
    }

}
