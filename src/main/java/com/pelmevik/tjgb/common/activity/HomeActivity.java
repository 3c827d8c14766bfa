/*
 * Runs the app's main screen: a radio group switches between five tab fragments, which are kept
 * alive and hidden or shown rather than replaced. Each tab fragment is looked up by its tag and
 * created only the first time. Some tabs also send a signal when chosen: the course tab posts a
 * sticky CourseEvent carrying mCateId, and the personal tab sends a broadcast. On every resume,
 * the activity asks the update service for version data and shows an update dialog when the latest
 * code is higher than the current one. On stop while in the background, a pending patch flag is
 * cleared and the process is killed through SophixManager.
 */
package com.pelmevik.tjgb.common.activity;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.CourseEvent;
import com.pelmevik.tjgb.common.update.AppVersion;
import com.pelmevik.tjgb.common.util.UpdateAppHttpUtil;
import com.pelmevik.tjgb.course.view.CourseMainFragment;
import com.pelmevik.tjgb.home.view.HomeMainFragment;
import com.pelmevik.tjgb.my.view.PersonalMainFragment;
import com.pelmevik.tjgb.specialClass.view.SpecialClassMainFragment;
import com.pelmevik.tjgb.substantiveClass.view.SubstantiveClassMainFragment;
import com.taobao.sophix.SophixManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：主界面
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Tags under which each tab fragment is added, so switchFragment and hideAllFragment can find
     * existing instances instead of creating duplicates.
     */
    public static final String TAG_HOME = "home_tag_home";
    public static final String TAG_COURSE = "home_tag_course";
    public static final String TAG_SUB = "home_tag_sub";
    public static final String TAG_SPE = "home_tag_spe";
    public static final String TAG_MY = "home_tag_my";
    public static final String TAG_NEWS = "home_tag_news";

    @BindView(R.id.activity_home_radioGroup)
    RadioGroup mRadioGroup;
    //首页的RadioButton
    @BindView(R.id.activity_home_radio_home)
    BGABadgeRadioButton mHomeRadioButton;
    //课程RadioButton
    @BindView(R.id.activity_home_radio_course)
    RadioButton mCourseRadioButton;
    /**
     * Category id sent to the course tab in CourseEvent. switchWeekCourse sets it and switchCourse
     * resets it to 0. It stays in place for later course-tab clicks, so after switchWeekCourse(7)
     * a manual tap on the course tab still sends 7.
     */
    private int mCateId = 0;

    /**
     * Created once in onCreate and used only by the update callback's parseJson to read the
     * version objects.
     */
    ObjectMapper mMapper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Locks the screen to portrait before the content view is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the switchFragment call below needs mHomeRadioButton to be bound.
        ButterKnife.bind(this);

        // Shows the home tab first; the bound click listener is not involved here, so the home
        // fragment is added directly.
        switchFragment(mHomeRadioButton);

        if (mMapper == null) {
            mMapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so extra fields in the server's version objects
            // do not make readValue throw.
            mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }

        // setStatusBarColor exists only from API 21, and it takes effect only with the
        // system-bar-background flag set and the translucent flag cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0及以上
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.title_textColor));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The update check runs on every resume, not only at launch, so returning from another
        // activity or from the background triggers a new request.
        updateApp();
    }

    @Override
    protected void onStop() {
        if (!isAppOnForeground()) {
            // 应用处于后台时，如有待生效的补丁则安全结束进程
            SharedPreferences sharedPreferences = getSharedPreferences("com.pelmevik.tjgb", MODE_PRIVATE);
            if (sharedPreferences.getBoolean("patch_relaunch", false)) {
                // commit writes synchronously and returns whether it succeeded. The flag is
                // cleared before the kill so the next stop does not kill the process again, and
                // the process is killed only if that write succeeded.
                if (sharedPreferences.edit().putBoolean("patch_relaunch", false).commit()) {
                    SophixManager.getInstance().killProcessSafely();
                }
            }
        }
        super.onStop();
    }

    /**
     * 程序是否在前台
     */
    public boolean isAppOnForeground() {

        // Looks for a running process named after this package with foreground importance. A null
        // process list counts as background, which lets onStop take the kill path.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.processName.equals(packageName)
                    && appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    //APP检查更新
    public void updateApp() {

        Map<String, String> params = new HashMap<>();
        // Sends the installed versionCode and osType "0" as request parameters; because
        // setPost(false) is used, they go with a GET request.
        params.put("code", String.valueOf(AppUpdateUtils.getVersionCode(this)));
        params.put("osType", "0");

        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                .setHttpManager(new UpdateAppHttpUtil())
                //更新地址
                .setUpdateUrl(ServerSetting.url("https://www.training-portal.example/phone/version/getVersion"))
                .setPost(false)
                .setParams(params)
                .setTopPic(R.mipmap.lib_update_app_top_bg)
                .setThemeColor(0xFFFFAC5D)
                .showIgnoreVersion()
                .build()
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // Returned as is when parsing fails or no newer version is found, so
                        // setUpdate("Yes") is only ever called on the success path below.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optString returns an empty string when "data" is missing. new
                            // JSONObject("") then throws a JSONException, which is caught below.
                            String data = jsonObject.optString("data");

                            JSONObject jsObject = new JSONObject(data);
                            String curr = jsObject.optString("curr");
                            String latest = jsObject.optString("latest");

                            AppVersion currVersion = null;
                            AppVersion latestVersion = null;

                            // An empty curr or latest leaves its AppVersion null, and the
                            // comparison below then offers no update.
                            if (!TextUtils.isEmpty(curr))
                                currVersion = mMapper.readValue(curr, AppVersion.class);
                            if (!TextUtils.isEmpty(latest))
                                latestVersion = mMapper.readValue(latest, AppVersion.class);

                            // Codes are compared as integers, not strings. For example, curr "9"
                            // and latest "10" gives 9 < 10, so an update is offered, whereas a
                            // string comparison would rank "9" above "10".
                            if (currVersion != null && latestVersion != null &&
                                currVersion.getCode() != null && latestVersion.getCode() != null &&
                                Integer.valueOf(currVersion.getCode()) < Integer.valueOf(latestVersion.getCode())) {

                                // The forced-update flag is read from the current version's
                                // forceFlag: a value of 1 makes the dialog mandatory, and any
                                // other value leaves it optional.
                                updateAppBean.setUpdate("Yes")
                                        .setNewVersion(latestVersion.getVersion())
                                        .setApkFileUrl(latestVersion.getAddress())
                                        .setUpdateLog(latestVersion.getMemo())
                                        .setConstraint(currVersion.getForceFlag() == 1);//强制更新

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Called by UpdateAppManager when the parsed bean marks an update; it only
                        // opens the update dialog.
                        updateAppManager.showDialogFragment();

                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp() {

                    }
                });

    }

    /**
     * Resets the category to 0 before selecting the course tab, so the CourseEvent carries no week
     * filter. performClick checks the radio button and fires its bound listener.
     */
    public void switchCourse() {
        mCateId = 0;
        mCourseRadioButton.performClick();
        switchFragment(mCourseRadioButton);
    }

    /**
     * Only performClick is called here. The bound click listener then runs switchFragment with the
     * course button, which posts CourseEvent with this cateId.
     */
    public void switchWeekCourse(int cateId) {
        mCateId = cateId;
        mCourseRadioButton.performClick();
    }

    /**
     * 用于点击radio后转换显示不同的Fragment
     * @param radioButton 被点击的radio
     */
    @OnClick({R.id.activity_home_radio_home,R.id.activity_home_radio_course,
            R.id.activity_home_radio_sub,R.id.activity_home_radio_spe,
            R.id.activity_home_radio_my})
    public void switchFragment(RadioButton radioButton) {
        // Resolves the fragment and tag for the clicked radio id and runs that tab's side effect.
        // It then hides every tab and either adds the chosen fragment or shows it again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = null;
        String tag = null;
        switch (radioButton.getId()) {
            case R.id.activity_home_radio_home:
                tag = TAG_HOME;
                current = fragmentManager.findFragmentByTag(tag);
                if (current == null) {
                    current = new HomeMainFragment();
                }
                // Clears the badge on the home tab whenever that tab is chosen.
                mHomeRadioButton.hiddenBadge();
                break;
            case R.id.activity_home_radio_course:
                tag = TAG_COURSE;
                current = fragmentManager.findFragmentByTag(tag);
                if (current == null) {
                    current = new CourseMainFragment();
                }
                // Posted as sticky, so a CourseMainFragment created just now still receives the
                // latest event when it subscribes later. The event holds 1 and the current
                // mCateId.
                EventBus.getDefault().postSticky(CourseEvent.getInstance(1, mCateId));

                break;

            case R.id.activity_home_radio_spe:
                tag = TAG_SPE;
                current = fragmentManager.findFragmentByTag(tag);
                if (current == null) {
                    current = new SpecialClassMainFragment();
                    //为特色班传showBack标志
                    Bundle bundle = new Bundle();
                    // Arguments are set only on a new instance, so a reused fragment keeps its
                    // original showBack value.
                    bundle.putBoolean("showBack", false);
                    current.setArguments(bundle);
                }
                break;

            case R.id.activity_home_radio_sub:
                tag = TAG_SUB;
                current = fragmentManager.findFragmentByTag(tag);
                if (current == null) {
                    current = new SubstantiveClassMainFragment();
                    //为该班级页面传showBack标志
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("showBack", false);
                    current.setArguments(bundle);
                }
                break;

            case R.id.activity_home_radio_my:
                tag = TAG_MY;
                current = fragmentManager.findFragmentByTag(tag);
                if (current == null) {
                    current = new PersonalMainFragment();
                }

                //发送广播通知个人页面
                Intent intent = new Intent();
                intent.setAction(PersonalMainFragment.ACTION_FROM_HOME);
                intent.putExtra("flag", 1);
                sendBroadcast(intent);

                break;


        }
        // All tabs are hidden first so that only the chosen fragment stays visible after the add
        // or show below.
        hideAllFragment(fragmentManager);
        // On first use the fragment is added under its tag, so later lookups find it.
        // commitAllowingStateLoss avoids an exception if the switch happens after the state has
        // been saved.
        if (!current.isAdded()) {
            fragmentManager.beginTransaction()
                    .add(R.id.activity_home_container, current, tag).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction()
                    .show(current).commitAllowingStateLoss();
            // Showing a hidden fragment does not rerun its lifecycle, so onResume is called
            // directly to let the tab refresh its content.
            current.onResume();
        }

    }

    /**
     * Hides each tab fragment that has been added, in its own transaction. Tags not found return
     * null and are skipped.
     */
    private void hideAllFragment(FragmentManager fragmentManager) {
        Fragment hFr = fragmentManager.findFragmentByTag(TAG_HOME);
        Fragment cFr = fragmentManager.findFragmentByTag(TAG_COURSE);
        Fragment speFr = fragmentManager.findFragmentByTag(TAG_SPE);
        Fragment subFr = fragmentManager.findFragmentByTag(TAG_SUB);
        Fragment mFr = fragmentManager.findFragmentByTag(TAG_MY);
        if (hFr != null) fragmentManager.beginTransaction().hide(hFr).commitAllowingStateLoss();
        if (cFr != null) fragmentManager.beginTransaction().hide(cFr).commitAllowingStateLoss();
        if (speFr != null) fragmentManager.beginTransaction().hide(speFr).commitAllowingStateLoss();
        if (subFr != null) fragmentManager.beginTransaction().hide(subFr).commitAllowingStateLoss();
        if (mFr != null) fragmentManager.beginTransaction().hide(mFr).commitAllowingStateLoss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the launcher's home screen instead of finishing the activity, so the activity
        // stays in its task. Returning false signals that the key was not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK)// 点击后退按钮的
        {
            // 主页面界面点击后退会回到手机主屏幕
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);

            return false;// 不响应这个事件
        }
        else {
            return super.onKeyDown(keyCode, event);
        }

    }

}
