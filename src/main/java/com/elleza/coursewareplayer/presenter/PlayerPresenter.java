/*
 * Connects the view to the model. Each load or play request goes to PlayerModel with an anonymous
 * callback, and that callback forwards the result to the matching PlayerView method. File playback
 * and quality changes go straight to the view. Because the model shown calls back synchronously,
 * the view is updated before each presenter method returns.
 */
package com.elleza.coursewareplayer.presenter;

import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.bean.PlayCourseWare;
import com.elleza.coursewareplayer.bean.PlayerItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerPresenter implements PlayerContract.PlayerPresenter {

    private PlayerContract.PlayerModel mPlayerModel;
    private PlayerContract.PlayerView mPlayerView;

    public PlayerPresenter(PlayerContract.PlayerModel playerModel, PlayerContract.PlayerView playerView) {
        this.mPlayerModel = playerModel;
        this.mPlayerView = playerView;
    }

    @Override
    public void loadPlayData(String playData) {
        mPlayerModel.loadPlayData(playData, new PlayerContract.LoadPlayDataCallback() {
            @Override
            public void playDataLoaded(List<PlayerItem> playerItems) {
                mPlayerView.showFileListView(playerItems);
            }

            @Override
            public void onDataNotAvailable() {
                // A failed or empty load still reaches the view as an empty list, so the file list
                // is redrawn either way.
                mPlayerView.showFileListView(new ArrayList<PlayerItem>());
            }
        });
    }

    @Override
    public void playCourseLesson(PlayCourseWare playCourseWare, final Integer wareType) {
        mPlayerModel.courseLesson2Json(playCourseWare, new PlayerContract.CourseLesson2JsonCallback() {
            @Override
            public void courseLesson2Json(String jsonStr) {
                mPlayerView.showPlayCourseLessonView(jsonStr, wareType);
            }

            // Left empty; the shown model never calls this method, so a serialization failure
            // leaves the view unchanged.
            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void playCourseFile(PlayerItem courseFile) {
        mPlayerView.showPlayCourseFileView(courseFile);
    }

    @Override
    public void loadChapterList(String chapters) {
        mPlayerModel.loadChapterList(chapters, new PlayerContract.LoadChapterListCallback() {
            @Override
            public void chapterListLoaded(List<PlayCourseWare> playCourseWareList) {
                mPlayerView.showChapterListView(playCourseWareList);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    @Override
    public void changeVideoQuality(String videoId) {
        mPlayerView.afterChangeVideoQuality(videoId);
    }
}
