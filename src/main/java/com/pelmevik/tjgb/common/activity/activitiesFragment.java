package com.pelmevik.tjgb.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.JSToNative;

/**
 * Campaign / event web page. Loads the address in the host activity's "data" extra and shows the
 * page's own title. The page's script reaches the app through JSToNative (open a course, go to
 * promoted content, start a practice, read a notice).
 */
public class activitiesFragment extends Fragment {

    @BindView(R.id.activity_player)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTitle;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The page's calls into the app. JSToNative starts activities from the context it is
        // given, so it gets the activity.
        mWebView.addJavascriptInterface(new JSToNative(getActivity()), "JSToNative");
        // Links to the campaign's own site open inside this page. Others go to an outside browser,
        // where their script can't reach the app through JSToNative.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String campaign = getActivity().getIntent().getStringExtra("data");
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(campaign).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mTitle != null && !TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                }
            }
        });

        String url = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The page and its script interface go with the view.
        mWebView.removeJavascriptInterface("JSToNative");
        mWebView.destroy();
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick(R.id.tv_close)
    void Onclick() {
        getActivity().finish();
    }
}
