/*
 * Settings screen that shows the cache size and the app version, keeps two on/off switches in
 * private shared preferences, clears the cache, opens the push settings screen and logs out.
 * onCreateView binds the views, measures the cache folder, wires the switch listeners, reads the
 * version, restores the switch states, and then builds a LoginPresenter with this fragment as its
 * log-out view. The clear action and getFolderSize work on the same cache folder, but clearing
 * sets the size label straight to zero instead of measuring again. Log-out goes through a
 * confirmation dialog whose listener starts the login screen, calls the presenter, and wipes the
 * stored cookie and session.
 */
package com.pelmevik.tjgb.my.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.utils.FileUtils;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.login.model.LoginModel;
import com.pelmevik.tjgb.login.presenter.LoginPresenter;

import java.io.File;
import java.text.DecimalFormat;

public class PersonalSetFragment extends Fragment implements LoginContract.LogOutView{
    @BindView(R.id.personal_set_clearText)
    TextView mClearText;
    @BindView(R.id.personal_set_downloadSwitch)
    Switch downloadSwitch;
    @BindView(R.id.personal_set_videoSwitch)
    Switch videoSwitch;
    @BindView(R.id.personal_set_version)
    TextView tvVersion;
    private Unbinder unbinder;
    private SharedPreferences mPreference;
    private LoginPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_set, container, false);
        unbinder = ButterKnife.bind(this,view);
        // The size is measured once here; afterwards only deletePhotoFolder's reset changes the
        // label.
        mClearText.setText(getFolderSize());
        mPreference = getActivity().getSharedPreferences(
                "com.lgx.ztc.noClear", Context.MODE_PRIVATE);
        // Each switch writes its state under its own key on every change, and apply saves the
        // value in the background.
        videoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                mPreference.edit().putBoolean("personal_video_switch",isChecked).apply();
            }
        });
        downloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPreference.edit().putBoolean("personal_download_switch",isChecked).apply();
            }
        });
        // This fallback is shown if the package lookup throws.
        String versionName = "1.0.0";
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
        }
        tvVersion.setText(versionName);

        // The listeners are already set, so when a stored true value flips a switch, the listener
        // writes the same value back; missing keys default to off.
        boolean isVideoChecked = mPreference.getBoolean("personal_video_switch", false);
        videoSwitch.setChecked(isVideoChecked);
        boolean isHasChecked = mPreference.getBoolean("personal_download_switch", false);
        downloadSwitch.setChecked(isHasChecked);

        LoginModel model = new LoginModel(getActivity());
        mPresenter = new LoginPresenter(model,this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * personal_set_clearText is bound for clicks but has no case below, so tapping the size text
     * does nothing.
     */
    @OnClick({R.id.personal_set_clearText,R.id.personal_set_back,R.id.personal_set_clearLinear,R.id.personal_set_exitLinear,R.id.rl_personal_system_push})
    void onClick(View v){
        switch (v.getId()){
            case R.id.personal_set_back:
                getActivity().finish();
                break;
            case R.id.personal_set_clearLinear:
                deletePhotoFolder();
                break;
            case R.id.personal_set_exitLinear:
                // The negative button has a null listener and only closes the dialog; only the
                // positive button runs loginOutListener.
                new AlertDialog.Builder(getActivity())
                        .setCustomTitle(DialogCustomTitle.getCustomTitle(getActivity(),"温馨提示"))
                        .setMessage("是否确定退出?")
                        .setNegativeButton("取消",null)
                        .setPositiveButton("确定",loginOutListener).show();
                break;
            case R.id.rl_personal_system_push:getActivity().startActivity(new Intent(getActivity(),
                    PersonalPushActivity.class));
                break;
        }
    }

    /**
     * Returns the cache size in megabytes with two decimals, dividing the byte total by 1048576
     * (1024 × 1024).
     */
    private String getFolderSize(){
        // The app's own cache folder (/data/data/com.pelmevik.tjgb/cache for the first user).
        String filePath = getActivity().getCacheDir().getPath();
        File fileDir = new File(filePath);
        long size = 0;
        if(fileDir.isDirectory()){
            File[] fileList = fileDir.listFiles();
            // Each child is summed; a subdirectory adds the size of all its nested contents.
            for(File file:fileList){
                size += FileUtils.getFolderBytes(file);
            }
        }
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: 1572864 bytes gives 1.50MB, and an empty folder gives 0.00MB.
        return df.format((double) size / 1048576)+"MB";
    }

    /**
     * Deletes each top-level entry of the cache folder through FileUtils.deleteFolder, with a
     * progress dialog shown and dismissed around the work, all on the calling thread.
     */
    private void deletePhotoFolder(){
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("正在清理...");
        dialog.show();

        // This is the same folder that getFolderSize measures.
        String filePath = getActivity().getCacheDir().getPath();
        File fileDir = new File(filePath);//删除非全目录
        if(fileDir.isDirectory()){
            File[] fileList = fileDir.listFiles();
            for(File file:fileList){
                // Nested files go too; emptied subdirectories stay, as deleteFolder leaves them.
                FileUtils.deleteFolder(file.getAbsolutePath());
            }
        }
        dialog.dismiss();

        // The label is set without measuring again, so it reads 0.00MB whatever remains in the
        // folder.
        mClearText.setText("0.00MB");
    }

    /**
     * Runs only from the exit dialog's positive button.
     */
    DialogInterface.OnClickListener loginOutListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            //清除缓存数据(Cookies)!
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The flags start login in a new task and clear the current one, so back cannot return
            // to the settings screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);

            // The presenter's answer arrives in afterLogOut, which is empty, so the cookie and the
            // session below are cleared whatever the outcome of the call.
            mPresenter.logout();
            Constant.Cookie = "";

            GreenDaoHelper.clearSession();
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void afterLogOut(boolean succeed, String message) {

    }
}
