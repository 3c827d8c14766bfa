/*
 * Shows the user's personal summary screen. onCreateView binds the views, builds a PersonalModel
 * and PersonalPresenter, and asks the presenter to load data; the presenter reports back through
 * the MyMainView methods this class implements, which fill in the counts, hours, name and avatar.
 * A broadcast receiver for ACTION_FROM_HOME repeats the load each time that action arrives; it is
 * registered with the view and unregistered in onDestroyView. Tapping the avatar opens an image
 * selector limited to one photo, and the chosen path goes to the presenter for upload.
 * afterUploadPhoto then stores the new path and reloads the avatar, or shows the failure message.
 * Other taps start the matching screens.
 */
package com.pelmevik.tjgb.my.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.home.view.PrivacyActivity;
import com.pelmevik.tjgb.home.view.StudyHoursActivity;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalMainFragment extends Fragment implements PersonalContract.MyMainView {
    @BindView(R.id.tv_network_hours)
    TextView networkHours;
    @BindView(R.id.tv_offline_required_hours)
    TextView offlineHours;
    @BindView(R.id.personal_user_photo)
    ImageView mPhotoImage;
    @BindView(R.id.personal_user_name)
    TextView mNameText;

    @BindView(R.id.ll_my_course_hours)
    LinearLayout mLLCourseHours;
    @BindView(R.id.ll_my_substantive_class)
    LinearLayout mLLSubstantiveClass;
    @BindView(R.id.ll_my_hours)
    LinearLayout mLLMyHours;
    @BindView(R.id.ll_my_special_class)
    LinearLayout mLLMySpecialClass;

    @BindView(R.id.tv_my_course_hours)
    TextView mTvMyCourseHours;
    @BindView(R.id.tv_my_substantive_class)
    TextView mTvMySubstantiveClass;
    @BindView(R.id.tv_my_hours)
    TextView mTvMyHours;
    @BindView(R.id.tv_my_special_class)
    TextView mTvMySpecialClass;

    @BindView(R.id.rl_my_download)
    RelativeLayout mRLMyDownload;
    @BindView(R.id.rl_my_course)
    RelativeLayout mRLMyCourse;
    @BindView(R.id.rl_my_special_class)
    RelativeLayout mRLMySpecialClass;
    @BindView(R.id.rl_my_substantive_class)
    RelativeLayout mRLSubstantiveClass;
    @BindView(R.id.rl_my_study)
    RelativeLayout mRLMyStudy;
    @BindView(R.id.rl_my_community)
    RelativeLayout mRLMyCommunity;
    @BindView(R.id.rl_my_center)
    RelativeLayout mRLMyCenter;
    @BindView(R.id.rl_my_feedback)
    RelativeLayout mRLMyFeedback;
    private Unbinder unbinder;

    /**
     * Created in onCreateView and used later by the broadcast receiver and onActivityResult, so
     * neither may run before the view is created.
     */
    PersonalContract.PersonalPresenter mPresenter;

    /**
     * The action the receiver filters on; a broadcast carrying it makes this fragment reload its
     * data.
     */
    public static String ACTION_FROM_HOME = "action_from_home";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_main, container, false);
        // Must run before the presenter is asked for data, since its callbacks set text on the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);

        Fresco.initialize(getActivity());

        PersonalModel model = new PersonalModel(getActivity());
        // The presenter gets this fragment as its view and answers through showPersonDataView and
        // afterUploadPhoto.
        mPresenter = new PersonalPresenter(model, this);
        mPresenter.loadPersonData();

        IntentFilter filter = new IntentFilter(ACTION_FROM_HOME);
        // Paired with unregisterReceiver in onDestroyView. getActivity() must be non-null at both
        // points.
        getActivity().registerReceiver(mNotificationReceiver, filter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbind so no further broadcast can start a reload while the view
        // fields are being cleared.
        getActivity().unregisterReceiver(mNotificationReceiver);
        unbinder.unbind();
    }

    /**
     * Each id here must be bound by the generated view binding; the row (rl_) and summary (ll_)
     * ids for one section fall through to the same screen, so tapping either ll_my_course_hours or
     * rl_my_course opens PersonalCourseMainActivity.
     */
    @OnClick({R.id.ll_my_course_hours, R.id.ll_my_substantive_class, R.id.ll_my_hours, R.id.ll_my_special_class, R.id.personal_user_photo,
            R.id.rl_my_download, R.id.rl_my_course, R.id.rl_my_special_class, R.id.rl_my_substantive_class, R.id.rl_my_study, R.id.rl_my_community,
            R.id.rl_my_center, R.id.rl_my_feedback, R.id.rl_my_final, R.id.rl_my_userAgreement})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_course_hours:        //点击课程学时
            case R.id.rl_my_course:              //点击我的课程
                getActivity().startActivity(new Intent(getActivity(), PersonalCourseMainActivity.class));
                break;
            case R.id.ll_my_substantive_class:
            case R.id.rl_my_substantive_class:   //点击实体课程
                getActivity().startActivity(new Intent(getActivity(), PersonalSubClassActivity.class));
                break;
            case R.id.ll_my_special_class:
            case R.id.rl_my_special_class:       //点击专题班
                getActivity().startActivity(new Intent(getActivity(), PersonalSpClassActivity.class));
                break;
            case R.id.rl_my_download:            //点击离线课程
                getActivity().startActivity(new Intent(getActivity(), PersonalDownloadActivity.class));
                break;
            case R.id.ll_my_hours:
            case R.id.rl_my_study:               //点击课程学习统计
                getActivity().startActivity(new Intent(getActivity(), StudyHoursActivity.class));
                break;
            case R.id.personal_user_photo:       //点击更换头像
                choosePhoto();
                break;
            case R.id.rl_my_community:           //点击学习中心
                break;
            case R.id.rl_my_center:             //点击个人设置
                startActivity(new Intent(getActivity(), PersonalCenterActivity.class));
                break;
            case R.id.rl_my_feedback:          //点击意见反馈
                startActivity(new Intent(getActivity(), PersonalFeedbackActivity.class));
                break;
            case R.id.rl_my_final:          //证明信
                startActivity(new Intent(getActivity(), PersonalFinalActivity.class));
                break;
            case R.id.rl_my_userAgreement:
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
        }
    }

    /**
     * A null count is shown as empty text rather than the string "null": haveLearnCourse 12 shows
     * "12", null shows "". The name and photo come from the locally stored user, not from the
     * parameters.
     */
    @Override
    public void showPersonDataView(Integer haveLearnCourse, Integer getLearnHour, Integer eClassCourse, Integer spClassCount, Integer OnlineHours, Integer OfflineHours) {
        mTvMyCourseHours.setText(haveLearnCourse == null ? "" : haveLearnCourse.toString());
        mTvMySubstantiveClass.setText(eClassCourse == null ? "" : eClassCourse.toString());
        mTvMyHours.setText(getLearnHour == null ? "" : getLearnHour.toString());
        mTvMySpecialClass.setText(spClassCount == null ? "" : spClassCount.toString());

        User user = GreenDaoHelper.getUser();
        mNameText.setText(user.getRealName());

        networkHours.setText(OnlineHours == null ? "" : OnlineHours.toString());
        offlineHours.setText(OfflineHours == null ? "" : OfflineHours.toString());

        // The image is center-cropped and then cut into a circle; the circular placeholder is
        // shown until the load finishes.
        Glide.with(getActivity()).load(user.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(mPhotoImage);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Request code for the image selector; onActivityResult matches it to tell this result apart
     * from others.
     */
    private int RESULT_SELECT_PHOTO = 2;
    @Override
    public void afterUploadPhoto(boolean success, String msg, String path) {
        // On success the new path is saved in the local user record first, so later calls to
        // showPersonDataView also load the new photo.
        if(success){
            User user = GreenDaoHelper.getUser();
            user.setPhoto(path);
            GreenDaoHelper.updateUser(user);
            Glide.with(getActivity()).load(user.getPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.noimage_circle)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new GlideCircleTransform())
                    .into(mPhotoImage);

        }else{
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }

    }

    private void choosePhoto(){
        // An empty list, so the selector opens with nothing preselected.
        ArrayList<String> defaultSelected = new ArrayList<>();
        Intent intent = new Intent(getActivity(), ImagesSelectorActivity.class);
        // max number of images to be selected
        intent.putExtra("selector_max_image_number", 1);
        // min size of image which will be shown; to filter tiny images (mainly icons)
        intent.putExtra("selector_min_image_size", 1000);
        // show camera or not
        intent.putExtra("selector_show_camera", true);
        // pass current selected images as the initial value
        intent.putStringArrayListExtra("selector_initial_selected_list", defaultSelected);
        // start the selector activity
        startActivityForResult(intent, RESULT_SELECT_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if(resultCode==Activity.RESULT_OK && requestCode==RESULT_SELECT_PHOTO){
            List<String> photos = data.getStringArrayListExtra("selector_results");
            // The selector allows only one image, so only the first path is uploaded; a null or
            // empty list uploads nothing.
            if(photos!=null && photos.size()>0){
                mPresenter.uploadPhoto(photos.get(0));
            }
        }
    }

    /**
     * Built once per fragment instance, so the same receiver object is passed to both
     * registerReceiver and unregisterReceiver.
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again because onReceive gets every intent the filter lets through.
            if (ACTION_FROM_HOME.equals(intent.getAction())) {
                mPresenter.loadPersonData();
            }
        }
    };
}
