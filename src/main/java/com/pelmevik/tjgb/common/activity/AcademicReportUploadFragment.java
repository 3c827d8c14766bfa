/*
 * Lets the user pick a report file and submit it through the presenter, which calls back
 * showLoading, hideLoading and afterUpload. The picked Uri and the class id are the only state:
 * the id is read once when the view is created, and the Uri is set by the picker's result and must
 * exist before submit starts the upload. afterUpload sends the saved address with the class id and
 * hands the server's verdict to afterDoUpload, which either finishes the activity or shows the
 * server's message.
 */
package com.pelmevik.tjgb.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.config.ApiConstants;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.JoinClass;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

/**
 * Picks one Word or PDF file and submits it as the class's academic report in two steps: the
 * file goes to the file server (uploadPhoto, then afterUpload with its address), and the address
 * is saved for the class through ApiConstants.ACADEMIC_REPORT_UPLOAD. Success closes the screen;
 * the final-score screen then shows the report as uploaded.
 */
public class AcademicReportUploadFragment extends Fragment implements SubstantiveContract.UploadView {

    /**
     * Lets onActivityResult tell the picker's result apart from any other request.
     */
    private static final int REQUEST_CODE_FILE_PICK = 100;

    @BindView(R.id.btn_pickFile)
    TextView mBtnPickFile;
    private Unbinder unbinder;

    /**
     * Built in onCreateView with this fragment as its view; it runs the file upload and reports
     * back through the UploadView methods.
     */
    private SubstantiveContract.Presenter mPresenter;
    private ProgressLoadingDialog mProgress;
    /**
     * Null until a file is picked; submit refuses to start while it is null, and each later pick
     * replaces it.
     */
    private Uri mUploadFileUri;
    /**
     * 0 when the launching intent has no "classId" extra.
     */
    private int mClassId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_academic_report_upload, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = new SubstantivePresenter(new SubstantiveModel(getActivity()), this);
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_close)
    void close() {
        getActivity().finish();
    }

    @OnClick({R.id.btn_pickFile, R.id.tv_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pickFile:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                // The wildcard type plus EXTRA_MIME_TYPES limits the picker to .doc, .docx and PDF
                // files; CATEGORY_OPENABLE asks only for content that can be opened as a stream.
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/pdf"});
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, REQUEST_CODE_FILE_PICK);
                break;
            case R.id.tv_submit:
                if (mUploadFileUri == null) {
                    Toast.makeText(getActivity(), "请选择文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.uploadPhoto(mUploadFileUri);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri keeps the earlier choice and button text.
        if (requestCode == REQUEST_CODE_FILE_PICK && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {
            mUploadFileUri = data.getData();
            // The picked file's name replaces the button text.
            String name = mUploadFileUri.getLastPathSegment();
            // The display name from the content resolver wins; the Uri's last path segment stays
            // when the query gives no cursor, no row or no such column.
            Cursor cursor = getActivity().getContentResolver().query(mUploadFileUri, null, null, null, null);
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (cursor.moveToFirst() && nameIndex != -1) {
                    name = cursor.getString(nameIndex);
                }
                cursor.close();
            }
            mBtnPickFile.setText(name);
        }
    }

    /**
     * The file server's address of the report; empty when the upload failed.
     */
    @Override
    public void afterUpload(String path) {
        // Stops before the save request, so no report address is sent for the class.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(getActivity(), "文件上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("classId", mClassId);
        params.put("reportUrl", path);
        // No dialog of its own: the presenter dismisses the upload's dialog as soon as this
        // returns.
        RestClient.post(getActivity(), ApiConstants.ACADEMIC_REPORT_UPLOAD, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A reply without success or message throws; the catch only prints it, so the
                    // user then sees no message.
                    afterDoUpload(response.getBoolean("success"), response.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Both failure overloads go to RestClient.doResponseError: this one for a non-JSON
                // body, the next for a JSON one.
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }
        });
    }

    @Override
    public void afterDoUpload(boolean success, String msg) {
        // On failure the screen stays open with the same Uri, so submit can be tried again.
        if (success) {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void joinClassLoaded(List<JoinClass> joinClasses) {

    }

    @Override
    public void showLoading() {
        // Created once and reused. Back cancels it, a touch outside does not.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Nothing to dismiss if showLoading never ran.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}
