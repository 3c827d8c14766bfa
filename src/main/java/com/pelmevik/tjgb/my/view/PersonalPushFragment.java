/*
 * Lets the user turn system message notifications, and their sound and vibration, on or off; each
 * switch mirrors one boolean preference. onCreateView binds the switches, opens the preference
 * file and sets each switch from its key. Only then does it add listeners that write every change
 * at once. The back text finishes the host activity.
 */
package com.pelmevik.tjgb.my.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;

/**
 * 消息推送设置: whether system messages are notified, and with sound and vibration. The switches
 * are stored in the "com.pelmevik.tjgb" preferences that JiguangReceiver and Notify read
 * (personal_system_message, push_noise, push_vibration); each defaults to on.
 */
public class PersonalPushFragment extends Fragment {
    @BindView(R.id.sw_personal_push_message)
    Switch messageSwitch;
    @BindView(R.id.sw_personal_push_noise)
    Switch noiseSwitch;
    @BindView(R.id.sw_personal_push_vibration)
    Switch vibrationSwitch;

    private Unbinder unbinder;
    /**
     * Opened in onCreateView and captured by the three listeners; every read and write on this
     * screen goes through this one file.
     */
    private SharedPreferences mPreference;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_push, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Renaming the file or any key here would stop the readers named in the class comment from
        // seeing the user's choices.
        mPreference = getActivity().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);

        // The stored values are applied before the listeners are attached, so opening the screen
        // writes nothing.
        messageSwitch.setChecked(mPreference.getBoolean("personal_system_message", true));
        noiseSwitch.setChecked(mPreference.getBoolean("push_noise", true));
        vibrationSwitch.setChecked(mPreference.getBoolean("push_vibration", true));

        // Each listener fires on a user toggle and on any later setChecked call, and stores the
        // new state under its own key.
        messageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply() saves in the background and returns no result, so the listener returns
                // at once on the main thread.
                mPreference.edit().putBoolean("personal_system_message", isChecked).apply();
            }
        });
        noiseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPreference.edit().putBoolean("push_noise", isChecked).apply();
            }
        });
        vibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPreference.edit().putBoolean("push_vibration", isChecked).apply();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the switch fields; after this the fragment must not touch them until the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Closes the host activity rather than popping this fragment from a back stack.
     */
    @OnClick(R.id.tv_personal_push_back)
    void onClick() {
        getActivity().finish();
    }
}
