/*
 * Shows the meal details of one Dinner, passed as the serializable "data" extra, and lets the user
 * submit them once. The presenter's getDinner is called on view creation, and showDinner then
 * fills the list with a DinnerDetailAdapter that is given the presenter and the dinner's join
 * flag. When isJoin is 1, the submit button is hidden. Otherwise a confirmation dialog leads to
 * the adapter's current list being serialised to JSON with Jackson and sent through submitDinner.
 * afterSaveDinner then either closes the screen with RESULT_OK or shows the returned message.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.DinnerDetailAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Dinner;
import com.pelmevik.tjgb.substantiveClass.bean.DinnerDetail;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class RepastDetailFragment extends Fragment implements SubstantiveContract.DinnerDetailView{

    @BindView(R.id.lv_abroad_list)
    ListView mListView;
    @BindView(R.id.iv_abroad_nodata)
    ImageView mNoData;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Holds the ButterKnife binding; it is released in onDestroyView.
     */
    Unbinder unbinder;

    private SubstantivePresenter mPresenter;
    private ProgressLoadingDialog mProgress;
    DinnerDetailAdapter mAdapter;
    Dinner mDinner;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_repast_detail, container, false);

        unbinder = ButterKnife.bind(this, v);

        mListView.setEmptyView(mNoData);
        // The extra must be present, because its join flag is read on the next line.
        mDinner = (Dinner) getActivity().getIntent().getSerializableExtra("data");
        // When isJoin is 1, the submit button is removed from the layout, so submit() cannot be
        // reached from it.
        if (mDinner.getIsJoin() == 1) {
            mTvSubmit.setVisibility(View.GONE);
        }

        SubstantiveModel substantiveModel = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(substantiveModel, this);

        // The details are requested by the dinner's id; the result comes back through showDinner.
        mPresenter.getDinner(mDinner.getId());

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showDinner(List<DinnerDetail> list) {

        // The adapter is given the presenter and the join flag along with the rows.
        mAdapter = new DinnerDetailAdapter(list,mPresenter,mDinner.getIsJoin());

        mListView.setAdapter(mAdapter);
    }

    @Override
    public void afterSaveDinner(boolean flag, String msg) {
        // On success the caller gets RESULT_OK and the screen closes; on failure the message is
        // shown unchanged.
        if (flag) {
            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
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
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }



    @OnClick(R.id.tv_abroad_cancel)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_submit)
    void submit() {
        // Submission only happens after confirmation; the negative button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(), "提示"))
                .setMessage("您即将提交此次就餐统计，提交后不可以再修改，您确定要继续提交吗？（*提交后，如有就餐变动请联系班主任）")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the details never arrived, the list stays empty and nothing is
                        // submitted.
                        List<DinnerDetail> list = new ArrayList<>();
                        if (mAdapter != null) {
                            list = mAdapter.getDinnerDetailList();
                        }
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            // The list is serialised before the size check, and an empty or null
                            // list skips the submit without any message.
                            String strlist = mapper.writeValueAsString(list);
                            if (list != null && list.size() > 0) {
                                mPresenter.submitDinner(mDinner.getId(), mDinner.getClassId(), strlist);
                            }
                        } catch (JsonProcessingException e) {
                            // If serialisation fails, the trace is printed and nothing is sent.
                            e.printStackTrace();
                        }

                    }
                }).show();


    }
}
