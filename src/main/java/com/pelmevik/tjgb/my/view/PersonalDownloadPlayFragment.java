/*
 * Reads a chapter from the hosting activity's intent extra "data", turns its course files into a
 * JSON array for local playback, and hands that array and the chapter name to the player view.
 * onCreateView finds the player view and reads the chapter before calling initData, which needs
 * both. Leaving through the player's own back button or the activity's back key calls onDestory on
 * the player and then finishes the activity.
 */
package com.pelmevik.tjgb.my.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.bean.CourseChapter;
import com.pelmevik.tjgb.course.bean.Coursefile;
import com.elleza.coursewareplayer.view.PlayerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalDownloadPlayFragment extends Fragment {

    /**
     * Public so that the hosting activity can release the player on the back key.
     */
    public PlayerView mPlayerView;
    private CourseChapter mCourseChapter;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View fgView = inflater.inflate(R.layout.fragment_personal_download_play, container, false);
        mPlayerView = fgView.findViewById(R.id.pv_personal_download_play);

        mCourseChapter = (CourseChapter) getActivity().getIntent().getSerializableExtra("data");

        initData();

        return fgView;
    }

    /**
     * 播放操作数据
     */
    private void initData() {

        // With no chapter or no file list, the player is never given data or a back listener.
        if (mCourseChapter == null || mCourseChapter.getCourseFiles() == null) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mCourseChapter.getCourseFiles().size(); i++) {
                Coursefile courseFile = mCourseChapter.getCourseFiles().get(i);

                JSONObject jsonObject = new JSONObject();

                int fileType = courseFile.getFileType();

                jsonObject.put("courseId", courseFile.getCourseId());
                jsonObject.put("lessonId", courseFile.getLessonId());
                // Positions are 1-based, so three files give entries with orderIndex and name 1, 2
                // and 3.
                jsonObject.put("orderIndex",i + 1);
                jsonObject.put("name", i + 1);


                // File type 0 goes to the player as type 0 and file type 1 as type 2. Any other
                // type leaves the entry without dataPath or type.
                if (fileType == 0) {
                    jsonObject.put("dataPath", courseFile.getFileUrl());
                    jsonObject.put("type", 0);

                } else if (fileType == 1) {

                    jsonObject.put("dataPath", courseFile.getFileUrl());
                    jsonObject.put("type", 2);
                }

                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mPlayerView.setPlayLocalData(jsonArray.toString(), mCourseChapter.getName());
        mPlayerView.changeScreenModeUI();

        mPlayerView.setOnBackListener(new PlayerView.OnBackListener() {
            @Override
            public void onBackClickListener() {
                mPlayerView.onDestory();
                getActivity().finish();
            }
        });
    }
}
