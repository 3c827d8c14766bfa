/*
 * Shows the live sessions for the status passed to newInstance, with the first page loaded in
 * onCreateView, pull-to-refresh, and load-more paging keyed on the last item shown. Choosing a
 * session with status 4 or 5 checks camera permission, then requests a signature, and afterGetSign
 * enters the room with the current user's details. Status 6 opens the recorded-session screen
 * instead. curLive holds the chosen session across the permission prompt and the signature
 * callback, and mLastLive holds the paging cursor.
 */
package com.pelmevik.tjgb.home.view;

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
import butterknife.Unbinder;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.LiveAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class LiveFragment extends Fragment implements SubstantiveContract.LiveView {

    @BindView(R.id.iv_substantive_class_nodata)
    ImageView mSubListNoData;
    @BindView(R.id.refresh)
    MaterialRefreshLayout mMaterialRefreshLayout;
    @BindView(R.id.lv_substantive_class_list)
    ListView mListView;

    private SubstantivePresenter mPresenter;

    /**
     * The paging cursor: the last item shown, a blank Live after an empty first page, and null
     * until any list has been shown.
     */
    private Live mLastLive;
    private LiveAdapter mAdapter;

    private Live curLive;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera prompt.
     */
    private int REQUEST_PERMISSION_CAMERA = 2; //摄像头

    private int mFlag = 0;

    private Unbinder unbinder;

    private int mStatus;

    public static LiveFragment newInstance(int status) {
        LiveFragment fragment = new LiveFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);

        // Expects arguments set by newInstance; the status selects which sessions every later load
        // asks for.
        mStatus = getArguments().getInt("status");

        unbinder = ButterKnife.bind(this, view);

        mListView.setEmptyView(mSubListNoData);

        mMaterialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);


        // A null cursor id and time ask for the first page.
        mPresenter.loadLiveList(null, Constants.Course_ListView_PageSize, mStatus, null);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    public void refreshData() {
    }


    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        return;
                    }
                    mPresenter.refreshLiveList(null, Constants.Course_ListView_PageSize, mStatus, null);
                }
            }, 3000);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // mLastLive is null only before any list is shown; after an empty first page
                    // it holds a blank Live, so this check lets the request through.
                    if (getView() == null || mLastLive == null) {
                        materialRefreshLayout.finishRefreshLoadMore();
                        return;
                    }
                    // Sends the last item's id and start time as the cursor, so the server
                    // continues after the item shown last.
                    mPresenter.loadMoreLiveList(mLastLive.getId(), Constants.Course_ListView_PageSize, mStatus, mLastLive.getsTime());
                }
            }, 3000);


        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLiveView(List<Live> liveList) {
        // The cursor becomes the last element; for a page of 10 items that is index 9.
        mLastLive = liveList != null && liveList.size() > 0 ? liveList.get(liveList.size() - 1) : new Live();

        mAdapter = new LiveAdapter(liveList, mPresenter);

        mListView.setAdapter(mAdapter);
    }

    @Override
    public void loadMoreLiveView(List<Live> liveList) {
        // An empty page shows a toast but still notifies and ends the spinner; the cursor stays
        // the same, so the next load-more asks from the same point.
        if (liveList == null || liveList.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        }

        mLastLive = liveList != null && liveList.size() > 0 ? liveList.get(liveList.size() - 1) : mLastLive;
        if (liveList != null) {
            // mAdapter needs no null check here, because load-more only fetches once mLastLive is
            // set, and mLastLive is set only alongside the adapter in showLiveView.
            mAdapter.getLiveList().addAll(liveList);
        }
        mAdapter.notifyDataSetChanged();

        mMaterialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void refreshLiveView(List<Live> liveList) {
        if (mAdapter == null) {
            showLiveView(liveList);
            mMaterialRefreshLayout.finishRefresh();
            return;
        }
        mLastLive = liveList != null && liveList.size() > 0 ? liveList.get(liveList.size() - 1) : new Live();

        mAdapter.getLiveList().clear();
        if (liveList != null) {
            mAdapter.getLiveList().addAll(liveList);
        }
        mAdapter.notifyDataSetChanged();
        mMaterialRefreshLayout.finishRefresh();
    }

    @Override
    public void toSubLiveView(Live live) {
        curLive = live;

        // Status 4 or 5 goes through the camera check, status 6 opens recorded content by session
        // id, and any other status does nothing.
        if (live.getStatus() == 5 || live.getStatus() == 4) {
            //去添加摄像头权限，再去调用接口，进入房间

            getCameraPermission();

        } else if (live.getStatus() == 6) {
            //查看录播课件
            Intent intent = new Intent(getActivity(), LiveOldActivity.class);
            intent.putExtra("id", live.getId());
            startActivity(intent);
        }
    }

    private void getCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //缺少摄像头权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } else {
            // If permission is already granted, this skips the prompt and requests the signature
            // directly.
            mPresenter.getSignature(curLive.getId(), 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 摄像头
        if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //已授权
            mPresenter.getSignature(curLive.getId(), 0);
        } else {
            // Permission Denied
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void afterSign(boolean result, String msg) {
        Toast.makeText(getActivity(), result ? "报名成功" : msg, Toast.LENGTH_SHORT).show();

        //刷新列表状态
        mPresenter.loadLiveList(null, Constants.Course_ListView_PageSize, mStatus, null);
    }

    @Override
    public void afterGetSign(String sign) {
        // 获取当前用户信息
        User user = GreenDaoHelper.getUser();

        // 设置环境前缀
        LiveSDK.customEnvironmentPrefix = "YOUR_ENVIRONMENT_PREFIX";

        // The room id is converted to a long, and the user's name, id and photo identify the
        // entrant as a student together with the signature the server returned.
        LPSignEnterRoomModel enterRoomModel = new LPSignEnterRoomModel(
                Long.valueOf(curLive.getRoom_id()).longValue(), // 房间号
                user.getRealName(), // 用户名称
                user.getUserId().toString(), // 用户id
                user.getPhoto(), // 用户头像
                0, // 角色
                LPConstants.LPUserType.Student,
                sign);

        LiveSDKWithUI.enterRoom(getContext(), enterRoomModel);
    }
}
