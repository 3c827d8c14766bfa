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

    /**
     * The three list methods match the presenter's load, loadMore and refresh calls for the class
     * list.
     */
    public interface SpecialClassView extends BaseView {
        void showSpecialClassListView(List<SpClass> spClassList);

        void getMoreSpecialClassListView(List<SpClass> spClassList);

        void refreshSpecialClassListView(List<SpClass> spClassList);

        void toSpecialClassDetail(SpClass spClass);
    }

    /**
     * My-classes screen. It pairs with loadSpecialClassMy, getMoreSpecialClassMy and
     * refreshSpecialClassMy, plus the hot category list.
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

        void onSpClassSign(boolean pd, String result);
    }

    public interface goInExamCallback {
        void onDataNotAvailable();

        void onGoInExam(Integer examId);
    }

    /**
     * Every Model call reports back only through its callback; onDataNotAvailable is the failure
     * path every callback declares.
     */
    public interface Model {

        void getStaticSpecialClass(Integer subjectId, loadStaticSpClassCallBack callBack);

        void getPersonSpecialClass(Integer subjectId, loadPersonSpClassCallBack callBack);

        void loadHotCategory(loadHotCategoryCallBack callBack);

        /**
         * Parameter order here is cateType, cateId, orderBy, orderType. The Presenter list methods
         * take orderBy and orderType before cateType and cateId, so match by name when forwarding.
         */
        void loadSpecialClassList(Integer pageIndex, Integer pageSize, Integer cateType, Integer cateId, Integer orderBy, Integer orderType, loadSpecialClassListCallBack callBack);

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

        void loadSpecialClassList(Integer pageIndex, Integer pageSize, Integer orderBy, Integer orderType, Integer cateType, Integer cateId);

        void refreshSpecialClassList(Integer pageIndex, Integer pageSize, Integer orderBy, Integer orderType, Integer cateType, Integer cateId);

        void loadMoreSpecialClassList(Integer pageIndex, Integer pageSize, Integer orderBy, Integer orderType, Integer cateType, Integer cateId);

        /**
         * SpClassAdapter passes its src value as the second argument.
         */
        void loadSpecialClassDetail(SpClass spClass, Integer isFree);

        void loadSpecialClassMy(Integer pageIndex, Integer pageSize, Integer orderBy, Integer orderType, Integer cateType, Integer cateId);

        void getMoreSpecialClassMy(Integer pageIndex, Integer pageSize, Integer orderBy, Integer orderType, Integer cateType, Integer cateId);

        void refreshSpecialClassMy(Integer pageIndex, Integer pageSize, Integer orderBy, Integer orderType, Integer cateType, Integer cateId);

        void spClassSign(Integer id);
    }

}
