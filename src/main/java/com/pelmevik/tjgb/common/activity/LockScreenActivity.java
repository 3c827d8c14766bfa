/*
 * Shows a playback control screen that can appear over the lock screen. It reads a title, content,
 * subtitle, playing state and position from its starting intent. The play, pause, previous and
 * next buttons post ScreenEvent commands on the default EventBus. The screen also subscribes to
 * ToScreenEvent to update its subtitle, and it is registered with EventBus in onCreate and
 * unregistered in onDestroy.
 */
package com.pelmevik.tjgb.common.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.SystemBarTintManager;
import com.elleza.coursewareplayer.event.ScreenEvent;
import com.elleza.coursewareplayer.event.ToScreenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockScreenActivity extends AppCompatActivity {
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.ib_pause)
    ImageButton ibPause;
    @BindView(R.id.tc_time)
    TextClock tcTime;
    @BindView(R.id.tv_course_info_content)
    TextView content;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_sub_title)
    TextView subTitle;


    private Unbinder mBinder;
    private String name;
    private String contentText;
    /**
     * Position read from the intent, defaulting to 0, and passed back unchanged with every play
     * and pause command.
     */
    private int playPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window flags are added before super.onCreate so the window is set up to show over,
        // and dismiss, the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which is why these calls come ahead
        // of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_SWIPE_TO_DISMISS);
        // The translucent flag and the tint manager are applied only from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.action_bar);
        }
        setContentView(R.layout.fragment_lock_screen);

        // 隐藏ActionBar
        getSupportActionBar().hide();

        mBinder = ButterKnife.bind(this);
        // Registration here has to be matched by the unregister in onDestroy; otherwise EventBus
        // keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        name = getIntent().getStringExtra("name");
        contentText = getIntent().getStringExtra("content");
        // 根据播放状态显示播放或暂停按钮
        int playing = getIntent().getIntExtra("playing", 0);
        // A playing value of 0, which is also the value when the extra is missing, shows the play
        // button. Any other value shows the pause button.
        if (playing == 0) {
            ibPlay.setVisibility(View.VISIBLE);
            ibPause.setVisibility(View.GONE);
        } else {
            ibPlay.setVisibility(View.GONE);
            ibPause.setVisibility(View.VISIBLE);
        }
        playPosition = getIntent().getIntExtra("position", 0);
        title.setText(name);
        content.setText(contentText);
        subTitle.setText(getIntent().getStringExtra("subTitle"));
    }

    //设置状态栏透明的方法
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Adds or clears only the translucent-status bit, leaving the window's other flags
        // unchanged.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @OnClick({R.id.ib_play, R.id.ib_pause, R.id.ib_pre, R.id.ib_next})
    void Onclick(View view) {
        // Each tap switches the two buttons at once without waiting for the player. Play sends
        // code "4" and pause sends "6", both with playPosition, while previous ("3") and next
        // ("5") send the code alone and also show the pause button.
        switch (view.getId()) {
            case R.id.ib_play:
                ibPlay.setVisibility(View.GONE);
                ibPause.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(ScreenEvent.getInstance("4", 0, "", playPosition));
                break;
            case R.id.ib_pause:
                ibPlay.setVisibility(View.VISIBLE);
                ibPause.setVisibility(View.GONE);
                EventBus.getDefault().post(ScreenEvent.getInstance("6", 0, "", playPosition));
                break;
            case R.id.ib_pre:
                ibPlay.setVisibility(View.GONE);
                ibPause.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(ScreenEvent.getInstance("3"));
                break;
            case R.id.ib_next:
                ibPlay.setVisibility(View.GONE);
                ibPause.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(ScreenEvent.getInstance("5"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and listeners; the unregister call that follows stops
        // further ToScreenEvent delivery.
        mBinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听发送给锁屏界面的消息
     *
     * @param screenEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(ToScreenEvent screenEvent) {
        // Only message "1" changes the screen; any other message is ignored.
        switch (screenEvent.message) {
            case "1"://章名
                subTitle.setText(screenEvent.title);
                break;
        }
    }
}
