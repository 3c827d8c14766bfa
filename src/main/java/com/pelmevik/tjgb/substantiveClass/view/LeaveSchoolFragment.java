/*
 * Collects a written reason and a photo for a leave-school request, then submits them in two
 * steps. Photos are picked through ToV4Preview, and the chosen paths come back in
 * onActivityResult, where they fill the shared sBimp selection and mPicUrl. submit checks both
 * inputs and asks the presenter to upload mPicUrl. afterUploadPhone then sends the id, the
 * uploaded URL and the reason through applyOutClass, and afterOutClass closes the screen with
 * RESULT_OK on success.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.ui.selectphoto.Bimp;
import com.pelmevik.tjgb.common.ui.selectphoto.GridAdapter;
import com.pelmevik.tjgb.common.ui.selectphoto.ImageItem;
import com.pelmevik.tjgb.common.ui.selectphoto.ToV4Preview;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.OutClass;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class LeaveSchoolFragment extends Fragment implements SubstantiveContract.ApplyOutClassView {

    /**
     * Tag passed to ToV4Preview along with each preview request from this screen.
     */
    public static final String FROM = "interactSend";
    /**
     * Static and replaced on every initGridView, so a selection from an earlier view is dropped
     * when the view is rebuilt.
     */
    public static Bimp sBimp;
    private Integer mSubId;
    /**
     * Both limits are passed straight to GridAdapter or ToV4Preview.
     */
    private final int MAX_PHOTO = 1;
    private final int MIN_SIZE = 10000;

    private Unbinder unbinder;
    @BindView(R.id.leave_send_grid) GridViewWithoutScroll mGridView;
    @BindView(R.id.et_leave_content) EditText mEditText;

    private SubstantiveContract.Presenter mPresenter;

    GridAdapter mAdapter;
    private ProgressLoadingDialog mProgress;

    /**
     * Holds the picked image paths as one string; it is emptied and rebuilt on every preview
     * result.
     */
    private StringBuilder mPicUrl = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so Fresco is set up before the grid is built.
        Fresco.initialize(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_school, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Defaults to 0 when the intent lacks "data".
        mSubId = getActivity().getIntent().getIntExtra("data", 0);

        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        //图片网格显示
        initGridView();

        return view;
    }

    @Override
    public void onResume() {
        // mAdapter is created in onCreateView, which always runs before onResume, so it is set
        // here. The update picks up selection changes made on the preview screen.
        mAdapter.update(); //图片数据更新
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 图片网格的显示
     */
    private void initGridView() {
        // The adapter and the preview receive the same Bimp, so both work on one selection list.
        sBimp = new Bimp();
        mAdapter = new GridAdapter(getActivity(), MAX_PHOTO, sBimp);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the tapped cell's position together with the same limits and Bimp.
                ToV4Preview.start(LeaveSchoolFragment.this, position, MAX_PHOTO, MIN_SIZE, true, sBimp, FROM);
            }
        });
    }

    //选择相册返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before the intent data is read.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }

        switch (requestCode) {
            // 1，相册传来，暂时放到sBimp.tempSelectBitmap
            case ToV4Preview.REQUEST_PREVIEW:
                // A new result replaces the whole previous selection. Each path becomes an
                // ImageItem and is appended to mPicUrl in the same order.
                List<String> photos = data.getStringArrayListExtra("selector_results");
                sBimp.tempSelectBitmap.clear();
                mPicUrl.setLength(0);
                for (String imagePath : photos) {
                    ImageItem takePhoto = new ImageItem(imagePath, false);
                    sBimp.tempSelectBitmap.add(takePhoto);
                    mPicUrl.append(imagePath);
                }
                break;
        }
    }

    //监听按钮点击事件
    @OnClick({R.id.tv_leave_close, R.id.tv_leave_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_leave_close: //点击关闭
                getActivity().finish();
                break;
            case R.id.tv_leave_submit: //点击提交
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    void submit() {
        // The text is checked first and then the photo; the first check that fails shows a toast
        // and stops.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            Toast.makeText(getActivity(), "请输入退学理由", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sBimp == null || sBimp.tempSelectBitmap.size() == 0) {
            Toast.makeText(getActivity(), "请选择上传图片", Toast.LENGTH_SHORT).show();
            return;
        }

        //上传图片
        mPresenter.uploadLeaveSchoolPhoto(mPicUrl.toString());
    }

    /**
     * 显示等待动画
     */
    @Override
    public void showLoading() {
        // The dialog is created on first use and then reused; it is cancelable by back but not by
        // an outside touch.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    /**
     * 隐藏等待动画
     */
    @Override
    public void hideLoading() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * 退学提交后。
     */
    @Override
    public void afterOutClass(boolean isSuccess, String errMsg) {
        // RESULT_OK tells a caller that started this activity for a result that the request went
        // through.
        if (isSuccess) {
            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 图片上传后回调,
     */
    @Override
    public void afterUploadPhone(String photoUrl) {
        // The reason is read when the callback runs, so edits made during the upload are sent.
        String reason = mEditText.getText().toString();
        mPresenter.applyOutClass(mSubId, photoUrl, reason);
    }

    /**
     * 申请退学后,此处不需要显示.
     */
    @Override
    public void showOutClass(OutClass outClass) {

    }
}
