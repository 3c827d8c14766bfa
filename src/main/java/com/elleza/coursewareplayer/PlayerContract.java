/*
 * Declares the view, presenter and model roles for the courseware player and the callbacks that
 * carry model results back. Presenter methods take ids or items, ask the model, and answer through
 * the view. Every callback has a success method and onDataNotAvailable for failure.
 */
package com.elleza.coursewareplayer;

import com.elleza.coursewareplayer.bean.PlayCourseWare;
import com.elleza.coursewareplayer.bean.PlayerItem;

import java.util.List;

public class PlayerContract {
    public interface PlayerView {

        void showPlayCourseFileView(PlayerItem playerItem);
        void showPlayCourseLessonView(String path, Integer index);

        void showChapterListView(List<PlayCourseWare> playCourseWareList);
        void showFileListView(List<PlayerItem> playerItemList);

        void afterChangeVideoQuality(String host);
    }


    public interface PlayerPresenter {
        void playCourseFile(PlayerItem playerItem);
        void playCourseLesson(PlayCourseWare course, Integer index);

        void loadPlayData(String courseId);
        void loadChapterList(String courseId);

        /**
         * The quality choice is passed as a string, and the view learns the outcome as a host
         * string through afterChangeVideoQuality.
         */
        void changeVideoQuality(String highOrLow);
    }


    public interface PlayerModel {
        void loadPlayData(String courseId, LoadPlayDataCallback loadPlayDataCallback);
        void loadChapterList(String courseId, LoadChapterListCallback loadChapterListCallback);
        /**
         * The result arrives as a path through CourseLesson2JsonCallback, the same type that
         * showPlayCourseLessonView accepts.
         */
        void courseLesson2Json(PlayCourseWare course, CourseLesson2JsonCallback courseLesson2JsonCallback);
    }

    public interface LoadChapterListCallback {
        void chapterListLoaded(List<PlayCourseWare> playCourseWareList);
        void onDataNotAvailable();
    }

    public interface LoadPlayDataCallback {
        void playDataLoaded(List<PlayerItem> playerItemList);
        void onDataNotAvailable();
    }


    public interface CourseLesson2JsonCallback {
        void courseLesson2Json(String path);
        void onDataNotAvailable();
    }
}
