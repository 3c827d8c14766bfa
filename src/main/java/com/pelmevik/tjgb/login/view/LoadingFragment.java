/*
 * Runs the splash screen: it fetches a start configuration, stores it, then asks the presenter for
 * banner data and shows it with a countdown. The success path of requestConfig saves the integer
 * and calls getLoadingData; every failure path shows a dialog whose retry button calls
 * requestConfig again. afterLoading fills the banner and starts a one-second Timer whose tick runs
 * on the UI thread, counts down the shared times value and moves to LoginActivity at zero. The
 * skip label, a LoadingEvent from EventBus, or the countdown can each leave the screen. The bus
 * registration made in onCreateView is undone in onDestroyView.
 */
package com.pelmevik.tjgb.login.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.HomeEvent;
import com.pelmevik.tjgb.common.events.LoadingEvent;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.login.LoginContract;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.login.adapter.ImageAdapter;
import com.pelmevik.tjgb.login.bean.LoadingData;
import com.pelmevik.tjgb.login.model.LoginModel;
import com.pelmevik.tjgb.login.presenter.LoginPresenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lzy.okgo.utils.HttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoadingFragment extends Fragment implements LoginContract.LoadingView {

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_se)
    TextView textView;

    private Timer mTimer;

    private List<LoadingData> loadingDataList;

    private static final long SLEEP_TIME = 5000;

    Activity mActivity;

    private LoginPresenter mPresenter;

    Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loading, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        LoginModel model = new LoginModel(getActivity());
        mPresenter = new LoginPresenter(model, this);
        // Pairs with the unregister in onDestroyView, so onGetMessage receives events only while
        // the view exists.
        EventBus.getDefault().register(this);
        requestConfig();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here for showFail's dialog and its buttons.
        mActivity = getActivity();
    }

    void requestConfig() {
        RequestParams params = new RequestParams();
        RestClient.get(getActivity(), "phone/common/getWebSiteGray", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The response can arrive after the fragment has left its activity; returning
                // early keeps the code from using a null activity.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // The data field must be an int; a missing or non-integer value throws into
                    // the catch, which offers a retry.
                    int configStatus = response.getInt("data");
                    getActivity().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE)
                            .edit().putInt("tj_start_config", configStatus)
                            .apply();
                    // Banner data is requested only once the config value has been saved.
                    mPresenter.getLoadingData();
                } catch (Exception e) {
                    e.printStackTrace();
                    showFail();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (getActivity() == null) {
                    return;
                }
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
                showFail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (getActivity() == null) {
                    return;
                }
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
                showFail();
            }
        });
    }

    /**
     * Does nothing when no activity was cached. Each retry calls requestConfig again, and every
     * further failure shows a new dialog.
     */
    void showFail() {
        if (mActivity != null) {
            new AlertDialog.Builder(mActivity)
                    .setCustomTitle(DialogCustomTitle.getCustomTitle(mActivity, "提示"))
                    .setMessage("获取配置失败！")
                    .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.finish();
                        }
                    })
                    .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestConfig();
                        }
                    })
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(LoadingEvent loadingEvent) {
        // The countdown is stopped first, so a later timer tick cannot start LoginActivity a
        // second time.
        TimerStop();
        // Posted sticky, so a subscriber that registers after this point still receives the url,
        // flag and id.
        EventBus.getDefault().postSticky(HomeEvent.getInstance(loadingEvent.url, loadingEvent.flag, loadingEvent.id));
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TimerStop();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_se)
    void skip() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * A one-element array lets the anonymous timer code change the count; afterLoading sets it to
     * 5 or 1 before the timer starts.
     */
    final int[] times = {5};

    private void TimerStart() {
        mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            @Override
            public void run() {
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Decrements but never goes below 0. Starting at 5, the ticks at 1, 2, 3,
                        // 4 and 5 seconds give 4, 3, 2, 1, 0, so the screen leaves after about
                        // five seconds; starting at 1, it leaves after about one.
                        times[0] = times[0] - 1 > 0 ? times[0] - 1 : 0;
                        if (textView != null) {
                            textView.setText("跳过" + String.valueOf(times[0]) + "秒");
                        }
                        if (times[0] == 0) {
                            if (getActivity() != null) {
                                // The Timer thread keeps firing until it is cancelled, so it is
                                // stopped before leaving.
                                TimerStop();
                                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                                getActivity().finish();
                            }
                        }
                    }
                });
            }
        };
        // The first tick comes after one second, then one every second.
        mTimer.schedule(mTimerTask, 1000, 1000);
    }

    /**
     * Timer.cancel on an already cancelled timer does nothing, so every exit path can call this.
     */
    private void TimerStop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void afterLoading(List<LoadingData> result) {
        loadingDataList = result;
        // A null or empty result becomes a one-item list holding a local placeholder image. In
        // that case the skip label is hidden and the countdown is one second.
        if (loadingDataList == null || loadingDataList.size() == 0) {
            if (loadingDataList == null) {
                loadingDataList = new ArrayList<LoadingData>();
            }
            LoadingData loadingData = new LoadingData();
            loadingData.setLocalImage(1);
            loadingDataList.add(loadingData);
            textView.setVisibility(View.INVISIBLE);
            times[0] = 1;
        } else {
            textView.setVisibility(View.VISIBLE);
            times[0] = 5;
        }
        // The banner shows loadingDataList, so a placeholder added above is part of what the
        // banner shows.
        banner.setAdapter(new ImageAdapter(loadingDataList))
                .setIndicator(new CircleIndicator(getActivity()))
                .start();
        // Started only after the banner is set up, so the countdown covers the time the banner is
        // on screen.
        TimerStart();
    }
}
