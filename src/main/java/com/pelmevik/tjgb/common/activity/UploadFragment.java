/*
 * Screen that takes a file from the host activity's intent data, lets the user choose an outcome
 * type and a joined class and enter text, then uploads the file and saves the outcome.
 * onCreateView builds a SubstantivePresenter with this fragment as its UploadView. It fills the
 * name and suffix from the file path, asks the presenter for the class list and checks storage
 * permission. The type picker and file size are set only once permission is held. submit validates
 * the form and calls uploadPhoto; afterUpload passes the returned path to saveOutcome, and
 * afterDoUpload reports the result and closes the activity on success.
 */
package com.pelmevik.tjgb.common.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.FileSizeUtil;
import com.pelmevik.tjgb.common.util.FileUtil;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.JoinClass;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传活动
 */

public class UploadFragment extends Fragment implements SubstantiveContract.UploadView {

    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.tv_type)
    TextView mType;
    OptionsPickerView mTypePickerView;
    @BindView(R.id.tv_class)
    TextView mClass;
    OptionsPickerView mJoinClassPickerView;

    private Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_suffix)
    TextView mSuffix;
    @BindView(R.id.tv_file_size)
    TextView mFileSize;
    /**
     * Both codes stay null until a picker or a default sets them, and submit refuses to continue
     * while either is null; mFilePath stays empty when the intent carries no data.
     */
    private Integer mOutcomeType = null;
    private Integer mJoinClassId = null;
    private String mFilePath = "";

    private SubstantiveContract.Presenter mPresenter;
    private ProgressLoadingDialog mProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_upload, container, false);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        unbinder = ButterKnife.bind(this, view);
        // The file comes from the hosting activity's intent, not from fragment arguments.
        Uri fileUri = getActivity().getIntent().getData();
        if (fileUri != null) {
            // From API 24 the uri is resolved to a path through FileUtil; earlier versions take
            // the uri's own path component.
            if (Build.VERSION.SDK_INT >= 24) {
                mFilePath = FileUtil.getFPUriToPath(getActivity(), fileUri);
            } else {
                mFilePath = fileUri.getPath();
            }
            // For "/sdcard/doc/report.v2.pdf" this gives "report.v2.pdf", and the last dot splits
            // it into name "report.v2" and suffix "pdf"; with no slash, lastIndexOf returns -1 and
            // the whole path is kept.
            String nameAndSuffix = mFilePath.substring(mFilePath.lastIndexOf("/") + 1);
            // a file name without an extension has no suffix
            int dot = nameAndSuffix.lastIndexOf(".");
            String suffix = dot >= 0 ? nameAndSuffix.substring(dot + 1) : "";
            String name = dot >= 0 ? nameAndSuffix.substring(0, dot) : nameAndSuffix;
            mName.setText(name);
            mSuffix.setText(suffix);
        }
        // The class picker exists only after joinClassLoaded receives a non-empty list, and the
        // type picker only after initData runs.
        mPresenter.getMyJoinClassList();
        getStoragePermission();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and removes their click listeners; the binding throws if it is
        // unbound a second time.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_close)
    void close() {
        getActivity().finish();
    }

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
        // An empty or null path counts as a failed upload, so saveOutcome is skipped and the form
        // keeps its values for another try.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(getActivity(), "文件上传失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends the selected class id, the trimmed name text, the uploaded path, the type code and
        // the trimmed content.
        mPresenter.saveOutcome(mJoinClassId, mName.getText().toString().trim(), path,
                mOutcomeType, mContent.getText().toString().trim());
    }

    /**
     * Class names are kept in the same order as the loaded list, so the picker index options1 maps
     * straight back to joinClassList.
     */
    private List<String> options;

    @Override
    public void joinClassLoaded(final List<JoinClass> joinClassList) {
        // A null or empty list leaves both the class picker and mJoinClassId null, so tapping the
        // class field does nothing and submit stops at the class check.
        if (joinClassList != null && joinClassList.size() > 0) {
            options = new ArrayList<>();
            for (JoinClass c : joinClassList) {
                options.add(c.getName());
            }
            mJoinClassPickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    mClass.setText(joinClassList.get(options1).getName());
                    mJoinClassId = joinClassList.get(options1).getId();
                }
            })
                    .setSubmitColor(0xFFD43C33)
                    .setCancelColor(0xFFD43C33)
                    .setTitleColor(0xFFD43C33)
                    .setContentTextSize(15)
                    .setTitleText("选择")
                    .build();
            mJoinClassPickerView.setPicker(options);
            mJoinClassPickerView.setSelectOptions(0);
            // Preselects the first class so the class check passes without the user opening the
            // picker.
            mJoinClassId = joinClassList.get(0).getId();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; the back key can cancel it, but a touch outside
        // cannot.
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

    @OnClick({R.id.tv_type, R.id.tv_class, R.id.tv_submit})
    void OnClick(View v) {
        // Each picker opens only if it has been built; before that, a tap on its field has no
        // effect.
        switch (v.getId()) {
            case R.id.tv_type:
                if (mTypePickerView != null) {
                    mTypePickerView.show();
                }
                break;
            case R.id.tv_class:
                if (mJoinClassPickerView != null) {
                    mJoinClassPickerView.show();
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    void submit() {
        // Checks run in order (type, class, content, file path) and stop at the first failure with
        // a toast.
        if (mOutcomeType == null) {
            Toast.makeText(getActivity(), "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mJoinClassId == null) {
            Toast.makeText(getActivity(), "请选择实体班", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入请假理由", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mFilePath)) {
            Toast.makeText(getActivity(), "文件不为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the file upload starts here; saving the outcome waits for afterUpload.
        mPresenter.uploadPhoto(mFilePath);
    }

    /**
     * Builds the type picker and shows the file size; it runs only once storage permission is
     * held.
     */
    private void initData() {
        final List<String> types = new ArrayList<>();
        types.add("资政建议");
        types.add("党性锻炼计划");
        types.add("党性分析材料");
        types.add("学习体会");
        types.add("学习日志");
        types.add("新闻简报");
        types.add("其他");
        mTypePickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mType.setText(types.get(options1));
                // mOutcomeType is the item's position in types: 0 for the first through 6 for "其他".
                // Reordering the list changes the codes sent.
                if (types.get(options1).equals("资政建议")) {
                    mOutcomeType = 0;
                } else if (types.get(options1).equals("党性锻炼计划")) {
                    mOutcomeType = 1;
                } else if (types.get(options1).equals("党性分析材料")) {
                    mOutcomeType = 2;
                } else if (types.get(options1).equals("学习体会")) {
                    mOutcomeType = 3;
                } else if (types.get(options1).equals("学习日志")) {
                    mOutcomeType = 4;
                } else if (types.get(options1).equals("新闻简报")) {
                    mOutcomeType = 5;
                } else {
                    mOutcomeType = 6;
                }
            }
        })
                .setSubmitColor(0xFFD43C33)
                .setCancelColor(0xFFD43C33)
                .setTitleColor(0xFFD43C33)
                .setContentTextSize(15)
                .setTitleText("选择")
                .build();
        mTypePickerView.setPicker(types);
        mTypePickerView.setSelectOptions(0);
        // Defaults to the first type, matching the picker's preselected row 0.
        mOutcomeType = 0;
        mType.setText("资政建议");

        mFileSize.setText(FileSizeUtil.getAutoFileOrFilesSize(mFilePath));
    }

    private void getStoragePermission() {
        // Only write permission is checked; write and read are both requested with code 1, the
        // code onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 如果没有授予权限，就去提示用户请求
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1);
        } else {
            initData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, decides; a denial or another request code
        // shows the toast and leaves the type picker unbuilt, so submit stops at the type check.
        if (1 == requestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initData();
        } else {
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }
    }
}
