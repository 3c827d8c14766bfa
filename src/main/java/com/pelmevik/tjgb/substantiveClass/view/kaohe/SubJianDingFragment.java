/*
 * Lists the trainees of one class for assessment and lets the assessor sign once for the whole
 * class. onCreateView takes classId from the host intent and loads the list, which is fetched
 * again on every onResume and stores both the items and the server's canFlag. Tapping a row opens
 * the detail screen with classId, canFlag and that trainee's userId, provided the trainee has
 * handed in a summary. The sign_all button launches LinePathActivity; a successful result uploads
 * the drawn image, submit posts its URL, and the list reloads a second later.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.bean.UploadFile;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.bean.JianDingItem;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubJianDingFragment extends Fragment {
    @BindView(R.id.lv_list)
    ListView listView;
    private Unbinder mUnbinder;
    /**
     * Static, so it is shared by all instances and rewritten on each onCreateView; loadList and
     * submit read it.
     */
    static Integer mClassId;
    /**
     * Set only from the list response, so it stays 0 until a load succeeds and is then passed to
     * each detail screen.
     */
    private int canFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jianding, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        view.findViewById(R.id.sign_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LinePathActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        // loadList runs here and again in the onResume that follows, so the first display issues
        // two list requests.
        loadList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row index i is looked up in jianDingItems, which mirrors the adapter's list
                // after each load; personFlag 0 blocks opening the detail.
                if (jianDingItems.get(i).getPersonFlag() == 0) {
                    Toast.makeText(getActivity(), "还未提交个人总结", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), SubJianDingDetailActivity.class);
                    intent.putExtra("classId", mClassId);
                    // The detail screen compares this canFlag with 1 to decide whether its form is
                    // editable.
                    intent.putExtra("canFlag", canFlag);
                    intent.putExtra("userId", jianDingItems.get(i).getUserId());
                    getActivity().startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings the list up to date after returning from a detail
        // screen.
        loadList();
    }

    @Override
    public void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.tv_close)
    void Onclick() {
        getActivity().finish();
    }

    /**
     * Holds the last parsed list; it is refilled in place with clear and addAll, so the click
     * listener always reads the same list object.
     */
    List<JianDingItem> jianDingItems = new ArrayList<>();

    private void loadList() {
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        showLoading();
        String url = "client/entityClass/getMeKaoHeUserList";
        RestClient.get(getActivity(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    // userList and canFlag both sit inside the "data" object, and userList is a
                    // JSON string that Jackson turns into JianDingItem objects, ignoring unknown
                    // fields. A missing key or parse error goes to the catch below before the
                    // clear, leaving the previous items in place.
                    String result = response.getJSONObject("data").getString("userList");
                    canFlag = response.getJSONObject("data").getInt("canFlag");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    List<JianDingItem> list = mapper.readValue(result, new TypeReference<List<JianDingItem>>() {
                    });
                    jianDingItems.clear();
                    jianDingItems.addAll(list);
                    // A new adapter is built from the parsed list on every load.
                    JianDingAdapter adapter = new JianDingAdapter(list);
                    listView.setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    /**
     * Created on the first showLoading and reused for every later request.
     */
    private ProgressLoadingDialog mProgress;

    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 triggers the upload, and the image is read from a fixed
        // path.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            uploadPhoto("/sdcard/qm.png");
        }
    }

    /**
     * Same upload flow as the detail screen but with no loading dialog; on success the built URL
     * goes to submit. A missing file stops with a toast before any request.
     */
    private void uploadPhoto(String path) {
        RequestParams params = new RequestParams();
        File file = new File(path);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "没有文件权限", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServerSetting.url("https://video.training.example:8889/FS/UpLoadFile?FileType=-1&ServerType=1&DirName=TRAINING/Mobile");
        RestClient.uploadFile(getActivity(), url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String result = response.getString("DataList");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    UploadFile uploadFile = mapper.readValue(result, UploadFile.class);
                    // The server root from ServerSetting.url is joined to convertfileurl with no
                    // separator added.
                    String url = ServerSetting.url("https://video.training.example:8889/") + uploadFile.getConvertfileurl();
                    submit(url);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Posts one signature URL for the whole class, keyed by classId alone with no userId.
     */
    private void submit(String photo) {

        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        params.put("masterSignPicUrl", photo);
        showLoading();
        String url = "phone/eclass/kaohe/submitKaoHeJianDingSign";
        RestClient.post(getActivity(), url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    // success=false shows the server's message and skips the reload.
                    if (!response.getBoolean("success")) {
                        Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    // The reload waits one second and is skipped if the fragment has no activity
                    // by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            loadList();
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                hideLoading();
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }
}
