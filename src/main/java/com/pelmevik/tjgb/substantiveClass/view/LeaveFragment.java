/*
 * Drives a leave-request form with two time pickers for the begin and end times, a text box for
 * the reason and a one-photo grid for an attachment. Pressing submit checks the fields in a fixed
 * order and then asks the presenter to upload the photo. afterUploadPhone receives the uploaded
 * url and only then sends the leave request through doLeave. afterDoLeave finishes the host
 * activity with RESULT_OK on success. The subject id and flag come from the host activity's intent
 * extras "data" and "flag". The selected photo lives in the static sBimp, which is shared with the
 * ToV4Preview screen, and the preview result replaces that selection in onActivityResult.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.ui.selectphoto.Bimp;
import com.pelmevik.tjgb.common.ui.selectphoto.GridAdapter;
import com.pelmevik.tjgb.common.ui.selectphoto.ImageItem;
import com.pelmevik.tjgb.common.ui.selectphoto.ToV4Preview;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeaveFragment extends Fragment implements SubstantiveContract.DoLeaveView {

    /**
     * The grid and the preview both allow one image, and submit uploads only the first entry.
     */
    private final int MAX_PHOTO = 1;
    private final int MIN_SIZE = 10000;
    /**
     * Static so that the preview screen and this fragment work on the same selection. It is
     * replaced in initGridView, so each new view starts with no photo.
     */
    public static Bimp sBimp;
    public final static String FROM = "interactSend";


    @BindView(R.id.tv_begin_time)
    TextView mBeginTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.et_leave_content)
    EditText mEditText;
    @BindView(R.id.leave_send_grid)
    GridViewWithoutScroll mGridView;


    /**
     * Read from the intent extra "flag", with 0 as the default, and passed unchanged to both the
     * upload and doLeave.
     */
    private int mFlag;
    //选择开始时间
    TimePickerView mStartPickerView;
    //选择结束时间
    TimePickerView mEndPickerView;

    private Unbinder unbinder;
    private SubstantiveContract.Presenter mPresenter;
    GridAdapter mAdapter;

    /**
     * Set only by the picker callbacks, so these stay null until a time has been picked.
     */
    private Date mBeginDate;
    private Date mEndDate;
    /**
     * Read from the intent extra "data", with 0 as the default, and sent as the first argument of
     * doLeave.
     */
    private Integer mSubId;
    private ProgressLoadingDialog mProgress;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_leave, container, false);

        unbinder=ButterKnife.bind(this,view);
        mSubId = getActivity().getIntent().getIntExtra("data",0);
        mFlag = getActivity().getIntent().getIntExtra("flag",0);

        SubstantiveModel model = new SubstantiveModel(getActivity());
        // The presenter receives this fragment as its view, so its results come back through
        // afterUploadPhone, afterDoLeave and the loading methods.
        mPresenter = new SubstantivePresenter(model,this);

        // Must run after ButterKnife.bind, because initGridView uses the bound mGridView.
        initGridView();
        mStartPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This label format is only for display. The stored Date is what gets compared in
                // submit and reformatted for the request.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                mBeginTime.setText(sdf.format(date));
                mBeginDate = date;
            }
        })
                .setType(new boolean[]{true,true,true,true,true,false})
                .setSubmitColor(0xFFD43C33)//确定按钮文字颜色
                .setCancelColor(0xFFD43C33)//取消按钮文字颜色
                .setTitleColor(0xFFD43C33)//标题文字颜色
                .setContentSize(15)
                .setTitleText("开始时间")
                .build();
        // The picker opens on the current time.
        mStartPickerView.setDate(Calendar.getInstance());



        mEndPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
                mEndTime.setText(sdf.format(date));
                mEndDate = date;
            }
        })
                .setType(new boolean[]{true,true,true,true,true,false})
                .setSubmitColor(0xFFD43C33)//确定按钮文字颜色
                .setTitleText("结束时间")
                .setSubmitColor(0xFFD43C33)//确定按钮文字颜色
                .setCancelColor(0xFFD43C33)//取消按钮文字颜色
                .setTitleColor(0xFFD43C33)//标题文字颜色

                .setContentSize(15)
                .build();
        mEndPickerView.setDate(Calendar.getInstance());

        return view;
    }

    @Override
    public void onResume() {
        // Refreshes the grid every time the fragment resumes, for example after the user returns
        // from the preview screen.
        mAdapter.update();
        super.onResume();
    }

    @Override
    public void onDestroyView() {//释放ButterKnife，防止内存泄漏
        super.onDestroyView();
        // After this call the bound fields are null, so no callback may touch mBeginTime, mEndTime
        // or mEditText once the view is destroyed.
        unbinder.unbind();
    }

    private void initGridView() {
        // A fresh Bimp drops any photo chosen for an earlier view of this fragment.
        sBimp = new Bimp();
        mAdapter = new GridAdapter(getActivity(),MAX_PHOTO,sBimp);
        mGridView.setAdapter(mAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //查看大图
                ToV4Preview.start(LeaveFragment.this,position, MAX_PHOTO, MIN_SIZE,
                        true, sBimp,FROM);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with the ToV4Preview.REQUEST_PREVIEW request changes the selection;
        // everything else leaves it as it was.
        switch (resultCode) {

            case Activity.RESULT_OK:
                // Only a RESULT_OK from the preview request changes the selection.
                if (requestCode == ToV4Preview.REQUEST_PREVIEW) {
                    List<String> images;
                    images = data.getStringArrayListExtra("selector_results");
                    // The list is cleared before the returned paths are added, so the preview
                    // result replaces the selection instead of appending to it.
                    sBimp.tempSelectBitmap.clear();
                    for (String path : images) {
                        ImageItem takePhoto = new ImageItem(path, false);
                        sBimp.tempSelectBitmap.add(takePhoto);
                    }
                }
                break;
        }
    }


    @OnClick({R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_leave_close, R.id.tv_leave_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_begin_time:
                mStartPickerView.show();
                break;

            case R.id.tv_end_time:
                mEndPickerView.show();
                break;

            case R.id.tv_leave_close:
                getActivity().finish();
                break;

            case R.id.tv_leave_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order: begin text, end text, time order, reason, photo. The first check that
     * fails shows a toast and stops. The time check rejects only a begin time strictly later than
     * the end time, so begin 10:00 with end 09:00 is refused while equal times pass.
     */
    void submit() {
        String begin = mBeginTime.getText().toString();
        String end = mEndTime.getText().toString();
        String content = mEditText.getText().toString();
        if (TextUtils.isEmpty(begin)) {
            Toast.makeText(getActivity(), "请输入开始时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(end)) {
            Toast.makeText(getActivity(), "请输入结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mBeginDate.getTime() > mEndDate.getTime()) {
            Toast.makeText(getActivity(), "开始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入请假理由", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sBimp == null || sBimp.tempSelectBitmap.size() == 0) {
            Toast.makeText(getActivity(), "请选择上传图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the photo upload starts here. The leave request itself waits for afterUploadPhone
        // to supply the url.
        mPresenter.uploadLeavePhoto(sBimp.tempSelectBitmap.get(0).getImagePath(),mFlag);
    }

    @Override
    public void afterDoLeave(boolean Success,String msg) {
        if(Success){
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            Toast.makeText(getActivity(),"请假成功",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterUploadPhone(String url) {
        String content = mEditText.getText().toString();
        // The request uses this format, unlike the on-screen label, so a picked 9:30 is sent as an
        // "HH:mm:ss" value beginning with 09:30.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginDate = sdf.format(mBeginDate);
        String endDate = sdf.format(mEndDate);
        mPresenter.doLeave(mSubId,url,content,beginDate,endDate,mFlag);
    }

    @Override
    public void showLoading() {
        // The dialog is created once and then reused. Back can cancel it, but touching outside it
        // cannot.
        if (null == mProgress) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // The null check makes hideLoading harmless when it runs before any showLoading.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }


}
