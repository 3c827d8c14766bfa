/*
 * Shows the personal settings menu and starts one activity per row: the info, password and
 * settings screens, while the close text finishes the host activity. Views are bound in
 * onCreateView and unbound in onDestroyView, so the click handler is wired only while the view
 * exists.
 */
package com.pelmevik.tjgb.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;

/**
 * 个人设置菜单: opens my profile, the password change and the settings screen, or closes.
 */
public class PersonalCenterFragment extends Fragment {
    /**
     * Set in onCreateView; onDestroyView uses it to drop the view bindings and the click wiring of
     * the current view.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rl_my_info, R.id.rl_my_account, R.id.rl_my_system, R.id.tv_personal_center_close})
    void OnClick(View view) {
        // One handler serves all four bound ids; the default branch is not reached by any of them.
        switch (view.getId()) {
            case R.id.rl_my_info:
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.rl_my_account:
                startActivity(new Intent(getActivity(), PersonalPasswordActivity.class));
                break;
            case R.id.rl_my_system:
                startActivity(new Intent(getActivity(), PersonalSetActivity.class));
                break;
            case R.id.tv_personal_center_close:
                // Finishes the whole host activity, not only this fragment; getActivity() must
                // still be attached when the click arrives.
                getActivity().finish();
                break;
            default:
                break;
        }
    }
}
