/*
 * Shows one trainee's assessment record and lets an assessor write an appraisal and attach a
 * handwritten signature. onCreateView reads classId, userId and canFlag from the host activity's
 * intent, wires the sign and submit buttons, and starts loadDetail, which fills the texts, locks
 * the form when canFlag is not 1, and records any stored signature URL in sign and mStoredSignUrl.
 * Signing launches LinePathActivity with request code 100, and onActivityResult then marks a fresh
 * signature and previews the image file. Submitting either reuses the stored URL or first runs
 * uploadPhoto, whose success path hands the resulting URL to submit for the final POST.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.bean.UploadFile;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.bean.JianDingDetail;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class SubJianDingDetailFragment extends Fragment {
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.sign_pic)
    ImageView signPic;
    @BindView(R.id.kaohe)
    EditText kaohe;
    @BindView(R.id.sign)
    View signView;
    @BindView(R.id.submit)
    View submitView;

    private Unbinder mUnbinder;
    /**
     * Static, so the value is shared by every instance of this class and is overwritten each time
     * onCreateView runs; loadDetail and submit read it from here.
     */
    static Integer mClassId;
    static Integer mUserId;
    /**
     * Copy of the intent's canFlag, default 0; loadDetail compares it with 1 to decide whether the
     * form stays editable.
     */
    private int canFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jianding_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // getIntExtra returns 0 when an extra is absent, so a missing id is sent to the server as
        // 0 rather than failing here.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        mUserId = getActivity().getIntent().getIntExtra("userId", 0);
        canFlag = getActivity().getIntent().getIntExtra("canFlag", 0);
        view.findViewById(R.id.sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is what onActivityResult checks before treating the result as a
                // new signature.
                Intent intent = new Intent(getActivity(), LinePathActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sign stays 0 until a signature exists, either from the server in loadDetail or
                // from a completed LinePathActivity in onActivityResult. A server-stored URL is
                // sent as is; otherwise the drawn image at the fixed path is uploaded first and
                // submit runs from the upload callback.
                if (sign == 0) {
                    Toast.makeText(getActivity(), "请签名", Toast.LENGTH_SHORT).show();
                } else if (mStoredSignUrl != null) {
                    submit(mStoredSignUrl);
                } else {
                    uploadPhoto("/sdcard/qm.png");
                }
            }
        });
        loadDetail();
        return view;
    }

    @Override
    public void onDestroy() {
        // After unbind the ButterKnife view fields are null.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Bound to the close view through the binding class; finishes the host activity.
     */
    @OnClick(R.id.tv_close)
    void Onclick() {
        getActivity().finish();
    }

    /**
     * Sends the image as the multipart part "file" and, on success, passes a URL built from the
     * response to submit. params.put throws FileNotFoundException when the file is missing, which
     * ends the method with a toast before any request or loading dialog.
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
        showLoading();
        String url = ServerSetting.url("https://video.training.example:8889/FS/UpLoadFile?FileType=-1&ServerType=1&DirName=TRAINING/Mobile");
        RestClient.uploadFile(getActivity(), url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The dialog is hidden before parsing, and submit's own showLoading reopens it for
                // the second request.
                hideLoading();
                try {
                    // The payload under DataList is a JSON string that Jackson parses again,
                    // ignoring fields UploadFile does not declare.
                    String result = response.getString("DataList");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    UploadFile uploadFile = mapper.readValue(result, UploadFile.class);
                    // Plain concatenation: if ServerSetting.url returns R and convertfileurl is
                    // "x/qm.png", submit receives R followed by "x/qm.png" with no separator
                    // added.
                    String url = ServerSetting.url("https://video.training.example:8889/") + uploadFile.getConvertfileurl();
                    submit(url);

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                hideLoading();
                // loopj calls this overload when the error body is not JSON and the next one when
                // it is; both clear the dialog first.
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
     * Posts the appraisal text with classId, userId and the signature URL. The text is checked
     * only here, after any upload, so an empty field is reported once the image may already be on
     * the server.
     */
    private void submit(String photo) {
        String content = kaohe.getText().toString().trim();
        // Whitespace-only input is trimmed to length 0 and rejected.
        if (content == null || content.length() == 0) {
            Toast.makeText(getActivity(), "请输入考核鉴定内容", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        params.put("userId", mUserId);
        params.put("masterSummary", content);
        // photo is either the stored server URL or the one built from the upload response.
        params.put("masterSignPicUrl", photo);
        showLoading();
        String url = "phone/eclass/kaohe/submitKaoHeJianDing";
        RestClient.post(getActivity(), url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    // A successful HTTP reply can still carry success=false; the server's message
                    // is shown and the screen stays open.
                    if (!response.getBoolean("success")) {
                        Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    getActivity().finish();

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
     * Fetches the saved record for classId and userId and fills the form from the JSON string
     * under "data".
     */
    private void loadDetail() {
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        params.put("userId", mUserId);
        showLoading();
        String url = "client/entityClass/getKaoHeJianDing";
        RestClient.get(getActivity(), url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hideLoading();
                try {
                    String result = response.getString("data");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    JianDingDetail detail = mapper.readValue(result, JianDingDetail.class);
                    person.setText(detail.getPersonSummary());
                    kaohe.setText(detail.getMasterSummary());
                    // Any canFlag other than 1, including the default 0 when the extra is missing,
                    // makes the view read-only: text disabled, sign and submit hidden.
                    if (canFlag != 1) {
                        kaohe.setEnabled(false);
                        signView.setVisibility(View.GONE);
                        submitView.setVisibility(View.GONE);
                    }
                    // A non-empty stored URL counts as an existing signature, so submit can skip
                    // the upload and send this URL back unchanged.
                    if (detail.getMasterSignPicUrl() != null && detail.getMasterSignPicUrl().length() != 0) {
                        sign = 1;
                        mStoredSignUrl = detail.getMasterSignPicUrl();
                    }
                    Glide.with(getActivity()).load(detail.getMasterSignPicUrl()).
                            centerInside().transition(DrawableTransitionOptions.withCrossFade()).into(signPic);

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
            // Cancelable with back, but not by a touch outside the dialog.
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading has never run.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * 0 means no signature yet, 1 means one exists from the server or from LinePathActivity;
     * submit's click handler tests it.
     */
    int sign = 0;

    /**
     * Non-null only while the signature shown is the one loaded from the server; a new drawing
     * resets it so the next submit uploads the file.
     */
    private String mStoredSignUrl;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 counts; a cancelled drawing leaves sign and
        // mStoredSignUrl unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            sign = 1;
            mStoredSignUrl = null;
            // The preview runs one second later and returns early if the fragment has lost its
            // activity, the activity is finishing, or signPic has been unbound.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing() || signPic == null) {
                        return;
                    }
                    File imageFile = new File("/sdcard/qm.png");
                    // MediaStoreSignature keyed on the file's lastModified makes Glide treat each
                    // redrawn file at the same path as a new image instead of reusing its cached
                    // copy.
                    Glide.with(activity).
                            load(imageFile).
                            signature(new MediaStoreSignature("", imageFile.lastModified(), 0)).
                            fitCenter().into(signPic);
                }
            }, 1000);
        }
    }
}
