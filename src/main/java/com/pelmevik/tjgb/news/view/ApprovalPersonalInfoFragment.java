/*
 * Shows one user's profile, read from the `ApprovalSignUser` that the hosting activity's intent
 * carries under "data". Each text field shows an empty string when its value is null, and the
 * photo is loaded through Glide with a circular transform. Tapping the photo opens
 * `PreviewActivity` on its URL, and the close button finishes the activity.
 */
package com.pelmevik.tjgb.news.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.showphoto.PreviewActivity;
import com.pelmevik.tjgb.news.bean.ApprovalSignUser;

import java.util.ArrayList;

public class ApprovalPersonalInfoFragment extends Fragment {
    @BindView(R.id.tv_admission_notice_title)
    TextView mUserName;
    @BindView(R.id.tv_personal_user_degree)
    TextView mUserDegree;
    @BindView(R.id.tv_personal_duty)
    TextView mUserDuty;
    @BindView(R.id.tv_personal_history)
    TextView mUserHistory;
    @BindView(R.id.tv_personal_info_car)
    TextView mUserCar;
    @BindView(R.id.tv_personal_info_photo)
    ImageView mUserPhoto;

    private ApprovalSignUser mUser;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_approval_personal_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The user comes from the activity's intent rather than from fragment arguments, so the
        // launching intent must carry a serializable `ApprovalSignUser` under "data".
        mUser = (ApprovalSignUser) getActivity().getIntent().getSerializableExtra("data");

        initView();

        return view;
    }

    private void initView(){
        // Each getter is checked for null, so a missing value shows as an empty field.
        mUserName.setText(mUser.getRealName() == null ? "" : mUser.getRealName());
        mUserDegree.setText(mUser.getCultureLevel() == null ? "" : mUser.getCultureLevel());
        mUserDuty.setText(mUser.getJobName() == null ? "" : mUser.getJobName());
        mUserHistory.setText(mUser.getWorkTime() == null ? "" : mUser.getWorkTime());
        mUserCar.setText(mUser.getCarCode() == null ? "" : mUser.getCarCode());
        // A null URL becomes an empty string. The circle placeholder shows while loading, and the
        // result cross-fades in.
        Glide.with(getActivity())
                .load((mUser.getPicUrl() != null ? mUser.getPicUrl() : ""))
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transform(new GlideCircleTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mUserPhoto);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed releases the bound views and removes the click
        // listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_personal_info_close, R.id.tv_personal_info_photo})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_personal_info_close:
                getActivity().finish();
                break;
            case R.id.tv_personal_info_photo:
                // The preview gets a one-element list holding the photo URL, plus `shouldDown` set
                // to true.
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                ArrayList<String> data = new ArrayList<>();
                data.add(mUser.getPicUrl());
                intent.putStringArrayListExtra("paths", data);
                intent.putExtra("shouldDown", true);
                startActivity(intent);
                break;
        }
    }
}
