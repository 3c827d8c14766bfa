package com.pelmevik.tjgb.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;

/**
 * One page of the privacy screen: the user agreement or the privacy policy, shown from its web
 * address. Address and title are kept in the arguments, so a re-created fragment shows the same
 * page.
 */
public class PrivacyFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";

    /**
     * Used by the fragment manager when it re-creates the page; the arguments are restored.
     */
    public PrivacyFragment() {
    }

    public PrivacyFragment(String url, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        WebView webView = view.findViewById(R.id.wv_privacy);
        // Links stay in this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return view;
    }
}
