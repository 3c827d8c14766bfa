/*
 * Shows one day's attendance schedule as an expandable list, with one group per schedule, and lets
 * the user check in using the device's location. onCreateView reads the subject id and flag from
 * the launching intent, asks the presenter for today's list and starts AMap location. The
 * presenter answers through showMakeUpScheduleView or refreshMakeUpScheduleList. Each successful
 * fix stores coordinates and address in shared fields, and refreshLocation copies that address
 * onto unchecked entries of the expanded group when the fix lies within the schedule's range. Only
 * one group stays expanded, and its index is kept in mGroupPosition; while it is shown, a Handler
 * updates a clock label once a second. A check-in is submitted either through the presenter or
 * through RelocatActivity, and both paths reload the list for the current day.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.MakeUpSchedulAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUp;
import com.pelmevik.tjgb.substantiveClass.bean.MakeUpSchedul;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class AttendanceFragment extends Fragment implements SubstantiveContract.MakeUpScheduleView, LocationSource {
    @BindView(R.id.elv_atten)
    ExpandableListView expandableListView;
    @BindView(R.id.iv_assessment_nodata)
    ImageView mNoData;
    @BindView(R.id.tv_begin_time)
    TextView mBeginTime;

    /**
     * Display format with Chinese year, month and day markers for the date label; sdfSim below is
     * the yyyy-MM-dd form sent to the presenter.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    SimpleDateFormat sdfSim = new SimpleDateFormat("yyyy-MM-dd");
    TimePickerView mStartPickerView;
    private MakeUpSchedulAdapter mAdapter;
    private Date mBeginDate;
    private SubstantivePresenter mPresenter;
    private ProgressLoadingDialog mProgress;
    @BindView(R.id.iv_photo)
    ImageView photo;
    @BindView(R.id.tv_name)
    TextView name;
    @BindView(R.id.tv_class_name)
    TextView className;
    /**
     * Read from the launching intent's "flag" extra and passed unchanged to every presenter call
     * and to RelocatActivity.
     */
    private int mFlag;
    @BindView(R.id.ly_locationPermissionTips)
    ViewGroup mLyLocPermissionTips;
    private String mAddress;
    /**
     * Read from the intent's "data" extra, defaulting to 0; every list request asks for this id.
     */
    private Integer mSubId;
    Unbinder unbinder;
    SimpleDateFormat sdfHDS = new SimpleDateFormat("HH:mm:ss");

    /**
     * Latest fix as "latitude,longitude" text; it stays null until the first successful fix, and
     * toLocation will not submit while it is empty.
     */
    private String mPosition;
    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;
    private int REQUEST_PERMISSION_LOCATION = 1;
    /**
     * Latest fix coordinates; null until the first successful fix, so the range checks in the list
     * callbacks stamp no address before then.
     */
    private LatLng latlng;
    Timer timer = new Timer();
    /**
     * Index of the expanded group, or -1 when none is expanded; refreshLocation does nothing while
     * it is -1.
     */
    private int mGroupPosition = -1;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        // Bound views are null until this call, so every view access below must come after it.
        unbinder = ButterKnife.bind(this, view);
        expandableListView.setEmptyView(mNoData);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);
        // The picker is limited to year, month and day by setType; choosing a date updates the
        // label and requests that day's list, which arrives again through showMakeUpScheduleView.
        mStartPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mBeginTime.setText(sdf.format(date));
                mBeginDate = date;
                mPresenter.getMakeUpScheduleList(mSubId, sdfSim.format(mBeginDate), mFlag);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(0xFFD43C33)
                .setCancelColor(0xFFD43C33)
                .setTitleColor(0xFFD43C33)
                .setContentSize(15)
                .setTitleText("考勤日期")
                .build();

        SubstantiveModel model = new SubstantiveModel(getActivity());
        // Created before the first list request below and before any picker selection can use it.
        mPresenter = new SubstantivePresenter(model, this);
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        mBeginDate = Calendar.getInstance().getTime();
        String mBegin = sdfSim.format(mBeginDate);
        String mBeginShow = sdf.format(mBeginDate);
        // Initial load for the current day; the result comes back through showMakeUpScheduleView.
        mPresenter.getMakeUpScheduleList(mSubId, mBegin,mFlag);
        mBeginTime.setText(mBeginShow);

        // Hidden by default and shown only while a permission request is pending.
        hideLocPermissionTips();
        //初始化定位
        initLocation();
        // 获取定位权限
        getLocationPermission();
        // Keeps the list as an accordion: expanding a group records its index, starts the clock if
        // the adapter holds a time view, and collapses every other group.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                mGroupPosition = groupPosition;
                if (mAdapter.getmTimeCount() != null) {
                    // Message 0 starts the one-second clock loop in handler; expanding again does
                    // not stack loops, because each tick first removes pending 0 messages.
                    handler.sendEmptyMessage(0);
                }
                int groupCount = mAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if ((i != groupPosition)) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });

        // Current user from the local GreenDAO store; its name and photo fill the header.
        User u = GreenDaoHelper.getUser();
        name.setText(u.getRealName());
        className.setText(getActivity().getIntent().getStringExtra("name"));
        Glide.with(getActivity()).load(u.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(photo);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The client is null if initLocation failed or after destroyLocation.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        destroyLocation();
        unbinder.unbind();
        // Message 1 is queued after the other teardown steps; when handled, it removes any pending
        // clock tick so the loop stops.
        handler.sendEmptyMessage(1);
    }

    @OnClick({R.id.tv_begin_time, R.id.tv_assessment_close})
    void OnClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_assessment_close:
                getActivity().finish();
                break;
            case R.id.tv_begin_time:
                mStartPickerView.show();
                break;
        }
    }

    @Override
    public void showMakeUpScheduleView(List<MakeUpSchedul> schedulList) {
        // i ends as the index of the last group with isOpen == 1, or 0 if there is none; for
        // isOpen values 0,1,0,1 it is 3, and that group is the one expanded below.
        int i = 0;
        if (schedulList != null && schedulList.size() > 0) {
            for (int j = 0; j < schedulList.size(); j++) {
                MakeUpSchedul m = schedulList.get(j);
                if (m.getIsOpen() == 1) {
                    i = j;
                }
                List<MakeUp> chilren = m.getChilren();

                if (chilren != null && chilren.size() > 0) {
                    for (MakeUp k : chilren) {
                        if (k.getStatus() == 0) {
                            if (latlng != null && mAddress != null) {
                                // The point text is read longitude first: "117.2,39.1" gives
                                // latitude 39.1 and longitude 117.2 for the distance check.
                                String[] points = m.getPoint().split(",");
                                double l = CoordinateConverter.calculateLineDistance(new DPoint(latlng.latitude, latlng.longitude), new DPoint(Double.valueOf(points[1]), Double.valueOf(points[0])));
                                // Only entries with status 0 within the schedule's range get the
                                // current address; the others keep the address they came with.
                                if (l <= m.getRange()) {
                                    if (mAddress != null) {
                                        k.setAddress(mAddress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        mAdapter = new MakeUpSchedulAdapter(schedulList, mPresenter);
        // A new adapter replaces any earlier one, so the index is reset, which keeps
        // refreshLocation from using a position from the previous list.
        mGroupPosition = -1;
        expandableListView.setAdapter(mAdapter);
        // Expanding fires onGroupExpand, which collapses the rest and starts the clock. A day
        // without slots has no group to expand (expanding one would point location fixes at it).
        if (mAdapter.getGroupCount() > 0) {
            expandableListView.expandGroup(i);
        }
    }


    @Override
    public void toLocation(MakeUp makeUp, int groupPosition) {
        // Recorded so that later fixes refresh this group.
        mGroupPosition = groupPosition;
        if (TextUtils.isEmpty(mPosition)) {
            Toast.makeText(getActivity(), "定位失败，请重新定位", Toast.LENGTH_SHORT).show();
        } else {
            int schId = mAdapter.getMakeUpScheduls().get(groupPosition).getId();
            List<MakeUp> chilren = mAdapter.getMakeUpScheduls().get(groupPosition).getChilren();
            // type ends as the type of the last child with status 0, or stays 0 when no child has
            // status 0.
            int type = 0;
            for (MakeUp m : chilren) {
                if (m.getStatus() == 0) {
                    type = m.getType();
                }
            }
            // mPosition is latitude first, while schedule points are read longitude first.
            mPresenter.submitMakeUp(schId, type, mPosition, mAddress, mFlag);
        }
    }

    @Override
    public void toReLocation(MakeUp makeUp, int groupPosition) {
        // RelocatActivity receives the schedule's id, range, address and point, plus the pending
        // type; request code 2 is matched in onActivityResult.
        Intent intent = new Intent(getActivity(), RelocatActivity.class);
        List<MakeUp> chilren = mAdapter.getMakeUpScheduls().get(groupPosition).getChilren();
        int type = 0;
        for (MakeUp m : chilren) {
            if (m.getStatus() == 0) {
                type = m.getType();
            }
        }
        int schId = mAdapter.getMakeUpScheduls().get(groupPosition).getId();
        int range = mAdapter.getMakeUpScheduls().get(groupPosition).getRange();
        intent.putExtra("type", type);
        intent.putExtra("schId", schId);
        intent.putExtra("range", range);
        intent.putExtra("address", mAdapter.getMakeUpScheduls().get(groupPosition).getAddress());
        intent.putExtra("point", mAdapter.getMakeUpScheduls().get(groupPosition).getPoint());
        intent.putExtra("flag", mFlag);
        startActivityForResult(intent, 2);
    }

    @Override
    public void afterSubmitMakeUp(boolean success, String msg) {
        if (success) {
            Toast.makeText(getActivity(), "打卡成功！", Toast.LENGTH_SHORT).show();
            // Resets to now and reloads the current day through refreshMakeUpScheduleList, which
            // keeps the adapter and the expanded group.
            mBeginDate = Calendar.getInstance().getTime();
            mPresenter.refreshMakeUpScheduleList(mSubId, sdfSim.format(mBeginDate), mFlag);
        } else {
            Toast.makeText(getActivity(), TextUtils.isEmpty(msg) ? "打卡失败！" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshMakeUpScheduleList(List<MakeUpSchedul> schedulList) {
        // Updates the existing adapter's list in place, so showMakeUpScheduleView must have
        // created mAdapter first; the expanded group index is kept and passed to refresh.
        mAdapter.getMakeUpScheduls().clear();
        if (schedulList != null) {
            mAdapter.getMakeUpScheduls().addAll(schedulList);
        }
        if (schedulList != null && schedulList.size() > 0) {
            for (int i = 0; i < schedulList.size(); i++) {
                MakeUpSchedul m = schedulList.get(i);
                // The same rule as in showMakeUpScheduleView: unchecked entries within range take
                // the current address.
                String[] points = m.getPoint().split(",");
                List<MakeUp> chilren = m.getChilren();
                if (chilren != null && chilren.size() > 0) {
                    for (MakeUp k : chilren) {
                        if (k.getStatus() == 0) {
                            if (latlng != null && mAddress != null) {
                                double l = CoordinateConverter.calculateLineDistance(new DPoint(latlng.latitude, latlng.longitude), new DPoint(Double.valueOf(points[1]), Double.valueOf(points[0])));
                                if (l <= m.getRange()) {
                                    k.setAddress(mAddress);
                                }
                            }
                        }
                    }
                }
            }
        }
        mAdapter.refresh(expandableListView, mGroupPosition);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The given listener is not kept; fixes still go to the locationListener set in initLocation.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        //这里启动定位
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops the client; it is released in onDestroy, so a later activate can start it again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Nulling the client makes onResume, onPause, activate and deactivate skip it afterwards.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 定位回调：成功时记录坐标与地址并刷新当前分组
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Error code 0 marks a successful fix; a nonzero code is ignored without a message,
            // and only a null result shows a toast.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    mAddress = aMapLocation.getAddress();
                    mPosition = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
                    // Updates the expanded group with the new address.
                    refreshLocation();
                }
            } else {
                Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Privacy flags are set before the client is built; if construction throws,
        // mLocationClient stays null and location never starts.
        try {
            //初始化client
            AMapLocationClient.updatePrivacyShow(getActivity().getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getActivity().getApplicationContext(), true);
            mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
            // 初始化定位参数
            mLocationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            mLocationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshLocation() {

        // With no expanded group nothing happens; latlng is non-null here because this runs only
        // after a successful fix.
        if (mGroupPosition >= 0) {
            MakeUpSchedul m = mAdapter.getMakeUpScheduls().get(mGroupPosition);
            String[] points = m.getPoint().split(",");
            List<MakeUp> chilren = m.getChilren();
            if (chilren != null && chilren.size() > 0) {
                for (MakeUp k : chilren) {
                    if (k.getStatus() == 0) {
                        double l = CoordinateConverter.calculateLineDistance(new DPoint(latlng.latitude, latlng.longitude), new DPoint(Double.valueOf(points[1]), Double.valueOf(points[0])));
                        if (l <= m.getRange()) {
                            k.setAddress(mAddress);
                        }
                    }
                }
                // The adapter redraws only when the group has children.
                mAdapter.refresh(expandableListView, mGroupPosition);
            }
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Asks for continuous fixes every 2000 ms with address lookup and a 30000 ms network
        // timeout, so the listener and refreshLocation run about every two seconds while location
        // is started.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度
        mOption.setGpsFirst(false);// 设置是否gps优先
        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间
        mOption.setInterval(2000);// 设置定位间隔
        mOption.setNeedAddress(true);// 设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);// 设置是否单次定位
        mOption.setOnceLocationLatest(false);// 设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置网络请求的协议
        mOption.setSensorEnable(false);// 设置是否使用传感器
        mOption.setWifiScan(true); // 设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); // 设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);// 设置逆地理信息的语言
        return mOption;
    }

    /**
     * 获取定位权限
     */
    private void getLocationPermission() {
        // Without fine location permission the tips panel is shown until the result arrives; with
        // it, the client starts at once.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocPermissionTips();
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
        } else if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    private void showLocPermissionTips() {
        mLyLocPermissionTips.setVisibility(View.VISIBLE);
    }

    private void hideLocPermissionTips() {
        mLyLocPermissionTips.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is cancelled, counts as denied.
        if (requestCode == REQUEST_PERMISSION_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
        } else {
            //权限被拒绝
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }

        // The tips are hidden after either answer.
        hideLocPermissionTips();
    }

    /**
     * Clock loop on the main thread: message 0 writes HH:mm:ss to the adapter's time view and
     * posts itself again after 1000 ms; message 1 cancels it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Dropping pending 0 messages first keeps a single loop running even when
                    // several starts arrive.
                    handler.removeMessages(0);

                    if (mAdapter.getmTimeCount() != null) {
                        mAdapter.getmTimeCount().setText(sdfHDS.format(new Date()));
                    }

                    handler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    handler.removeMessages(0);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 matches toReLocation; only RESULT_OK reloads today's list, and a cancel leaves
        // the list unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            mBeginDate = Calendar.getInstance().getTime();
            mPresenter.refreshMakeUpScheduleList(mSubId, sdfSim.format(mBeginDate), mFlag);
        }
    }
}
