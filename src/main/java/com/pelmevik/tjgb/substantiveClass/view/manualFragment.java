package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;

/**
 * 学员手册 as a web page: loads the manual address from the host intent's "data" extra in the
 * WebView. manualPdfFragment shows the same manual page by page.
 */
public class manualFragment extends Fragment {
    WebView mWebView;
    TextView mTitle;

    private Unbinder mUnbinder;

    public manualFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manual, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTitle.setText("学员手册");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Links open inside this view instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getActivity().getIntent().getStringExtra("data");
        if (url != null) {
            mWebView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    void Onclick() {
        getActivity().finish();
    }
}
