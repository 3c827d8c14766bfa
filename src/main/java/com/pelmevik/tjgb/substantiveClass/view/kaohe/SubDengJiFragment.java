/*
 * Shows one person's assessment registration screen for a class and sends their summary,
 * agree/refuse choice and signature to the server. onCreateView binds the views, reads classId
 * from the host activity's intent and calls loadState, which fetches the person's record and
 * decides which steps, texts and forms are visible. Writing a summary goes through showTianXie and
 * then submitZongJie. Submitting the choice is gated by the sign flag, which onActivityResult sets
 * once a signature has been drawn; submit then runs uploadPhoto and submitMy in that order,
 * because the choice needs the uploaded image's address. Each successful submit calls loadState
 * again so the screen follows the server's state.
 */
package com.pelmevik.tjgb.substantiveClass.view.kaohe;

import com.pelmevik.tjgb.common.config.ServerSetting;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.bean.UploadFile;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.bean.PersonZongJie;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

public class SubDengJiFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares it, and the one whose view was created
     * last sets it; every request sends it as classId.
     */
    static Integer mClassId = null;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.check1)
    CheckBox checkBox1;
    @BindView(R.id.check2)
    CheckBox checkBox2;
    @BindView(R.id.kaohe_preview)
    View previewView;
    @BindView(R.id.my_op_pic2)
    ImageView signPic2;

    /**
     * loadState hides these step views in groups, one group per khSetting digit: ss1/ff1 for the
     * first digit, ss2/step2 for the second, ss3/step3 for the third and ss4/s4_op/s4_pic for the
     * fourth.
     */
    TextView s4_op;
    ImageView s4_pic;
    TextView personSummary;
    TextView step2;
    TextView step3;
    TextView tianxie;
    View ff1;
    View ss1;
    View ss2;
    View ss3;
    View ss4;

    private Unbinder mUnbinder;
    /**
     * Last personSummary returned by loadState, used to prefill the summary dialog; it is null
     * before the first reply.
     */
    private String zongjie;
    /**
     * Stays 0 until the signature activity returns RESULT_OK for request 100; submit refuses to
     * upload while it is 0.
     */
    int sign = 0;
    /**
     * Created on the first showLoading and then reused by every request.
     */
    private ProgressLoadingDialog mProgress;

    public SubDengJiFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dengji, container, false);
        // Binding must happen before the listeners below are attached, because checkBox1 and
        // checkBox2 stay null until then.
        mUnbinder = ButterKnife.bind(this, view);

        // Falls back to 0 when the intent carries no classId.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        tianxie = view.findViewById(R.id.tianxie);
        personSummary = view.findViewById(R.id.person_summary);
        step2 = view.findViewById(R.id.step2);
        step3 = view.findViewById(R.id.step3);
        ss1 = view.findViewById(R.id.s1);
        ff1 = view.findViewById(R.id.f1);
        ss2 = view.findViewById(R.id.s2);
        ss3 = view.findViewById(R.id.s3);
        ss4 = view.findViewById(R.id.s4);
        s4_op = view.findViewById(R.id.my_op);
        s4_pic = view.findViewById(R.id.my_op_pic);
        view.findViewById(R.id.tianxie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTianXie();
            }
        });
        view.findViewById(R.id.kaohe_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SubDengJiPreviewActivity.class);
                // The preview screen gets the same classId through its own intent.
                intent.putExtra("classId", mClassId);
                getActivity().startActivity(intent);
            }
        });
        // The two check boxes act as a mutually exclusive agree/refuse choice
        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox2.setChecked(false);
                } else {
                    checkBox2.setChecked(true);
                }
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    checkBox1.setChecked(false);
                } else {
                    checkBox1.setChecked(true);
                }
            }
        });
        // Opens the drawing screen with request code 100; onActivityResult only reacts to that
        // code.
        view.findViewById(R.id.sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), LinePathActivity.class);
                startActivityForResult(intent, 100);
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sign is only set by onActivityResult, so at least one signature must have been
                // returned before anything is sent.
                if (sign==0){
                    Toast.makeText(getActivity(),"请签名",Toast.LENGTH_SHORT).show();
                } else {
                    // Only the image is sent here; the agree/refuse choice is read later, in
                    // submitMy, after the upload reply arrives.
                    uploadPhoto("/sdcard/qm.png");
                }
            }
        });
        // Fetches the state at the end, after every view and listener is in place, because the
        // reply writes to those views.
        loadState();
        return view;
    }

    @Override
    public void onDestroy() {
        // Clears the bound fields and detaches the close listener; the views found with
        // findViewById are left as they are.
        mUnbinder.unbind();
        super.onDestroy();
    }
    /**
     * ButterKnife attaches this method to the close view; it finishes the host activity.
     */
    @OnClick(R.id.tv_close)
    void Onclick() {
        getActivity().finish();
    }

    /**
     * The dialog field is prefilled with the last summary from the server. Only non-empty text is
     * posted; empty text shows a toast and sends nothing.
     */
    private void showTianXie() {
        final EditText editText = new EditText(getActivity());
        editText.setLines(0);
        editText.setSingleLine();
        editText.setHint("");
        editText.setText(zongjie);
        editText.requestFocus();
        editText.setFocusable(true);
        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(getActivity());
        inputDialog.setTitle("填写个人总结").setView(editText);
        inputDialog.setPositiveButton("提交",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String content = editText.getText().toString();
                        if (content==null || content.length()==0) {
                            Toast.makeText(getContext(), "请填写内容", Toast.LENGTH_SHORT).show();
                        } else {
                            submitZongJie(content);
                        }
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    /**
     * Posts classId and the summary text. A success reply reloads the whole state, a success=false
     * reply shows the server's message, and a reply that can't be read shows a network-error
     * toast.
     */
    private void submitZongJie(String content) {
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        params.put("personSummary",content);
        showLoading();
        RestClient.post(getActivity(), "phone/eclass/kaohe/submitPersonZongJie", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                hideLoading();
                try {
                    boolean success = jsonObject.getBoolean("success");
                    String message = jsonObject.getString("message");
                    if (success) {
                        loadState();
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            // Both failure overloads hide the loading dialog first. This one is for a body that
            // isn't JSON and reports the throwable's message; the next one passes along the JSON
            // error body.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                hideLoading();
                RestClient.doResponseError(i, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                hideLoading();
                RestClient.doResponseError(i, jsonObject, getActivity());
            }
        });
    }

    /**
     * Fetches the person's record, reads its "data" string into PersonZongJie and ignores unknown
     * fields, then applies the visibility rules below. Views are only ever set to GONE here, never
     * made visible again, so a step hidden once stays hidden on later reloads of the same view.
     */
    private void loadState() {
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        showLoading();
        RestClient.get(getActivity(), "client/entityClass/getPersonZongJie", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                hideLoading();
                try {
                    String dataList = jsonObject.getString("data");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    PersonZongJie kaoheInfo = mapper.readValue(dataList, PersonZongJie.class);

                    // khSetting holds four digits; a "0" hides the matching step
                    if (kaoheInfo.getKhSetting().length()!=4) {
                        Toast.makeText(getActivity(), "配置错误！", Toast.LENGTH_LONG).show();
                    } else {
                        String s0 = kaoheInfo.getKhSetting().substring(0, 1);
                        String s1 = kaoheInfo.getKhSetting().substring(1, 2);
                        String s2 = kaoheInfo.getKhSetting().substring(2, 3);
                        String s3 = kaoheInfo.getKhSetting().substring(3, 4);
                        if (s0.equals("0")) {
                            ss1.setVisibility(View.GONE);
                            ff1.setVisibility(View.GONE);
                        }
                        if (s1.equals("0")) {
                            ss2.setVisibility(View.GONE);
                            step2.setVisibility(View.GONE);
                        }
                        if (s2.equals("0")) {
                            ss3.setVisibility(View.GONE);
                            step3.setVisibility(View.GONE);
                        }
                        if (s3.equals("0")) {
                            ss4.setVisibility(View.GONE);
                            s4_op.setVisibility(View.GONE);
                            s4_pic.setVisibility(View.GONE);
                        }
                    }

                    zongjie = kaoheInfo.getPersonSummary();
                    // A personFlag of 0 shows the fill-in button in place of the summary text; any
                    // other value shows the saved text.
                    if (kaoheInfo.getPersonFlag()==0){
                        tianxie.setVisibility(View.VISIBLE);
                        personSummary.setVisibility(View.GONE);
                    } else {
                        tianxie.setVisibility(View.GONE);
                        personSummary.setVisibility(View.VISIBLE);
                        personSummary.setText(kaoheInfo.getPersonSummary());
                    }
                    // This overrides the fill-in button's visibility chosen above: 1 shows it and
                    // any other value hides it. For example, personFlag 1 with zjLimitFlag 1 shows
                    // both the saved summary and the button.
                    if (kaoheInfo.getZjLimitFlag()==1){
                        tianxie.setVisibility(View.VISIBLE);
                    } else {
                        tianxie.setVisibility(View.GONE);
                    }
                    step2.setText(kaoheInfo.getMasterSummary());
                    // Only 1 and 2 set the step-three text; any other nonzero value leaves its
                    // previous text.
                    if (kaoheInfo.getAdminFlag()!=0){
                        if (kaoheInfo.getAdminFlag()==1){
                            step3.setText("处理意见：同意");
                        } else if (kaoheInfo.getAdminFlag()==2) {
                            step3.setText("处理意见：拒绝");
                        }
                    }
                    // With no admin decision (adminFlag 0) both forms stay hidden. Otherwise
                    // selfFlag 0 shows layout2, and a nonzero selfFlag shows layout1 with the
                    // person's opinion and the picture loaded from selfPicUrl.
                    if (kaoheInfo.getAdminFlag()==0){
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.GONE);
                    } else {
                        if (kaoheInfo.getSelfFlag()==0){
                            layout1.setVisibility(View.GONE);
                            layout2.setVisibility(View.VISIBLE);
                        } else {
                            layout1.setVisibility(View.VISIBLE);
                            layout2.setVisibility(View.GONE);
                            if (kaoheInfo.getSelfFlag()==1) {
                                s4_op.setText("我的意见：同意");
                            } else if (kaoheInfo.getSelfFlag()==2){
                                s4_op.setText("我的意见：拒绝");
                            }
                            Glide.with(getActivity()).load(kaoheInfo.getSelfPicUrl()).fitCenter().into(s4_pic);
                        }
                    }
                    // The preview button shows only when openLookFlag is exactly 1.
                    if (kaoheInfo.getOpenLookFlag()!=1){
                        previewView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // The loading dialog is already hidden; a reply that can't be read is told.
                    e.printStackTrace();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                hideLoading();
                RestClient.doResponseError(i, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                hideLoading();
                RestClient.doResponseError(i, jsonObject, getActivity());
            }
        });

    }
    /**
     * Back can cancel the dialog but a touch outside can't. Cancelling only hides it; the request
     * keeps running.
     */
    public void showLoading() {
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    /**
     * Does nothing if showLoading was never called.
     */
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * selfFlag is 1 unless checkBox2 is checked, in which case it is 2. selfSummary is always sent
     * empty, and selfPicUrl is the uploaded signature's address. A success reply shows a toast and
     * reloads the state.
     */
    private void submitMy(String selfPicUrl) {
        int selfFlag = 1;
        if (checkBox2.isChecked()) {
            selfFlag = 2;
        }
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        params.put("selfFlag",selfFlag);
        params.put("selfSummary", "");
        params.put("selfPicUrl",selfPicUrl);
        showLoading();
        RestClient.post(getActivity(), "phone/eclass/kaohe/submitKaoHeAdvice", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                hideLoading();
                try {
                    if (!jsonObject.getBoolean("success")) {
                        Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                    loadState();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                hideLoading();
                RestClient.doResponseError(i, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                hideLoading();
                RestClient.doResponseError(i, jsonObject, getActivity());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and request code 100 must match; a cancelled drawing leaves sign
        // unchanged.
        if ( Activity.RESULT_OK == resultCode && 100 == requestCode){
            sign = 1;
            // Show the saved signature after a short delay
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay, and then there is no
                    // activity to load the image into.
                    if (getActivity() == null) {
                        return;
                    }
                    File selfPic = new File("/sdcard/qm.png");
                    // The signature key uses the file's modification time so that Glide doesn't
                    // reuse a cached image of an older signature saved at the same path.
                    Glide.with(getActivity()).load(selfPic).signature(new MediaStoreSignature("", selfPic.lastModified(), 0)).fitCenter().into(signPic2);
                }
            };
            handler.postDelayed(runnable, 1500);
        }
    }

    /**
     * Sends the file at path s as multipart field "file". If the file can't be opened, a toast is
     * shown and nothing is sent. This step neither shows nor hides the loading dialog; submitMy
     * shows it only once the upload reply has been read.
     */
    private void uploadPhoto(String s) {
        RequestParams params = new RequestParams();
        File file = new File(s);
        try {
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "没有文件权限", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = ServerSetting.url("https://media.example:8889/FS/UpLoadFile?FileType=-1&ServerType=1&DirName=UPLOADS/Mobile");
        RestClient.uploadFile(getActivity(), url, params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jsonObject) {
                try {
                    // The reply's "DataList" string is read into UploadFile, and its converted
                    // file path is appended to the media base address to give the selfPicUrl that
                    // submitMy sends.
                    String dataList = jsonObject.getString("DataList");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    UploadFile uploadFile = mapper.readValue(dataList, UploadFile.class);
                    String selfPicUrl = ServerSetting.url("https://media.example:8889/")+uploadFile.getConvertfileurl();
                    submitMy(selfPicUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                RestClient.doResponseError(i, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int i, Header[] headers, Throwable throwable, JSONObject jsonObject) {
                RestClient.doResponseError(i, jsonObject, getActivity());
            }

        });
    }
}
