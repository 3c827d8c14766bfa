/*
 * Plays course content in a portrait WebView, loading the path held by the PlayerItem passed under
 * the intent extra "data" and exposing an AndroidtoJs object to page scripts as "Course". When the
 * page asks for a fullscreen custom view, such as a video, the chrome client moves that view into
 * an overlay FrameLayout and switches to landscape. Hiding it restores portrait.
 * onConfigurationChanged then applies or removes the fullscreen window flags to match the
 * orientation, and reloads the page on return to portrait.
 */
package com.elleza.coursewareplayer.view;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elleza.coursewareplayer.R;
import com.elleza.coursewareplayer.bean.PlayerItem;
import com.elleza.coursewareplayer.model.AndroidtoJs;

/**
 * 竖屏SCORM播放器
 */
public class VerticalScormPlayer extends AppCompatActivity {

    WebView webView;
    private AndroidtoJs mAndroidtoJs = new AndroidtoJs();
    private FrameLayout mLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_scorm_player);
        webView = findViewById(R.id.wv_player);

        mLayout = findViewById(R.id.fl_video);
        setupWebView();
        webView.setWebChromeClient(new MyWebChromeClient());
        // The intent must carry a PlayerItem under "data"; a missing extra makes item null and the
        // getDataPath call fails.
        PlayerItem item = (PlayerItem) getIntent().getSerializableExtra("data");
        // The interface is registered before loadUrl so the "Course" object is present when the
        // page's scripts first run.
        webView.addJavascriptInterface(mAndroidtoJs, "Course");
        webView.loadUrl(item.getDataPath());

        findViewById(R.id.tv_player_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is cleared so that no
        // later callback can use the destroyed instance.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always closes the player; it never steps back through WebView history.
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化WebView
     */
    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient());

        // Cache and history are cleared on each launch, so LOAD_CACHE_ELSE_NETWORK below can only
        // reuse resources cached during this run.
        webView.clearCache(true);                    //清除缓存
        webView.clearHistory();                      //清除历史

        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSetting.setSupportZoom(true);      //支持缩放
        webSetting.setBuiltInZoomControls(true); //设置显示缩放按钮
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);   //开启 DOM storage API
        webSetting.setJavaScriptEnabled(true);   //支持 js
        webSetting.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置 缓存模式
    }


    private class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // If a custom view is already shown, the new one is refused by telling its callback it
            // is hidden at once, and the current one stays on screen.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);

            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            // Brings the overlay above the WebView so the fullscreen view covers the page.
            mLayout.bringToFront();

            //横屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();

            if (mCustomView == null) {
                return;
            }

            // Undoes the show steps in reverse, and clears mCustomView so a later show request is
            // accepted again. Exceptions from the callback are ignored so that the switch back to
            // portrait still happens.
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //竖屏显示
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //获取屏幕的朝向
        int orientation = newConfig.orientation;
        switch (orientation) {

            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                //横屏时全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                break;

            case Configuration.ORIENTATION_PORTRAIT: //竖屏
                //竖屏时退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


                // The page is reloaded on each switch to portrait, for example after fullscreen
                // video ends, so the page starts again from a fresh load.
                webView.reload();
                break;
        }
    }

}
