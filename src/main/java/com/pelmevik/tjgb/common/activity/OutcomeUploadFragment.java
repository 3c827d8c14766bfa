/*
 * Runs a form for uploading a document outcome. It loads outcome types from the API into a wheel
 * picker and lets the user pick a Word, PDF or Excel file through the system file picker. doSubmit
 * checks that a file URI and a type are set, then hands the URI to the presenter's uploadPhoto.
 * afterUpload takes a returned file path and calls saveOutcome with the class id, name, path, type
 * id and remark. afterDoUpload either closes the activity or shows the given message. The network
 * callback and the picker listener share mTypeBeanList and mSelectedTypeBean, and the picker must
 * be built before any type data arrives.
 */
package com.pelmevik.tjgb.common.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.common.log.YLogger;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.req.ApiRetrofit;
import com.pelmevik.tjgb.req.BaseObserver;
import com.pelmevik.tjgb.req.ErrorCode;
import com.pelmevik.tjgb.req.bean.BaseBean;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.JoinClass;
import com.pelmevik.tjgb.substantiveClass.bean.OutcomeTypeBean;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;
import com.pelmevik.tjgb.utils.CustomThreads;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OutcomeUploadFragment extends Fragment implements SubstantiveContract.UploadView {
    private static final String TAG = "OutcomeUploadFragment";

    /**
     * Tags the file-picker launch so that onActivityResult can ignore results that belong to other
     * requests.
     */
    private static final int REQUEST_CODE_FILE_PICK = 100;

    private SubstantiveContract.Presenter mPresenter;
    private ProgressLoadingDialog mProgress;

    @BindView(R.id.btn_pickFile) TextView mBtnPickFile;
    @BindView(R.id.edit_name) EditText mEditName;
    @BindView(R.id.tv_type) TextView mType;
    @BindView(R.id.edit_remark) EditText mEditRemark;

    /**
     * Set only after a picked file passes isAllowedFileType, and null until then, which makes
     * doSubmit refuse to upload.
     */
    private Uri mUploadFileUri;

    /**
     * Holds the picker labels in the same order as this list, so a picker row index maps directly
     * to the bean at that index.
     */
    private List<OutcomeTypeBean> mTypeBeanList;
    /**
     * Stays null until the user confirms the picker; the default wheel position set in
     * updateTypeData does not fill it.
     */
    private OutcomeTypeBean mSelectedTypeBean;
    private OptionsPickerView mTypePickerView;
    private Unbinder unbinder;
    /**
     * Stays 0 when the host intent has no "classId" extra or when reading the extra fails.
     */
    private Integer mClassId = 0;//申报的课程id


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_outcome_upload, container, false);

        SubstantiveModel sModel = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(sModel, this);

        // Binding has to happen before initView, because initView posts to mEditRemark.
        unbinder = ButterKnife.bind(this, view);

        try {
            mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initView has to run before initData: initTypePicker creates mTypePickerView, and
        // updateTypeData uses it without a null check.
        initView();
        initData();

        return view;
    }

    private void initView() {
        // Posting moves the permission request to a later main-thread pass instead of running it
        // inside onCreateView.
        mEditRemark.post(new Runnable() {
            @Override
            public void run() {
                requestPermission();
            }
        });

        initTypePicker();
    }

    private void initData() {
        doRequestOutcomeTypeList();
    }

    private void doRequestOutcomeTypeList() {
        // The request runs on the CustomThreads scheduler and delivers on the main thread, so the
        // callbacks can touch the picker and show toasts.
        Observable<BaseBean<ArrayList<OutcomeTypeBean>>> observable = ApiRetrofit.getMyApiService().getOutcomeTypeList();
        observable
                .subscribeOn(CustomThreads.getInstance().getSchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ArrayList<OutcomeTypeBean>>() {
                    @Override
                    protected void onReqError(ErrorCode errorCode) {
                        ToastUtils.showShort("获取类型失败");
                    }

                    @Override
                    protected void onReqSuccess(BaseBean<ArrayList<OutcomeTypeBean>> result) {
                        updateTypeData(result.getData());
                    }
                });
    }

    /**
     * Replaces the type list and builds one label per bean in list order. For example, three beans
     * give three rows with the wheel placed on row 0. An empty list gives no rows and no default
     * position, and a null list leaves the earlier list and picker unchanged.
     */
    private void updateTypeData(List<OutcomeTypeBean> result) {
        if (result == null){
            return;
        }
        mTypeBeanList = result;
        List<String> config = new ArrayList<>();
        for (OutcomeTypeBean bean : result) {
            config.add(bean.getName());
        }
        mTypePickerView.setPicker(config);
        if (mTypeBeanList.size() > 0) {
            mTypePickerView.setSelectOptions(0);
        }
    }

    private void initTypePicker() {
        mTypePickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores rows with no matching bean, such as any tap before the list has loaded,
                // or options1 equal to 3 when only three types exist.
                if (mTypeBeanList == null || options1 > mTypeBeanList.size() -1 ){
                    return;
                }
                mSelectedTypeBean = mTypeBeanList.get(options1);
                mType.setText(mSelectedTypeBean.getName());
            }
        })
                .setSubmitColor(0xffd43c33)
                .setCancelColor(0xffd43c33)
                .setTitleColor(0xffd43c33)
                .setContentTextSize(15).setTitleText("选择").build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * On failure the form stays open with its input, so the user can submit again.
     */
    @Override
    public void afterDoUpload(boolean Success, String msg) {
        if (Success) {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_LONG).show();
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void afterUpload(String path) {
        // A null or empty path stops here, before saveOutcome.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showShort("文件上传失败");
            return;
        }

        // mSelectedTypeBean is never set back to null, and doSubmit will not start an upload
        // without it, so getId has a selection here. The name and remark are read at this moment,
        // so edits made during the upload are included.
        mPresenter.saveOutcome(mClassId, mEditName.getText().toString().trim(),
                path, mSelectedTypeBean.getId(), mEditRemark.getText().toString().trim());
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; the back key can cancel it, but touching outside
        // it cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void joinClassLoaded(List<JoinClass> joinClass) {

    }

    @OnClick(R.id.tv_close)
    void close() {
        getActivity().finish();
    }

    @OnClick({R.id.btn_pickFile, R.id.tv_submit, R.id.tv_type})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pickFile: {
                // Without permission, the request is made instead and the picker does not open, so
                // the user has to tap again after granting.
                if (havePermission()) {
                    doSelectFile();
                } else {
                    requestPermission();
                }
                break;
            }
            case R.id.tv_type: {
                try {
                    // A failure to show the picker is only logged, so the tap does nothing instead
                    // of crashing.
                    if (mTypePickerView != null) {
                        mTypePickerView.show();
                    }
                } catch (Exception e) {
                    YLogger.i(TAG, "typePicker show exception:" + e.getMessage());
                    e.printStackTrace();
                }
                break;
            }
            case R.id.tv_submit:
                doSubmit();
                break;
        }
    }

    private void doSelectFile() {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            String[] mimeTypes =
                    {
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .doc & .docx
                            "application/pdf",
                            "application/vnd.ms-excel",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xls & .xlsx
                    };
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_FILE_PICK);

        } catch (Exception ex) {
            YLogger.i(TAG, "未查找到文件选择器");
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from cancelled picks or from other requests are ignored and leave mUploadFileUri
        // unchanged.
        if (requestCode == REQUEST_CODE_FILE_PICK && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            Uri uri = data != null ? data.getData() : null;
            YLogger.i(TAG, "Selected File Uri: " + uri);
            if (uri != null) {
                // A rejected file keeps the previous mUploadFileUri, so a file accepted earlier is
                // still the one that gets submitted.
                if (isAllowedFileType(uri)) {
                    mUploadFileUri = uri;
                } else {
                    ToastUtils.showShort("不支持的文件类型");
                }
            }
        }
    }

    /**
     * Reads the display name and size from the content resolver's first row and shows the name on
     * the pick button even when the file is rejected. The decision rests on the name's extension
     * alone; the MIME type and size are only logged.
     */
    private boolean isAllowedFileType(Uri uri) {
        try {
            Context context = getContext();
            ContentResolver resolver = context.getContentResolver();
            String type = resolver.getType(uri);

            String displayName = null;
            long fileSize = 0;
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            // A missing column leaves the name null or the size 0, and an empty or null cursor
            // leaves both at those defaults.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex != -1) {
                    displayName = cursor.getString(nameIndex);
                }

                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                fileSize = sizeIndex != -1
                        ? cursor.getLong(sizeIndex)
                        : 0;
            }
            if (cursor != null) {
                cursor.close();
            }

            mBtnPickFile.setText(displayName);
            YLogger.i(TAG, "UriFile, displayName:%s, size:%d, type:%s", displayName, fileSize, type);

            // Files without a display name are accepted; otherwise only office/pdf extensions pass
            boolean result = true;
            if (displayName != null) {
                // endsWith is case-sensitive, so "report.pdf" passes and "report.PDF" is rejected.
                if (!displayName.endsWith(".doc") && !displayName.endsWith(".docx")
                        && !displayName.endsWith(".pdf")
                        && !displayName.endsWith(".xls") && !displayName.endsWith(".xlsx")) {
                    result = false;
                }
            }

            return result;

        } catch (Exception ex) {
            YLogger.i(TAG, "fileType exception: " + ex.getMessage());
            ex.printStackTrace();
        }
        // Reached only when an exception is thrown, so any failure while reading the URI accepts
        // the file.
        return true;
    }

    /**
     * A picked file and a confirmed type are required before uploading; name and type are read
     * later in afterUpload.
     */
    private void doSubmit() {
        if (mUploadFileUri == null) {
            ToastUtils.showShort("请选择文件");
            return;
        }
        if (mSelectedTypeBean == null) {
            ToastUtils.showShort("请选择类型");
            return;
        }
        mEditName.getText().toString().trim();
        mPresenter.uploadPhoto(mUploadFileUri);
    }

    /**
     * Builds a new RxPermissions each call and checks READ_EXTERNAL_STORAGE only.
     */
    private boolean havePermission() {
        boolean have = true;
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            have = false;
        }
        return have;
    }

    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // The answer arrives asynchronously. A grant is only logged and opens nothing; a denial
        // shows a toast.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        YLogger.i(TAG, "requestPermission isGranted:" + isGranted);
                        if (!isGranted) {
                            ToastUtils.showShort("权限错误，无法正常工作！");
                        }
                    }
                });
    }
}
