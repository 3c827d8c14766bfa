/*
 * Form screen that builds a schedule entry and submits it through HomePresenter. onCreateView
 * binds the views, reads the id passed as the "data" intent extra, builds a date picker and a
 * three-option time-slot picker, and seeds defaults: today, slot 0 and type 0. Click handlers
 * either open a picker or launch a selection activity under a request code. onActivityResult
 * stores the returned type or comma-separated selection in fields. add() checks the inputs and
 * passes all stored state to presenter.SaveAbroad, which reports back through showLoading,
 * hideLoading and afterSaveAbroadView.
 */
package com.pelmevik.tjgb.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.bean.SchduleType;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddAbroadFragment extends Fragment implements HomeContract.AddAbroadView {
    @BindView(R.id.tv_begin_time)
    TextView mBeginTime;
    @BindView(R.id.tv_end_time)
    TextView mTvType;
    @BindView(R.id.tv_cd)
    TextView mTvCd;
    @BindView(R.id.tv_zt)
    TextView mTvZt;
    @BindView(R.id.tv_qj)
    TextView mTvQj;
    @BindView(R.id.tv_kk)
    TextView mTvKk;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_leave_content)
    EditText mContent;
    Unbinder unbinder;
    TimePickerView mStartPickerView;
    private OptionsPickerView mTimeTypePickerView;
    @BindView(R.id.iv_round)
    ImageView tag;
    @BindView(R.id.tv_sd)
    TextView sd;
    /**
     * Time slot sent on save: 0, 1 or 2 for the picker's first, second and third option.
     */
    private int mTimeType = 0;
    private ProgressLoadingDialog mProgress;
    /**
     * Type code returned by the type chooser activity; it selects the tag drawable and is sent on
     * save. It starts at 0 to match the default label and drawable set in onCreateView.
     */
    private int mType = 0;
    private Date mBeginDate;
    private HomePresenter presenter;
    /**
     * Id read from the launching intent's "data" extra, or 0 when the extra is absent; it is
     * forwarded to each people selection screen and to save.
     */
    private Integer mAbroadId;
    /**
     * Comma-separated selections returned by the people selection screen for request codes 2 to 5;
     * each stays null until a result arrives and is passed to save as-is.
     */
    private String mCdr;
    private String mZtr;
    private String mQjr;
    private String mKkr;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_abroad, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAbroadId = getActivity().getIntent().getIntExtra("data", 0);
        // Date-only picker. Its label pattern differs from the yyyy-MM-dd pattern used in add(),
        // so mBeginDate keeps the Date itself rather than re-parsing the label text.
        mStartPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat pattern = new SimpleDateFormat("yyyy年MM月dd日");
                String s = pattern.format(date);
                mBeginTime.setText(s);
                mBeginDate = date;
            }

        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(0xffd43c33)
                .setCancelColor(0xffd43c33)
                .setTitleColor(0xffd43c33)
                .setContentSize(15)
                .setTitleText("日期")
                .build();
        // Opens on the current day, matching the default date set at the end of this method.
        mStartPickerView.setDate(Calendar.getInstance());

        final List<String> types = new ArrayList<>();
        types.add("上午");
        types.add("下午");
        types.add("全天");
        // The listener maps by label text, so renaming or reordering entries in types must keep
        // the two string comparisons in step; any label other than the first two becomes 2.
        mTimeTypePickerView = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                sd.setText(types.get(options1));
                if (types.get(options1).equals("上午")) {
                    mTimeType = 0;
                } else if (types.get(options1).equals("下午")) {
                    mTimeType = 1;
                } else {
                    mTimeType = 2;
                }
            }
        }).setSubmitColor(0xffd43c33)
                .setCancelColor(0xffd43c33)
                .setTitleColor(0xffd43c33)
                .setContentTextSize(15)
                .setTitleText("选择").build();
        // setSelectOptions(0) and the two lines after it make picker, field and label agree on the
        // first option before any click.
        mTimeTypePickerView.setPicker(types);
        mTimeTypePickerView.setSelectOptions(0);
        mTimeType = 0;
        sd.setText("上午");
        HomeModel model = new HomeModel(getActivity());
        // The presenter receives this fragment as its view, so its results come back through the
        // HomeContract.AddAbroadView callbacks below.
        presenter = new HomePresenter(model, this);
        mTvType.setText("学习");
        tag.setImageResource(R.drawable.point1);
        // The default date is now, so add() passes its date check even if the picker is never
        // opened.
        SimpleDateFormat pattern = new SimpleDateFormat("yyyy年MM月dd日");
        String s = pattern.format(new Date());
        mBeginTime.setText(s);
        mBeginDate = new Date();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; they are null afterwards, so nothing may touch them until
        // onCreateView runs again.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_leave_submit)
    void add() {
        String name = mName.getText().toString().trim();
        String content = mContent.getText().toString().trim();
        if (mBeginDate == null) {
            Toast.makeText(getActivity(), "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), "请输入日程名称", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getActivity(), "请输入日程说明", Toast.LENGTH_SHORT).show();
            return;
        }

        // The presenter gets the date as yyyy-MM-dd text, while the label shows the picker's own
        // pattern.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        presenter.SaveAbroad(mAbroadId, mType, name, format.format(mBeginDate), content, mTimeType, mCdr, mZtr, mQjr, mKkr);
    }

    @OnClick(R.id.tv_leave_close)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.rl_rc)
    void selectRc() {
        // Sends the current type so the chooser can show it; the answer comes back under request
        // code 1.
        Intent intent = new Intent(getActivity(), SchduleTypeActivity.class);
        intent.putExtra("data", mType);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.rl_sd)
    void sd() {
        mTimeTypePickerView.show();
    }

    @OnClick(R.id.rl_rq)
    void selectRq() {
        mStartPickerView.show();
    }

    @OnClick(R.id.rl_cd)
    void cdr() {
        // Request codes 2 to 5 each pair one selector with one field; the current selection goes
        // out as "sel" so the chooser can preselect it.
        Intent intent = new Intent(getActivity(), PeopelSelectActivity.class);
        intent.putExtra("data", mAbroadId);
        intent.putExtra("title", "迟到");
        intent.putExtra("sel", mCdr);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.rl_zt)
    void ztr() {
        Intent intent = new Intent(getActivity(), PeopelSelectActivity.class);
        intent.putExtra("data", mAbroadId);
        intent.putExtra("title", "早退");
        intent.putExtra("sel", mZtr);
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.rl_qj)
    void qjr() {
        Intent intent = new Intent(getActivity(), PeopelSelectActivity.class);
        intent.putExtra("data", mAbroadId);
        intent.putExtra("title", "请假");
        intent.putExtra("sel", mQjr);
        startActivityForResult(intent, 4);
    }

    @OnClick(R.id.rl_kk)
    void kkr() {
        Intent intent = new Intent(getActivity(), PeopelSelectActivity.class);
        intent.putExtra("data", mAbroadId);
        intent.putExtra("title", "旷课");
        intent.putExtra("sel", mKkr);
        startActivityForResult(intent, 5);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled chooser leaves the earlier state
        // unchanged.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            SchduleType schduleType = (SchduleType) data.getSerializableExtra("data");
            mType = schduleType.getType();
            // Codes 0, 1 and 2 pick point1, point3 and point2; any other code falls through to
            // point4.
            if (mType == 0) {
                tag.setImageResource(R.drawable.point1);
            } else if (mType == 1) {
                tag.setImageResource(R.drawable.point3);
            } else if (mType == 2) {
                tag.setImageResource(R.drawable.point2);
            } else {
                tag.setImageResource(R.drawable.point4);
            }
            mTvType.setText(schduleType.getTypeStr());
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The field is overwritten even by an empty string, but the count label changes only
            // for non-empty text. Example: "3,7,12" splits into three parts and shows 3人.
            // String.split drops trailing empty parts, so "3,7," shows 2人.
            mCdr = data.getStringExtra("data");
            if (!TextUtils.isEmpty(mCdr)) {
                int length = mCdr.split(",").length;
                mTvCd.setText(length + "人");
            }

        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Same handling as request code 2, applied to the second selector's field and label.
            mZtr = data.getStringExtra("data");
            if (!TextUtils.isEmpty(mZtr)) {
                int length = mZtr.split(",").length;
                mTvZt.setText(length + "人");
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            mQjr = data.getStringExtra("data");
            if (!TextUtils.isEmpty(mQjr)) {
                int length = mQjr.split(",").length;
                mTvQj.setText(length + "人");
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            mKkr = data.getStringExtra("data");
            if (!TextUtils.isEmpty(mKkr)) {
                int length = mKkr.split(",").length;
                mTvKk.setText(length + "人");
            }
        }

    }

    @Override
    public void afterSaveAbroadView(boolean flag, String msg) {
        // On success the activity finishes with RESULT_OK so its caller can react; on failure the
        // presenter's message is shown and the form stays open.
        if (flag) {
            Toast.makeText(getActivity(), "添加成功", Toast.LENGTH_SHORT).show();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; back can cancel it, but a touch outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

}
