/*
 * Lists live sessions for the class id in the host activity's "classId" intent extra, and opens a
 * screen that depends on the status of the tapped session. Status 0 or 1 leads into the live room.
 * The camera permission is checked or requested first; the presenter then fetches a signature, and
 * afterGetSign enters the room with the locally stored user's details. Status 2 opens
 * SubOldLiveActivity instead. curLive holds the tapped session across the permission prompt and
 * the signature request, and afterSign reloads the list after a sign-up.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.SubLiveAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class SubLiveFragment extends Fragment implements SubstantiveContract.SubLiveView {

    @BindView(R.id.lv_substantive_class_list)
    ListView mListView;
    @BindView(R.id.iv_substantive_class_nodata)
    ImageView mSubListNoData;

    @BindView(R.id.refresh)
    MaterialRefreshLayout mMaterialRefreshLayout;

    private Unbinder unbinder;

    private SubLiveAdapter mAdapter;

    private SubstantivePresenter mPresenter;

    /**
     * Last row of the latest list. It becomes an empty Live when a first or refreshed list is null
     * or empty, and stays unchanged after an empty load-more page.
     */
    private Live mLastLive;

    private int mClassId;

    /**
     * Request code that onRequestPermissionsResult checks for.
     */
    private int REQUEST_PERMISSION_CAMERA = 2;

    /**
     * Session tapped in toSubLiveView; the permission result and afterGetSign read its id and room
     * id.
     */
    private Live curLive;

    private int mFlag = 0;


    public SubLiveFragment() {

    }

    public static SubLiveFragment newInstance(int classId) {
        SubLiveFragment instance = new SubLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("classId", classId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sub_live, container, false);
        // Falls back to 0 when the intent has no "classId" extra.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        unbinder = ButterKnife.bind(this, view);

        mListView.setEmptyView(mSubListNoData);

        mMaterialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);



        // The result arrives in showLiveView.
        mPresenter.loadSubLiveList(mClassId);



        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showLiveView(List<Live> liveList) {
        // For sessions [A, B], mLastLive becomes B; for a null or empty list it becomes a new
        // Live.
        mLastLive = liveList != null && liveList.size() > 0 ? liveList.get(liveList.size() - 1) : new Live();
        mAdapter = new SubLiveAdapter(liveList, mPresenter);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void loadMoreLiveView(List<Live> liveList) {
        // An empty page shows a toast saying there is no more data, then continues so that the
        // load-more indicator is stopped.
        if (liveList == null || liveList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }
        mLastLive = liveList != null && liveList.size() > 0 ? liveList.get(liveList.size() - 1) : mLastLive;
        if (liveList != null) {
            // Relies on showLiveView having created mAdapter; new rows are appended after the
            // existing ones.
            mAdapter.getLiveList().addAll(liveList);
        }
        mAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void refreshLiveView(List<Live> liveList) {
        // With no adapter yet, a refresh works like a first load, then stops the refresh
        // indicator.
        if (mAdapter == null) {
            showLiveView(liveList);
            mMaterialRefreshLayout.finishRefresh();
            return;
        }
        mLastLive = liveList != null && liveList.size() > 0 ? liveList.get(liveList.size() - 1) : new Live();
        // Editing the list the adapter holds and then notifying it refreshes the rows without
        // setting a new adapter.
        mAdapter.getLiveList().clear();
        if (liveList != null) {
            mAdapter.getLiveList().addAll(liveList);
        }
        mAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefresh();
    }

    @Override
    public void afterSign(boolean success, String msg) {
        // A success shows a sign-up success message, otherwise the presenter's message. Either way
        // the list is reloaded so the row shows its new state.
        String content = success ? "报名成功" : msg;
        Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        mPresenter.loadSubLiveList(mClassId);
    }

    @Override
    public void toSubLiveView(Live live) {
        curLive = live;


        // Statuses 0 and 1 go through the camera permission to the live room, status 2 opens the
        // replay screen, and any other status does nothing.
        if (live.getStatus() == 1 || live.getStatus() == 0) {
            getCameraPermission();
        } else if (live.getStatus() == 2) {
            Intent intent = new Intent(getActivity(), SubOldLiveActivity.class);
            intent.putExtra("id", live.getId());

            startActivity(intent);
        }
    }

    /**
     * If the camera permission is already granted, the signature is requested at once. Otherwise
     * the answer arrives in onRequestPermissionsResult, which makes the same request once the
     * permission is granted.
     */
    private void getCameraPermission() {
        //判断是否已经被授权
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //进入这个if说明没有摄像头的权限，则申请，摄像头的权限
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    REQUEST_PERMISSION_CAMERA);
        } else {
            mPresenter.getSignature(curLive.getId(), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or a cancelled prompt with empty grantResults, shows a permission error toast
        // and nothing is requested.
        if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPresenter.getSignature(curLive.getId(), 1);
        } else {
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterGetSign(String sign) {
        // The user comes from the local GreenDao store; the real name, the user id as a string and
        // the photo identify the student in the room.
        User user = GreenDaoHelper.getUser();

        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";

        // Builds the signed entry from curLive's room id, the user's details, the Student role and
        // the signature the presenter returned, then hands it to the live SDK UI to enter the
        // room.
        LPSignEnterRoomModel enterRoomModel = new LPSignEnterRoomModel(Long.valueOf(curLive.getRoom_id()), user.getRealName(), user.getUserId().toString(), user.getPhoto(), 0, LPConstants.LPUserType.Student, sign);
        LiveSDKWithUI.enterRoom(getContext(), enterRoomModel);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Pull-to-refresh waits 3000 ms on the layout's handler, then asks the presenter for a
     * refresh, whose result arrives in refreshLiveView.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view can be destroyed during the delay; returning here keeps
                    // refreshLiveView from reaching view fields that have been cleared.
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshSubLiveList(mClassId);
                }
            }, 3000);

        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 3000);
        }
    };

    public void refreshData() {
    }

    @OnClick(R.id.tv_substantive_live_close)
    void back() {
        getActivity().finish();
    }


}
