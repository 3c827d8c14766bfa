package com.pelmevik.tjgb.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.activity.activitiesWebView;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.login.activity.LoadingActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {

    /**
     * Splash ad of type 6 -> login (signed in) -> home screen, which opens the campaign page; the
     * page's script reaches the app through JSToNative and starts the campaign's practice.
     */
    @Test
    public void campaignAdOpensThePageWhoseScriptStartsAPractice() {
        StandIn.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                .edit().putBoolean("common_key_guide", true).commit();
        StandIn.signIn("student");

        LoadingActivity launcher = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Banner banner = launcher.findViewById(R.id.banner);
        StandIn.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2, 20);
        RecyclerView ads = (RecyclerView) banner.getViewPager2().getChildAt(0);
        StandIn.waitFor(() -> ads.getLayoutManager().findViewByPosition(banner.getCurrentItem()) != null, 10);
        // The seed's first ad: the page notice.html, type 6 (a campaign page).
        ads.getLayoutManager().findViewByPosition(banner.getCurrentItem()).performClick();
        Intent login = shadowOf(launcher).getNextStartedActivity();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Intent home = shadowOf(loginActivity).getNextStartedActivity();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent page = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(activitiesWebView.class.getName(), page.getComponent().getClassName());

        activitiesWebView pageActivity = Robolectric.buildActivity(activitiesWebView.class, page).setup().get();
        WebView webView = pageActivity.findViewById(R.id.activity_player);
        assertEquals(StandIn.server().url() + "notice.html", shadowOf(webView).getLastLoadedUrl());

        JSToNative script = (JSToNative) shadowOf(webView).getJavascriptInterface("JSToNative");
        script.commonPractice(801);
        ShadowActivity shadow = shadowOf(pageActivity);
        StandIn.waitFor(() -> shadow.peekNextStartedActivity() != null, 10);
        Intent practice = shadow.getNextStartedActivity();
        assertEquals(ExerciseDetailActivity.class.getName(), practice.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<ResQuestion> questions = (List<ResQuestion>) practice.getSerializableExtra("exam.detail.model");
        assertEquals(2, questions.size());
        assertEquals(Integer.valueOf(8012), questions.get(1).getId());
        assertEquals(801, practice.getIntExtra("exam.detail.id", 0));

        pageActivity.findViewById(R.id.tv_close).performClick();
        assertTrue(pageActivity.isFinishing());
    }
}
