/*
 * Shows the stored user's profile without editing. onCreateView binds nine text views and fills
 * them once from the User that GreenDaoHelper.getUser returns. The back control finishes the host
 * activity.
 */
package com.pelmevik.tjgb.my.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;

public class PersonalInfoFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.tv_personal_user_name)
    TextView mUserName;
    @BindView(R.id.tv_personal_info_no)
    TextView mUserCode;
    @BindView(R.id.tv_personal_info_name)
    TextView mRealName;
    @BindView(R.id.tv_personal_sex_no)
    TextView mSexName;
    @BindView(R.id.tv_personal_birth)
    TextView mBirth;
    @BindView(R.id.tv_personal_company)
    TextView mDept;
    @BindView(R.id.tv_personal_info_phone)
    TextView mPhone;
    @BindView(R.id.tv_personal_political)
    TextView mPolitical;
    @BindView(R.id.tv_personal_nation)
    TextView mNation;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        User user = GreenDaoHelper.getUser();
        // With no stored user, every view keeps its layout text.
        if(user == null) {
            return;
        }
        // Each line maps one User getter to one view, and a null value is shown as an empty
        // string.
        mUserName.setText(user.getUserName() == null ?"" : user.getUserName());
        mRealName.setText(user.getRealName() == null ? "" : user.getRealName());
        mSexName.setText(user.getSexName() == null ? "" : user.getSexName());
        mUserCode.setText(user.getUserCode() == null ? "" : user.getUserCode());
        mBirth.setText(user.getBirthDayStr() == null ? "" : user.getBirthDayStr());
        mDept.setText(user.getDeptName() == null ? "" : user.getDeptName());
        mPhone.setText(user.getPhone() == null ? "" : user.getPhone());
        mPolitical.setText(user.getPoliticalStatus() == null ? "" : user.getPoliticalStatus());
        mNation.setText(user.getNation() == null ? "" : user.getNation());
    }

    /**
     * Unbinds with the view's lifetime, so the bound fields are null from here until the next
     * onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The back control closes the host activity.
     */
    @OnClick(R.id.tv_personal_info_title_back)
    void OnClick() {
        getActivity().finish();
    }
}
