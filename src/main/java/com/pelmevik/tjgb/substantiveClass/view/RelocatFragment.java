/*
 * Shows a map at the device's current location and enables the sign-in button only when a single
 * location fix falls within mRange of a reference point. The hosting intent supplies that point,
 * the range, a reference address and ids that go with the submission. onCreateView sets up the
 * map, creates a one-shot, high-accuracy location client and checks for the fine-location
 * permission. The client starts when the permission is already held or is granted, and also when
 * the map activates its location source. Each fix redraws a single marker and decides whether the
 * button is enabled. Submitting goes to the presenter's reSubmitMakeUp, and afterSign closes the
 * screen on success. The MapView's lifecycle calls are forwarded from the fragment's own.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.CustomInfoWindowAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Sign;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

public class RelocatFragment extends Fragment implements View.OnClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource, SubstantiveContract.RelocatView {
    private String mMessage;

    private MapView mMapView;
    private TextView mTvAddress;
    private TextView mSet;
    private RelativeLayout mRlScan;
    private RelativeLayout signRl;
    private TextView mSignTime;
    private SubstantivePresenter mPresenter;
    private SubClassDetail mDetail;
    private ProgressLoadingDialog mProgress;
    private AMap aMap;
    private MarkerOptions markerOption;
    /**
     * The last marker the user tapped, kept so that a tap on the map can hide its info window.
     */
    private Marker mOldMarker;
    /**
     * Position of the latest successful fix; addMarkersToMap reads it, so it must be set before
     * that call.
     */
    private LatLng latlng;
    private AMapLocationClient mLocationClient = null;
    private Sign mSign;

    /**
     * "lat,lng" string of a fix that was inside the range; while it is empty, the sign button
     * refuses to submit.
     */
    private String mPosition;
    private String mAddress;

    /**
     * Request code that onRequestPermissionsResult matches to recognise this permission request.
     */
    private int REQUEST_PERMISSION_LOCATION = 1;
    private int mType = 0;
    /**
     * Reference point read as "longitude,latitude": for "117.2,39.1" the target becomes
     * DPoint(39.1, 117.2).
     */
    private String mPoint = "";//经纬度
    /**
     * Compared directly with the result of calculateLineDistance; with the default 0, only a fix
     * exactly on the point passes.
     */
    private int mRange = 0;//范围
    private int mSchId = 0;
    private int mFlag = 0;
    private String mCKAddress = "";//参考地址

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_relocat, container, false);

        view.findViewById(R.id.tv_training_reg_detail_back).setOnClickListener(this);
        signRl = view.findViewById(R.id.personal_set_exitLinear);
        view.findViewById(R.id.personal_set_exitLinear).setOnClickListener(this);
        mMapView = view.findViewById(R.id.map);
        mTvAddress = view.findViewById(R.id.tv_address);
        mSet = view.findViewById(R.id.tv_set);
        // The MapView must receive onCreate with the saved state before getMap is used in initMap.
        mMapView.onCreate(savedInstanceState);
        mDetail = (SubClassDetail) getActivity().getIntent().getSerializableExtra("data");

        SubstantiveModel substantiveModel = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(substantiveModel, this);
        // The intent values are read once here and used later by the location listener and by
        // onClick.
        mType = getActivity().getIntent().getIntExtra("type", 0);
        mRange = getActivity().getIntent().getIntExtra("range", 0);
        mSchId = getActivity().getIntent().getIntExtra("schId", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);
        mPoint = getActivity().getIntent().getStringExtra("point");
        mCKAddress = getActivity().getIntent().getStringExtra("address");

        // Order matters: initLocation uses aMap from initMap, and the permission step may call
        // startLocation, so the client has to exist first.
        initMap();
        initLocation();
        getLocationPermission();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released before the map itself is destroyed.
        destroyLocation();
        mMapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);

    }

    private void initMap() {
        // The map object and its map-click listener are set only the first time; the other
        // settings are applied on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapClickListener(this);
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Marker titles and snippets are drawn by CustomInfoWindowAdapter instead of the default
        // window.
        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity()));
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 添加一组标记到地图
     */
    private void addMarkersToMap(String address) {
        // Clearing first keeps exactly one marker; the camera then jumps to the fix at zoom 18
        // with tilt 0 and bearing 30.
        aMap.clear();//清理原有覆盖物
        changeCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latlng, 18, 0, 30)));
        // An anchor of 0.5, 0.5 centres the icon on the fix instead of placing its bottom edge
        // there.
        markerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_normal))
                .title(address)
                .snippet(mMessage)
                .position(latlng);
        aMap.addMarker(markerOption);
    }

    /**
     * 修改地图摄像头
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    /**
     * 定位
     */
    private void initLocation() {
        // With this fragment as the location source, the map's activate and deactivate start and
        // stop the client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // If the client cannot be created, mLocationClient stays null; every later use checks for
        // null, so no location is ever requested.
        try {
            mLocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //设置定位参数
        mLocationClient.setLocationOption(getDefaultOption());
        // 设置定位监听
        mLocationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式
        // One-shot mode gives one fix per startLocation, so the listener runs once for each start.
        option.setOnceLocation(true);

        return option;
    }

    /**
     * 销毁定位客户端，同时销毁本地定位服务。
     */
    private void destroyLocation() {
        // The null check covers a client that could not be created.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            // Setting the field to null makes a repeated call do nothing.
            mLocationClient = null;
        }
    }


    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Error code 0 marks a usable fix; any other code or a null fix only shows the failure
            // toast.
            if (null != loc && loc.getErrorCode() == 0) {

                latlng = new LatLng(loc.getLatitude(), loc.getLongitude());
                addMarkersToMap(loc.getAddress());

                mTvAddress.setText(loc.getAddress());
                //判断是否在指导点范围内
                DPoint sourceLatLng = new DPoint(loc.getLatitude(), loc.getLongitude());
                String[] ps = mPoint.split(",");
                // Index 1 becomes the latitude and index 0 the longitude, matching the
                // "longitude,latitude" layout of mPoint.
                DPoint destLatLng = new DPoint(Double.valueOf(ps[1]), Double.valueOf(ps[0]));
                // The boundary is inclusive: a fix exactly mRange away still counts as inside.
                if (CoordinateConverter.calculateLineDistance(sourceLatLng, destLatLng) <= mRange) {//在考勤范围内
                    // Stored in "lat,lng" order, the reverse of mPoint, e.g. "39.1,117.2".
                    mPosition = loc.getLatitude() + "," + loc.getLongitude();
                    mAddress = loc.getAddress();

                    mSet.setText("我的位置：已入（" + mCKAddress + "）考勤范围");
                    signRl.setEnabled(true);
                    signRl.setBackgroundResource(R.drawable.course_comment_back_active);
                } else {
                    mSet.setText("我的位置：不在（" + mCKAddress + "）考勤范围");
                    // Outside the range the button is disabled and gets the inactive background.
                    signRl.setEnabled(false);
                    signRl.setBackgroundResource(R.drawable.course_comment_back);
                }

            } else {
                Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_set_exitLinear:
                // An empty mPosition means no fix inside the range has been recorded, so nothing
                // is submitted.
                if (TextUtils.isEmpty(mPosition)) {
                    Toast.makeText(getActivity(), "不在考勤范围内", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The outcome comes back through afterSign.
                mPresenter.reSubmitMakeUp(mSchId, mType, mPosition, mAddress, mFlag);
                break;
            case R.id.tv_training_reg_detail_back:
                getActivity().finish();
                break;

        }
    }

    private void getLocationPermission() {
        //判断是否有定位权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
        } else if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check covers an empty result, as returned when the request is interrupted;
        // that case falls to the error toast.
        if (requestCode == REQUEST_PERMISSION_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //有权限，做对应的操作
            if (null != mLocationClient) {
                mLocationClient.startLocation();
            }
        } else {
            //没有权限，做对应的操作
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map hides the info window of the last tapped marker, if there is one.
        if (null != mOldMarker) {
            mOldMarker.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        mOldMarker = marker;
        // Returning false lets the map go on with its default handling of the marker tap.
        return false;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The passed listener is not stored; fixes arrive through locationListener instead.
        if (null != mLocationClient) {
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    @Override
    public void afterSign(boolean flag, String message) {
        // On success the caller gets RESULT_OK and this screen closes; on failure the server
        // message is shown, or a default text when it is empty.
        if (flag) {
            Toast.makeText(getActivity(), "打卡成功！", Toast.LENGTH_SHORT).show();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), TextUtils.isEmpty(message) ? "打卡失败！" : message, Toast.LENGTH_SHORT).show();
        }
    }
}
