/*
 * Lists course options for one class and sends sign and revoke requests for single items.
 * onCreateView reads classId from the intent and calls doReqList, which GETs the option groups,
 * flattens their items into one list and shows it through an XXKBMListAdapter. Pull-to-refresh
 * repeats that request after a one-second delay. Sign and revoke requests arrive as HomeEvents on
 * the EventBus and go to doReqSign or doReqRevoke, each of which reloads the list once the server
 * replies. Success callbacks return early when materialRefreshLayout is null, which unbind causes
 * in onDestroyView.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.events.HomeEvent;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.substantiveClass.adapter.SpaceAdapter;
import com.pelmevik.tjgb.substantiveClass.adapter.XXKBMListAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.XXKBMBean;
import com.pelmevik.tjgb.substantiveClass.bean.XXKBMItemBean;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class XXKBMFragment extends Fragment {
    @BindView(R.id.refresh)
    MaterialRefreshLayout materialRefreshLayout;

    private Unbinder unbinder;
    @BindView(R.id.lv_space_list)
    ListView mListView;
    @BindView(R.id.iv_space_nodata)
    ImageView mNoData;
    private ProgressLoadingDialog mProgress;
    private SpaceAdapter mAdapter;
    /**
     * Read from the intent in onCreateView (0 when absent) and reused by every request, including
     * sign and revoke.
     */
    int classId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xxkbm, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // From here on, the ListView hides itself and shows mNoData whenever its adapter is empty.
        mListView.setEmptyView(mNoData);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);
        classId = getActivity().getIntent().getIntExtra("classId",0);
        doReqList(classId);
        return view;
    }


    /**
     * 正常数据列表请求
     */

    void doReqList(int classId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", classId);
        // The request is asynchronous, so its callbacks can arrive after onDestroyView has run.
        RestClient.get(getActivity(), "phone/eclass/pickoption/getOptionList", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // unbind nulls the bound views, so a null layout means the view is gone and the
                // reply is dropped.
                if (materialRefreshLayout == null) return;
                materialRefreshLayout.finishRefresh();
                try {

                    // getString returns the data value as text, which Jackson then parses as a
                    // list of XXKBMBean.
                    String jsonData = response.getString("data");
                    ObjectMapper mapper = new ObjectMapper();
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false); // 忽略json字符串中不识别的属性
                    List<XXKBMBean> classModels = mapper.readValue(jsonData, new TypeReference<List<XXKBMBean>>() {
                    });
                    List<XXKBMItemBean> xxkbmItemBeans = new ArrayList<>();
                    // Each group adds its whole getList() in order, so groups of 3 and 2 items
                    // give one list of 5; a null getList() throws and lands in the catch.
                    for(int i =0;i<classModels.size();i++){
                        xxkbmItemBeans.addAll(classModels.get(i).getList());
                    }
                    XXKBMListAdapter adapter = new XXKBMListAdapter(xxkbmItemBeans);
                    // An empty result swaps the list for the no-data image; setAdapter below still
                    // runs, so the empty adapter replaces the old one.
                    if (xxkbmItemBeans.size() == 0) {
                        mListView.setVisibility(View.GONE);
                        mNoData.setVisibility(View.VISIBLE);
                    }
                    mListView.setAdapter(adapter);
                } catch (Exception e) {
                    // Parse or view errors are only logged, and the list already on screen is left
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The spinner is stopped on failure too. The String overload handles error bodies
                // that are not JSON, and the JSONObject overload handles JSON error bodies, both
                // reported through RestClient.doResponseError.
                if (materialRefreshLayout != null) materialRefreshLayout.finishRefresh();
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (materialRefreshLayout != null) materialRefreshLayout.finishRefresh();
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }

        });
    }


    /**
     * Shared by every refresh; it reads classId from the fragment when the delayed reload runs.
     */
    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
            //下拉刷新逻辑
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // getView() is null once the view has been destroyed during the delay, and
                    // then no reload is started.
                    if (getView() == null) {
                        return;
                    }
                    doReqList(classId);
                }
            }, 1000);
        }

        @Override
        public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
            // 加载更多
            materialRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {

                }
            }, 1000);
        }
    };

    @Override
    public void onDestroyView() {
        // Unbinding nulls the views that the request callbacks check, and unregistering stops
        // onGetMessage from reaching a fragment without a view.
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @OnClick(R.id.tv_space_back)
    void onClick() {
        getActivity().finish();
    }




    /**
     * 选修课报名
     */

    void doReqSign(int Id) {
        // Sends the fragment's classId together with the id carried by the event.
        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", classId);
        requestParams.put("id", Id);
        RestClient.post(getActivity(), "phone/eclass/pickoption/signOptionCou", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (materialRefreshLayout == null) return;
                materialRefreshLayout.finishRefresh();
                try {
                    // A data value of 1 shows a fixed toast, and any other value shows the
                    // server's message. A missing data or message key throws into the catch, and
                    // the reload is then skipped.
                    int jsonData = response.getInt("data");
                    String message = response.getString("message");
                    if(jsonData == 1){
                        Toast.makeText(getActivity(), "请求成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    // The list is reloaded after either outcome so it shows the current server
                    // state.
                    doReqList(classId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }

        });
    }



    /**
     * 撤销报名
     */

    void doReqRevoke(int Id) {
        // Same request and response handling as doReqSign, posted to a different endpoint.
        RequestParams requestParams = new RequestParams();
        requestParams.put("classId", classId);
        requestParams.put("id", Id);
        RestClient.post(getActivity(), "phone/eclass/pickoption/rebackOptionSign", requestParams, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (materialRefreshLayout == null) return;
                materialRefreshLayout.finishRefresh();
                try {
                    int jsonData = response.getInt("data");
                    String message = response.getString("message");
                    if(jsonData == 1){
                        Toast.makeText(getActivity(), "请求成功", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    doReqList(classId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                RestClient.doResponseError(statusCode, errorResponse, getActivity());
            }

        });
    }

    /**
     * Runs on the main thread. FLAG_SIGN signs up for homeEvent.id and any other flag revokes. The
     * events come from this screen's list (XXKBMListAdapter). The subscriber is not sticky, so the
     * last HomeEvent posted elsewhere (a push or link opening another page) is not replayed here
     * as a revoke of an unrelated id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(HomeEvent homeEvent) {
        if(homeEvent.flag == XXKBMListAdapter.FLAG_SIGN){
            doReqSign(homeEvent.id);
        }else{
            doReqRevoke(homeEvent.id);
        }
    }
}
