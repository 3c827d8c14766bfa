/*
 * Shows a class's promise page. loadData GETs the promise for the class id and renders its HTML in
 * a WebView, showing the promise text and the p1 layout only when signFlag is 0. Tapping p1 runs
 * onSubmit, which posts the same id with a progress dialog. A data value of 1 gives a success
 * toast and closes the activity 1.5 s later. onCreateView binds views and reads the id from the
 * activity intent before calling loadData, and network errors in both requests go to
 * RestClient.doResponseError.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.news.model.NewsModel;
import com.pelmevik.tjgb.news.presenter.NewsPresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class SubPromiseFragment extends Fragment {
    private Unbinder mBinder;
    private ProgressLoadingDialog mProgress;
    private NewsPresenter mPresenter;
    /**
     * Read from the activity intent extra "classId" in onCreateView; it is 0 if the extra is
     * missing.
     */
    private  int mClassId;
    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.promise)
    TextView promise;
    @BindView(R.id.p1)
    RelativeLayout p1;

    /**
     * Stores the class id in the arguments bundle under "classId".
     */
    public static SubPromiseFragment newInstance(int classId) {
        SubPromiseFragment fragment = new SubPromiseFragment();
        Bundle args = new Bundle();
        args.putInt("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }

    void loadData(){
        RequestParams params = new RequestParams();
        params.put("classId",mClassId);
        // Both the fetch and the submit send type 0 with the class id.
        params.put("type",0);
        RestClient.get(getActivity(), "eclass/promise/getClassPromiseInfor",params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A missing key or wrong type in the response is caught here and printed, leaving
                // the views as they were.
                try{
                    JSONObject data = response.getJSONObject("data");
                    // signFlag 0 shows the promise text and the p1 layout; any other value, for
                    // example 1, hides both.
                    if (data.getInt("signFlag")==0){
                        promise.setVisibility(View.VISIBLE);
                        p1.setVisibility(View.VISIBLE);
                    }else{
                        promise.setVisibility(View.GONE);
                        p1.setVisibility(View.GONE);

                    }
                    // JavaScript is enabled before loading so that scripts in the returned content
                    // can run.
                    webView.getSettings().setJavaScriptEnabled(true);
                    // The "content" string is loaded directly as UTF-8 HTML, not as a URL.
                    webView.loadData(data.getString("content"), "text/html; charset=utf-8", "UTF-8");

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });

        // p1 gets its listener as soon as the request is sent, before any reply; whether it can be
        // tapped depends on the visibility set from signFlag.
        p1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSubmit();
            }
        });

    }

    void onSubmit(){
        RequestParams params = new RequestParams();
        params.put("classId",mClassId);
        params.put("type",0);
        // The dialog is created on the first submit and reused afterwards; the back key can cancel
        // it, but a touch outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
        RestClient.post(getActivity(), "eclass/promise/submitAppPromise",params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                try{
                    // Only an integer 1 counts as success; any other integer shows the failure
                    // toast, and a non-integer is caught below.
                    if (response.getInt("data") == 1){
                        Toast.makeText(getActivity(),"提交成功",Toast.LENGTH_SHORT).show();
                        // After 1500 ms the activity closes; the null check covers the fragment
                        // having been detached during the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }

                            }
                        }, 1500);

                    }
                    else{
                        Toast.makeText(getActivity(),"提交失败",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each failure path dismisses the dialog too, so it never stays up after a reply.
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_promise, container, false);
        new NewsModel(getActivity());
        mBinder = ButterKnife.bind(this, view);
        // This must precede loadData, which sends mClassId in its request.
        mClassId = getActivity().getIntent().getIntExtra("classId",0);
        loadData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    /**
     * The back label closes the hosting activity.
     */
    @OnClick(R.id.tv_news_detail_back)
    void OnClick(View v) {
        getActivity().finish();
    }
}
