/*
 * Shows two course lists for one date, which starts as today: one built from the first Schedule's
 * course list and one from a separate ScheduleCourse list, each with its own empty-view image and
 * section visibility. onCreateView reads the data, status and flag extras from the host activity's
 * intent, builds a SubstantivePresenter over a SubstantiveModel and asks it for both lists. The
 * presenter answers through showScheduleView and showScheduleViewNo. Picking a date in the
 * TimePickerView reloads both lists with that date, and so does a RESULT_OK return from a
 * VoteDetailActivity started with request code 0. When toScheduleDetailView is invoked for a
 * course, it opens that course's survey either directly or after a server check.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.CourseEvaAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Schedule;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CourseEvaFragment extends Fragment implements SubstantiveContract.EnvView{
    @BindView(R.id.lv_eva_list)
    ListView mListView;
    @BindView(R.id.iv_eva_nodata)
    ImageView mNoData;
    @BindView(R.id.tv_begin_time)
    TextView mTvSksj;
    @BindView(R.id.lv_eva_list_no)
    ListView mListViewNo;
    @BindView(R.id.iv_eva_nodata_no)
    ImageView mNoDataNo;
    @BindView(R.id.tv_pj_count)
    TextView mPjCount;
    @BindView(R.id.ll_history)
    LinearLayout mLHistory;
    @BindView(R.id.ll_no_list)
    LinearLayout mLHistoryNo;
    @BindView(R.id.ll_pj)
    LinearLayout mLPj;
    Unbinder unbinder;
    /**
     * Both showScheduleView and showScheduleViewNo reassign this, so it holds whichever list's
     * adapter was built last.
     */
    CourseEvaAdapter mAdapter;
    private SubstantivePresenter mPresenter;
    /**
     * Gives the yyyy-MM-dd form kept in mSksj and sent to the presenter; the picker label uses a
     * different pattern, so send mSksj rather than the TextView text.
     */
    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Taken from the intent's "data" extra, and 0 when the extra is absent, like mStatus and
     * mFlag.
     */
    private Integer mSubId;
    private int mStatus;
    private String mSksj;
    private TimePickerView mStartPickerView;
    /**
     * Passed unchanged to every presenter load and to VoteDetailActivity as the "flag" extra.
     */
    private int mFlag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_eva, container, false);
        unbinder = ButterKnife.bind(this, view);
        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        mStatus = getActivity().getIntent().getIntExtra("status", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);
        Calendar c = Calendar.getInstance();
        // Today's date in yyyy-MM-dd form; the label shows this same form until the first picker
        // selection replaces it.
        mSksj = dateFormater.format(c.getTime());
        mTvSksj.setText(mSksj);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        // Each list shows its image while it has no adapter or its adapter is empty.
        mListView.setEmptyView(mNoData);
        mListViewNo.setEmptyView(mNoDataNo);
        mPresenter = new SubstantivePresenter(model, this);
        // The same date goes into both date positions, so the query covers the one chosen day.
        mPresenter.loadCourseList(mSubId, mSksj, mSksj,mFlag);
        mPresenter.loadCourseListNo(mSubId, mSksj,mFlag);
        //时间选择器
        mStartPickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                mTvSksj.setText(format.format(date));
                // mSksj is updated before the reloads so that both use the newly picked date.
                mSksj = dateFormater.format(date);
                mPresenter.loadCourseList(mSubId, mSksj, mSksj,mFlag);
                mPresenter.loadCourseListNo(mSubId, mSksj,mFlag);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(0xFFD43C33)
                .setCancelColor(0xFFD43C33)
                .setTitleColor(0xFFD43C33)
                .setContentSize(15)
                .setTitleText("上课时间")
                .build();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners; the binding throws
        // IllegalStateException if it is unbound a second time.
        unbinder.unbind();
    }

    /**
     * rl_sjsj opens the date picker and tv_eva_back finishes the host activity.
     */
    @OnClick({R.id.rl_sjsj,R.id.tv_eva_back})
    void OnClick(View view){
        switch (view.getId()) {
            case R.id.rl_sjsj:
                mStartPickerView.show();
                break;
            case R.id.tv_eva_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }


    /**
     * Only the first Schedule's course list is shown, and later schedules are ignored. When that
     * list is null or empty, only mLPj is hidden and the list view keeps whatever adapter it had
     * before.
     */
    @Override
    public void showScheduleView(List<Schedule> schedules) {
        if(schedules!=null && schedules.size()>0 ) {
            if(schedules.get(0).getCouList()!=null &&schedules.get(0).getCouList().size()>0){
                mAdapter = new CourseEvaAdapter(schedules.get(0).getCouList(), mPresenter, mStatus);
                mListView.setAdapter(mAdapter);
                mLPj.setVisibility(View.VISIBLE);
            } else {
                mLPj.setVisibility(View.GONE);
            }
        } else {
            mLPj.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the second list and its count label; for example, three items give a count of 3, and
     * both history layouts show. A null or empty list hides both layouts.
     */
    @Override
    public void showScheduleViewNo(List<ScheduleCourse> schedules) {
        if(schedules!=null && schedules.size()>0 ){
            mAdapter = new CourseEvaAdapter(schedules, mPresenter, mStatus);
            mListViewNo.setAdapter(mAdapter);
            mPjCount.setText(String.format("历史未评课程%d门",schedules.size()));
            mLHistory.setVisibility(View.VISIBLE);
            mLHistoryNo.setVisibility(View.VISIBLE);
        } else {
            mLHistory.setVisibility(View.GONE);
            mLHistoryNo.setVisibility(View.GONE);
        }

    }

    /**
     * If the class is over, the survey opens with answers shown only when done is 1; otherwise
     * nothing happens. If the class is not over, the server's canJoinSurvey is asked first.
     */
    @Override
    public void toScheduleDetailView(final ScheduleCourse schedule) {
        if (1 == schedule.getIsClassOver()) {
            // The null check comes first because done is an Integer, and unboxing null in the
            // comparison would throw.
            if (schedule.getDone() != null && schedule.getDone() == 1) {
                Intent i = new Intent(getActivity(), VoteDetailActivity.class);
                i.putExtra("surveyId", schedule.getPaperId());
                i.putExtra("subId", schedule.getId());
                i.putExtra("isMe", 1);
                i.putExtra("type", 1);
                i.putExtra("isShowAnswer", true);
                i.putExtra("flag",mFlag);
                startActivity(i);
            }
        } else {
            RequestParams params = new RequestParams();
            params.put("id", schedule.getId());
            showLoading();
            // Only a "data" value of 1 opens the survey. Any other value shows the server's
            // "message" as a toast.
            RestClient.get(getActivity(), "client/entityClass/canJoinSurvey", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    hideLoading();
                    try {
                        // A missing or non-numeric field makes getInt throw, and the catch below
                        // turns that into the error toast.
                        Integer flag = response.getInt("data");
                        String msg = response.getString("message");
                        if(flag==1){
                            Intent i = new Intent(getActivity(), VoteDetailActivity.class);
                            i.putExtra("surveyId", schedule.getPaperId());
                            i.putExtra("subId",schedule.getId());
                            i.putExtra("isMe",1);
                            i.putExtra("type",1);
                            i.putExtra("flag",mFlag);
                            // Uses request code 0, so a RESULT_OK return makes onActivityResult
                            // reload both lists.
                            startActivityForResult(i,0);
                        } else {
                            Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(),"网络错误",Toast.LENGTH_SHORT).show();
                    }
                }

                // Handles failures whose body arrives as text; the overload below handles JSON
                // bodies. Both hide loading, pass the error to RestClient.doResponseError and show
                // the same toast.
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    hideLoading();
                    RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    hideLoading();
                    RestClient.doResponseError(statusCode, errorResponse, getActivity());
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK reloads, using the date currently in mSksj.
        if(requestCode==0){
            if(resultCode==Activity.RESULT_OK){
                mPresenter.loadCourseList(mSubId, mSksj, mSksj,mFlag);
                mPresenter.loadCourseListNo(mSubId, mSksj,mFlag);
            }
        }
    }

    /**
     * Both loading hooks are empty, so the calls around the network request show nothing.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
