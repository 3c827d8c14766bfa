/*
 * Turns JSON strings into player data with one Jackson ObjectMapper and reports the results
 * through the PlayerContract callbacks that PlayerPresenter supplies. loadPlayData parses an array
 * of PlayerItem, loadChapterList parses a list of PlayCourseWare, and courseLesson2Json serializes
 * one PlayCourseWare back to a string. Each method runs synchronously on the caller's thread, so
 * any callback fires before the method returns.
 */
package com.elleza.coursewareplayer.model;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.bean.PlayCourseWare;
import com.elleza.coursewareplayer.bean.PlayerItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlayerModel implements PlayerContract.PlayerModel {
    private ObjectMapper mMapper;
    private Context mContext;

    public PlayerModel(Context context) {
        this.mContext = context;
        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Ignoring unknown properties lets JSON with extra keys still map onto the beans
            // instead of throwing.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
    }

    @Override
    public void loadPlayData(String playData, PlayerContract.LoadPlayDataCallback callback) {
        PlayerItem[] result;
        List<PlayerItem> courseFileList = new ArrayList<>();
        try {
            result = mMapper.readValue(playData, PlayerItem[].class);
            // A null result, an empty array or a parse error is reported through
            // onDataNotAvailable.
            if (result != null && result.length > 0) {
                // Copies the array into a new ArrayList so the callback receives a List.
                for (PlayerItem playerItem : result) {
                    courseFileList.add(playerItem);
                }
                callback.playDataLoaded(courseFileList);
            } else {
                callback.onDataNotAvailable();
            }
        } catch (IOException e) {
            e.printStackTrace();
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void courseLesson2Json(PlayCourseWare playCourseWare, PlayerContract.CourseLesson2JsonCallback callback) {
        try {
            String courseLesson2Json = mMapper.writeValueAsString(playCourseWare);
            callback.courseLesson2Json(courseLesson2Json);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadChapterList(String chapters, PlayerContract.LoadChapterListCallback callback) {
        List<PlayCourseWare> courseWareList = null;
        try {
            courseWareList = mMapper.readValue(
                    chapters, new TypeReference<List<PlayCourseWare>>() {});
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A parse failure or a JSON literal null leaves the list null, and the method returns
        // without any callback. By contrast, "[]" still reaches chapterListLoaded as an empty
        // list.
        if (courseWareList == null) {
            return;
        }
        callback.chapterListLoaded(courseWareList);
    }

}
