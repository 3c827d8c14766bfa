/*
 * Check-in screen for a class: it reads the class detail and a type flag from the intent, shows
 * the check-in state, and locates the device on an AMap map. initMap must run before initLocation
 * because both use aMap. A successful one-shot location fix stores the address and "lat,lng" text
 * and places a single marker. Check-in goes to the presenter's signSubClass either from the button
 * or after a scanned code matches the class id, and needs a stored fix first. afterSignView
 * returns the check-in time to the caller with RESULT_OK and closes the screen.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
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
import com.uuzuche.lib_zxing.activity.CaptureActivity;

public class SignDetailFragment extends Fragment implements View.OnClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource, SubstantiveContract.SubClassSignView {
    private MapView mMapView;
    private AMap aMap;//声明AMap对象
    private MarkerOptions markerOption;
    private Marker mOldMarker;//上次点击的maker
    // 使用高德地图定位，自定义覆盖物
    private AMapLocationClient mLocationClient = null;


    /**
     * Last successful fix; addMarkersToMap centres the camera on it, so it must be set before that
     * method runs.
     */
    private LatLng latlng;
    /**
     * Address from the last successful fix; empty until one arrives, which blocks check-in.
     */
    private String mAddress;
    /**
     * Coordinates as "latitude,longitude", e.g. 39.9 and 116.4 give "39.9,116.4".
     */
    private String mPosition;
    /**
     * Scan and camera permission codes share the value 2 but are delivered to different callbacks,
     * onActivityResult and onRequestPermissionsResult, so they do not collide.
     */
    private int REQUEST_CODE_SCAN = 2;
    private int REQUEST_PERMISSION_CAMERA = 2;
    private int REQUEST_PERMISSION_LOCATION = 1;
    private TextView mSignTime;
    private String mMessage;
    private RelativeLayout mRlScan;
    /**
     * "flag" extra from the intent, 0 when absent, forwarded unchanged to signSubClass.
     */
    private int mType;
    private ImageView mBtnScan;


    /**
     * Class detail from the "data" extra; initData and both check-in paths dereference it, so the
     * extra must be present.
     */
    private SubClassDetail mDetail;
    private Sign mSign;

    private SubstantivePresenter mPresenter;
    private ProgressLoadingDialog mProgress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_detail, container, false);
        view.findViewById(R.id.tv_training_reg_detail_back).setOnClickListener(this);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView = view.findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        mBtnScan = view.findViewById(R.id.btn_training_sign_scan);
        mBtnScan.setOnClickListener(this);
        mSignTime = view.findViewById(R.id.tv_training_sign_time);
        mRlScan = view.findViewById(R.id.rl_scan);

        // The detail must be read here, before initData, which reads its check-in time.
        mDetail = (SubClassDetail) getActivity().getIntent().getSerializableExtra("data");
        mType = getActivity().getIntent().getIntExtra("flag", 0);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);

        // The order matters: initData needs the views found above, initLocation needs the aMap set
        // by initMap, and getLocationPermission may start the client created by initLocation.
        initData();
        initMap();
        initLocation();
        getLocationPermission();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is destroyed before the map so no late callback draws on a destroyed
        // map.
        destroyLocation();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    private void initData() {
        // An empty check-in time means the user has not checked in; the button is enabled and
        // mMessage prompts for check-in, otherwise the button is disabled. mMessage later becomes
        // the marker snippet.
        if (TextUtils.isEmpty(mDetail.getCheckInTime())) {
            mMessage = "请尽快签到～～";
            mSignTime.setText("签到");
            mBtnScan.setEnabled(true);
            mBtnScan.setImageResource(R.drawable.btn_normal);
        } else {
            mMessage = "您已签到成功～～";
            mSignTime.setText("已签到");
            mBtnScan.setEnabled(false);
            mBtnScan.setImageResource(R.drawable.btn_abnormal);
        }

    }


    /**
     * 高德地图初始化
     */
    private void initMap() {
        // aMap is fetched only once; the listeners and settings below are applied on every call.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapClickListener(this);
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);//隐藏缩放按钮
        aMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(getActivity()));//自定义标记物窗口
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 刷新签到的点
     *
     * @param address 地址
     */
    private void addMarkersToMap(String address) {
        // Clearing first keeps only the latest fix's marker on the map.
        aMap.clear();
        // Camera targets the fix at zoom 18, tilt 0 and bearing 30.
        CameraPosition position = new CameraPosition(latlng, 18, 0, 30);
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
        changeCamera(update);
        // Anchor 0.5,0.5 centres the icon on the point; the info window shows the address as title
        // and the check-in message as snippet.
        markerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_normal))
                .title(address)
                .snippet(mMessage)
                .position(latlng);
        aMap.addMarker(markerOption);
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        // Because this fragment is the location source, enabling the my-location layer makes the
        // map call activate, which starts the client.
        aMap.setLocationSource(this);//设置了定位的监听,这里要实现LocationSource接口
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        // If constructing the client throws, mLocationClient stays null; every start and stop call
        // checks for null, and with no fix check-in only shows the location-failed toast.
        try {
            mLocationClient = new AMapLocationClient(getActivity());
            // 设置定位参数
            mLocationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            mLocationClient.setLocationListener(locationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        // One-shot mode gives a single callback per startLocation, so the map and the stored
        // address refresh only when location is started again.
        mOption.setOnceLocation(true);
        return mOption;
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Nulling the field stops later activate or permission callbacks from using a destroyed
        // client.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_training_reg_detail_back:
                getActivity().finish();
                break;
            case R.id.btn_training_sign_scan:
                // Both values come only from a successful fix, so check-in is refused until one
                // has arrived.
                if (TextUtils.isEmpty(mAddress) || TextUtils.isEmpty(mPosition)) {
                    Toast.makeText(getActivity(), "定位失败,请重新定位", Toast.LENGTH_LONG).show();
                    return;
                }
                mPresenter.signSubClass(mDetail.getId(),mAddress,mPosition,mType);
                break;
        }

    }

    /*****************定位权限模块********************/

    private void getLocationPermission() {
        //判断是否有权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
        } else if (mLocationClient != null) {
            // Location starts here only if permission is already granted; otherwise it starts from
            // onRequestPermissionsResult.
            mLocationClient.startLocation();
        }
    }

    /*****************扫码模块 start********************/

    private void getCameraPermission() {
        //判断是否有权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        } else {
            //跳转到拍照界面扫描
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, falls through to the
        // error toast, as does any denial.
        if (requestCode == REQUEST_PERMISSION_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //已经在设置中同意了授权申请
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //跳转到拍照界面扫描
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
        } else {
            Toast.makeText(getActivity(), "权限错误，无法正常工作！", Toast.LENGTH_SHORT).show();
        }

    }

    /*****************扫码模块end********************/

    /**
     * 点击事件回调
     * 点击地图上没有标记物地方
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Hides the info window of the marker tapped last, if any, when empty map space is tapped.
        if (mOldMarker != null) {
            mOldMarker.hideInfoWindow();
        }
    }

    /**
     * 标记物点击事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Remembered so onMapClick can hide its window; returning false keeps the map's default
        // behaviour of showing the info window.
        mOldMarker = marker;
        //设置true点击时间不会被传播
        return false;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map when the my-location layer turns on; together with the permission
        // path, location may be started more than once.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * 定位回调监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 marks a successful fix; any other code or a null location leaves
            // the previous address and position in place.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // The marker takes the address as a parameter, so it can be drawn before mAddress
                // is updated on the next line.
                addMarkersToMap(aMapLocation.getAddress());
                mAddress = aMapLocation.getAddress();
                mPosition = aMapLocation.getLatitude() + "," + aMapLocation.getLongitude();
            } else {
                Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_LONG).show();
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Result type 1 carries the decoded text, and type 2 means decoding failed; other
            // values are ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                // The scanned text must equal the class id as a string, e.g. id 15 requires "15";
                // any other code is rejected before the location check.
                if (!mDetail.getId().toString().equals(result)) {
                    Toast.makeText(getActivity(), "签到失败，请到指定实体班签到", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(mAddress) || TextUtils.isEmpty(mPosition)) {
                    Toast.makeText(getActivity(), "定位失败", Toast.LENGTH_LONG).show();
                    return;
                }
                mPresenter.signSubClass(mDetail.getId(),mAddress,mPosition,mType);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * No loading dialog is shown for check-in requests on this screen.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void afterSignView(boolean isSetTrue, String message, String signTime) {
        // On success the check-in time is handed back to the calling activity with RESULT_OK and
        // the screen closes.
        if (isSetTrue){
            Intent intent = new Intent();
            intent.putExtra("signTime",signTime);
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        }
        // Runs in both cases: "签到成功" on success, or the server message on failure, after the
        // screen has been asked to close.
        Toast.makeText(getActivity(),isSetTrue?"签到成功":message,Toast.LENGTH_SHORT).show();
    }
}
