/*
 * Shows the course resources of one special class as a list, and lets the user open a course's
 * detail screen when the class dates and their sign-up state allow it. The static class data and
 * the user's personal data arrive as fragment arguments. showSpecialClassCourseView keeps the
 * type-0 resources, copies the personal progress into them and rebuilds the adapter. A broadcast
 * receiver, registered in onCreateView and removed in onDestroyView, either patches the progress
 * of the last clicked course or reloads both data sets, and replies again pass through
 * showSpecialClassCourseView.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.adpter.SpCourseListAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassPerson;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassResPerson;
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;
import com.pelmevik.tjgb.specialClass.model.SpecialClassModel;
import com.pelmevik.tjgb.specialClass.presenter.Presenter;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class SpecialClassCourseFragment extends Fragment implements SpecialClassContract.SpecialClassCourseView {

    @BindView(R.id.lv_course_list)
    ListView mListView;
    // 没有数据时默认显示
    @BindView(R.id.iv_course_list_nodata)
    ImageView mNoData;
    private Unbinder unbinder;
    private SpCourseListAdapter mAdapter;
    Presenter mPresenter;

    /**
     * Class data read from the arguments; the refresh broadcast replaces it with the server copy.
     */
    private SpClassStatic mSpClassStatic;
    /**
     * Personal sign-up and progress data; it may be null when passed in, and
     * showSpecialClassExamPerson replaces it.
     */
    private SpClassPersonDy mSpClassPersonDy;
    /**
     * The list behind the adapter, so click positions index into it; every
     * showSpecialClassCourseView call rebuilds it.
     */
    private List<SpClassResource> mSpClassResourceList;
    /**
     * The last clicked resource; the progress broadcast writes its new percentage into this
     * object.
     */
    private SpClassResource mSpClassResource;
    private int mPosition = 0;


    /**
     * The receiver below filters on this action name.
     */
    public static String ACTION_FROM_DETAIL = "action_special_from_detail";

    /**
     * Both objects travel as Serializable arguments under the keys "static" and "person", which
     * onCreateView reads back.
     */
    public static SpecialClassCourseFragment newInstance(SpClassStatic spClassStatic, SpClassPersonDy spClassPersonDy) {
        SpecialClassCourseFragment fragment = new SpecialClassCourseFragment();
        Bundle args = new Bundle();
        args.putSerializable("static", spClassStatic);
        args.putSerializable("person", spClassPersonDy);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 进入课程详情
     */
    private void realShow(int Position) {
        // Position indexes mSpClassResourceList, so it must come from the current adapter; the
        // resource id goes under "data" along with fixed source codes and the class id that the
        // detail screen reads.
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        intent.putExtra("data",mSpClassResourceList.get(Position).getResId());
        intent.putExtra("from", 3);
        intent.putExtra("isMust", Constants.COURSE_CATEGORY_QB);
        intent.putExtra(CourseDetailFragment.CLASS_ID, mSpClassStatic.getSpClass().getId());
        intent.putExtra(CourseDetailFragment.COURSE_SRC, 2);
        intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 2);
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_special_class_course,container,false);
        unbinder = ButterKnife.bind(this,v);

        Bundle bundle = getArguments();
        // Expects the arguments set by newInstance; a fragment created without them has no Bundle
        // to read here.
        mSpClassStatic = (SpClassStatic) bundle.getSerializable("static");
        mSpClassPersonDy = (SpClassPersonDy) bundle.getSerializable("person");


        // The image shows whenever the adapter has no rows, for example a class with no type-0
        // resources.
        mListView.setEmptyView(mNoData);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mPosition = position;
                SpClass spClass = mSpClassStatic.getSpClass();

                SpClassPerson spClassPerson;
                // A missing personal record becomes an empty one, so the sign-up check below sees
                // a null approval status and ignores the click.
                if (mSpClassPersonDy != null && mSpClassPersonDy.getPersonSpclass() != null) {
                    spClassPerson = mSpClassPersonDy.getPersonSpclass();
                } else {
                    spClassPerson = new SpClassPerson();
                }

                // 尚未开班
                if(spClass.getOpeningTime().getTime() > (new Date()).getTime()) {
                    Toast.makeText(getActivity(), "还未开班", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 已经结束的专题班不可以去学习模块
                if (spClass.getClosingTime().getTime() + (24*60*60*1000) < (new Date()).getTime()) {
                    // The one-day margin keeps the class open through its closing day: a closing
                    // time T stays clickable until T plus 86,400,000 ms.
                    Toast.makeText(getActivity(), "专题班已结束", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 专题班进行中
                if (spClass.getOpeningTime().getTime() < (new Date()).getTime() &&
                        spClass.getClosingTime().getTime() + (24*60*60*1000) > (new Date()).getTime()) {

                    // 没有报过名
                    if (spClassPerson == null || spClassPerson.getApprovalStatus() == null)
                        return;

                    // 报名未审批，或者审批通过
                    if (spClassPerson.getApprovalStatus() == 0 || spClassPerson.getApprovalStatus() == 1) {

                        // Remembered so that a later progress broadcast updates this row; approval
                        // statuses other than 0 and 1 never reach here.
                        mSpClassResource = mSpClassResourceList.get(position);

                        // Order types 0 and 1 open the course directly; any other type first
                        // checks the exam rule.
                        if (spClass.getOrderType() == 0) {
                            realShow(position);

                        }
                        else if (spClass.getOrderType() == 1) {
                            realShow(position);
                        }
                        else {
                            // The condition reduces to needExamTest == 1 and isOverExam == 2; only
                            // then is the course blocked with a toast, and every other case opens
                            // it.
                            if (spClass.getNeedExamTest() == 1 && (spClass.getNeedExamTest() != 1 || spClassPerson.getIsOverExam() == 2)) {
                                Toast.makeText(getActivity(), "请先完成测验的学习要求", Toast.LENGTH_SHORT).show();
                            }
                            else
                                realShow(position);
                        }


                    }
                }
            }
        });

        // Builds the list from the argument data before any server reply arrives.
        showSpecialClassCourseView();


        // 注册一个广播，用于从详情页面返回时更新数据
        IntentFilter filter = new IntentFilter(ACTION_FROM_DETAIL);
        // The same receiver also takes course-progress updates and the refresh that the detail
        // page sends.
        filter.addAction(Constants.ACTION_COURSE_INFO_PROGRESS);
        filter.addAction("ACTION_SPECIAL_CLASS_MAIN");
        // Registered on the host activity and removed in onDestroyView.
        getActivity().registerReceiver(mNotificationReceiver, filter);

        SpecialClassModel model = new SpecialClassModel(getActivity());
        // Broadcasts reach this receiver on the main thread, so onReceive cannot run before this
        // assignment finishes inside onCreateView.
        mPresenter = new Presenter(model,this);

        return v;
    }

    public void updateData() {

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView; the receiver is tied to the activity, so
        // skipping this would keep calls coming into a fragment whose views are unbound.
        getActivity().unregisterReceiver(mNotificationReceiver);
        unbinder.unbind();
    }

    /**
     * 接收广播
     */
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The first test never excludes the progress action, so this branch runs only for
            // Constants.ACTION_COURSE_INFO_PROGRESS.
            if (!ACTION_FROM_DETAIL.equals(intent.getAction()) &&
                    Constants.ACTION_COURSE_INFO_PROGRESS.equals(intent.getAction())) {
                // A missing extra reads as 0.0.
                Double process = intent.getDoubleExtra("progressPercent", 0.00);

                // Without a prior click there is no row to update, and the broadcast is ignored.
                if (mSpClassResource != null) {
                    mSpClassResource.setProgressPercent(process);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // 刷新专题班数据
            if ("ACTION_SPECIAL_CLASS_MAIN".equals(intent.getAction())) {

                // Asks the presenter to reload the personal course data; the static class data is
                // fetched directly below, and its reply rebuilds the list.
                mPresenter.loadPersonSpecialClassCourse(mSpClassStatic.getSpClass().getId());

                RequestParams params = new RequestParams();
                params.put("id",mSpClassStatic.getSpClass().getId());

                RestClient.get(getActivity(), "phone/spClass/getStatic",params,new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // The class sits under "data" as a JSON string. Unknown properties are
                            // ignored so extra server fields do not fail the parse, and any parse
                            // error is only printed, which leaves the old data in place.
                            String value = response.getString("data");

                            ObjectMapper mapper = new ObjectMapper();
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            mSpClassStatic = mapper.readValue(value, SpClassStatic.class);

                            showSpecialClassCourseView();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
                        // One failure variant passes the throwable's message, the other passes the
                        // JSON body, and both go to RestClient.doResponseError with the status.
                        RestClient.doResponseError(statusCode, t.getMessage(),getActivity());
                    }

                    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject res) {
                        RestClient.doResponseError(statusCode, res,getActivity());
                    }
                });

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
    public void showSpecialClassCourseView() {
        List<SpClassResource> list = new ArrayList<SpClassResource>();
        // A null static or personal object yields an empty list, so the matching loops skip it.
        List<SpClassResource> spClassResources = mSpClassStatic == null ? new ArrayList<SpClassResource>() : mSpClassStatic.getResources();
        List<SpClassResPerson> mSpClassResPersons = mSpClassPersonDy == null ? new ArrayList<SpClassResPerson>() : mSpClassPersonDy.getPersonSpclassRes();
        // countOfBixiu and needResCount are always incremented together, so both end up as the
        // count of required courses.
        int countOfBixiu = 0, needResCount = 0;

        SpClass spClass = mSpClassStatic.getSpClass();

        // 遍历资源列表，筛选课程并统计数量
        for (SpClassResource resource : spClassResources) {
            // Only type-0 resources are listed; type 1 only affects the exam flag.
            if (resource.getResType() == 0) {
                list.add(resource);
            }

            // 统计必修课程
            if (resource.getIsOptional() == 0 && resource.getResType() == 0) {
                needResCount++;
                countOfBixiu++;
            }

            // 判断是否需要进行考试测验
            if (resource.getResType() == 1) {
                // needExamTest is only ever set to 1 here and never reset to 0, so the flag set by
                // one type-1 resource stays on this SpClass across rebuilds.
                if (spClass.getExamWay() == 0 && resource.getIsOptional() == 1) {
                    spClass.setNeedExamTest(1);
                }
                if (spClass.getExamWay() == 1 && spClass.getExamPassCount() > 0 ) {
                    spClass.setNeedExamTest(1);
                }
            }
        }


        // 必修课程数
        spClass.setNeedLearnBixiu(countOfBixiu);
        // 专题班学习课程资源统计
        spClass.setResCourseCount(needResCount);

        // 对应个人学习进度
        for (SpClassResource resource : list) {
            // A nested scan matches on type and id, and the last matching personal record wins;
            // for example, resource type 0 id 7 takes the percent of the record with type 0 id 7.
            for (SpClassResPerson person : mSpClassResPersons) {
                if (person.getResType().intValue() == resource.getResType().intValue() &&
                        person.getResId().intValue() == resource.getResId().intValue()) {
                    resource.setProgressPercent(person.getProgressPercent());
                }
            }
        }

        // Assigned before setAdapter so that click positions and adapter rows refer to the same
        // list.
        mSpClassResourceList = list;

        // A new adapter is built each time, and mAdapter is what the progress receiver notifies.
        mAdapter = new SpCourseListAdapter(list);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showSpecialClassExamPerson(SpClassPersonDy personDy) {
        // A null reply is replaced by an empty object before the list is rebuilt with it.
        mSpClassPersonDy = personDy == null ? new SpClassPersonDy() : personDy;
        showSpecialClassCourseView();
    }
}
