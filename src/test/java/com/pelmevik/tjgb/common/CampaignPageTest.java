package com.pelmevik.tjgb.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.StandIn;
import com.pelmevik.tjgb.common.activity.HomeActivity;
import com.pelmevik.tjgb.common.activity.activitiesWebView;
import com.pelmevik.tjgb.common.events.HomeEvent;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.exam.bean.ResQuestion;
import com.pelmevik.tjgb.exercise.activity.ExerciseDetailActivity;
import com.pelmevik.tjgb.login.activity.LoadingActivity;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampaignPageTest {

    @After
    public void tearDown() {
        // The splash hands its ad on as a sticky event, which would reach every later home screen.
        EventBus.getDefault().removeStickyEvent(HomeEvent.class);
    }

    /**
     * Splash ad of type 6 -> login (signed in) -> home screen, which opens the campaign page; the
     * page's script reaches the app through JSToNative: it starts the campaign's practice and
     * sends the home screen on to promoted content.
     */
    @Test
    public void campaignAdOpensThePageWhoseScriptStartsAPractice() {
        // The first ad of the seed leads to the campaign page of seed-common.json for this test.
        ObjectNode ad = (ObjectNode) StandIn.server().data().path("ads").get(0);
        String adUrl = ad.path("url").asText();
        ad.put("url", "campaign/study-month.html");
        try {
            openCampaignAndStartItsPractice();
        } finally {
            ad.put("url", adUrl);
        }
    }

    private void openCampaignAndStartItsPractice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                .edit().putBoolean("common_key_guide", true).commit();
        StandIn.signIn("student");

        LoadingActivity launcher = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Banner banner = launcher.findViewById(R.id.banner);
        StandIn.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2, 20);
        // The first ad (item 1 of the looping banner) is the one the user taps.
        banner.stop();
        banner.setCurrentItem(1, false);
        RecyclerView ads = (RecyclerView) banner.getViewPager2().getChildAt(0);
        StandIn.waitFor(() -> ads.getLayoutManager().findViewByPosition(1) != null, 10);
        ads.getLayoutManager().findViewByPosition(1).performClick();
        Intent login = shadowOf(launcher).getNextStartedActivity();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Intent home = shadowOf(loginActivity).getNextStartedActivity();
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        Intent page = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(activitiesWebView.class.getName(), page.getComponent().getClassName());

        activitiesWebView pageActivity = Robolectric.buildActivity(activitiesWebView.class, page).setup().get();
        WebView webView = pageActivity.findViewById(R.id.activity_player);
        assertEquals(StandIn.server().url() + "campaign/study-month.html", shadowOf(webView).getLastLoadedUrl());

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

        // {url, flag, id}: flag 0 is a course.
        script.commonGoTo("{\"url\":\"\",\"flag\":0,\"id\":5}");
        Intent course = shadowOf(homeActivity).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(5, course.getIntExtra("data", 0));

        // A link to another page of the site opens here; one to an outside site goes to a browser.
        String rules = StandIn.server().url() + "campaign/rules.html";
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, rules);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/");
        assertEquals(rules, shadowOf(webView).getLastLoadedUrl());
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/", browser.getDataString());

        pageActivity.findViewById(R.id.tv_close).performClick();
        // ButterKnife takes one click per turn of the main thread; the turn ends here.
        ShadowLooper.idleMainLooper();
        assertTrue(pageActivity.isFinishing());
    }
}
