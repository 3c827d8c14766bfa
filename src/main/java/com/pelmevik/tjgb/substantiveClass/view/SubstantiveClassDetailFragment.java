/*
 * Shows one class's detail page. onCreateView reads the SubClass, status and flag from the host
 * activity's intent and builds the presenter, and each onResume asks the presenter to reload that
 * class. The presenter reports back through showSubClassDetailView, which fills the header views,
 * stores the detail in mDetail and requests the menu tiles; showMenus then builds the grid adapter
 * from that stored detail. Tile taps and button taps route to other screens by tile code or view
 * id, mostly passing the class id, the flag or the stored detail as extras. A sign-in result
 * returned to onActivityResult updates the stored detail's check-in time.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.http.RestClient;
import com.pelmevik.tjgb.common.ui.GridViewWithoutScroll;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.offon.OffOnCourseListActivity;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.MenuAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.MenuGrid;
import com.pelmevik.tjgb.substantiveClass.bean.SubClass;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.bean.Teacher;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubDengJiActivity;
import com.pelmevik.tjgb.substantiveClass.view.kaohe.SubJianDingActivity;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.pelmevik.tjgb.vote.activity.VoteMainActivity;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONObject;

/**
 * Views are injected by SubstantiveClassDetailFragment_ViewBinding through ButterKnife.bind, which
 * assigns the package-visible fields below directly and sets them back to null when unbound.
 */
public class SubstantiveClassDetailFragment extends Fragment implements SubstantiveContract.SubClassDetailView {

    // UI绑定
    @BindView(R.id.gv_substantive_menus)
    GridViewWithoutScroll mGridMenus;
    /**
     * Bound to iv_back, but showSubClassDetailView loads the class picture into it.
     */
    @BindView(R.id.iv_back)
    ImageView mImageView;
    @BindView(R.id.tv_substantive_class_begin) // 开班时间
            TextView mClassBegin;
    /**
     * Filled as group name plus master in brackets; hidden when mFlag is 1.
     */
    @BindView(R.id.tv_substantive_class_address) // 小组
            TextView mClassAddress;
    /**
     * Hidden together with the group line when mFlag is 1.
     */
    @BindView(R.id.tv_substantive_class) // 宿舍号
            TextView mClassName;
    @BindView(R.id.tv_substantive_class_headmaster)
    TextView mClassMaster;
    @BindView(R.id.tv_substantive_class_title)
    TextView mClassTitle;

    /**
     * Shown only for a non-null, non-negative score.
     */
    @BindView(R.id.rl_score)
    RelativeLayout mRlScore;
    @BindView(R.id.tv_score)
    TextView mTvScore;

    @BindView(R.id.btn_sign_in)
    Button mBtnSignIn;
    @BindView(R.id.btn_kaoqin)
    Button mBtnKaoqin;
    @BindView(R.id.btn_kaoqin_g)
    Button mBtnKaoqinG;

    // 成员变量
    MenuAdapter mMenuAdapter;
    // 绑定用
    private Unbinder unbinder;
    /**
     * Class passed in the host intent under "data"; its id keys every reload and most of the
     * screens opened here.
     */
    private SubClass mSubClass;
    /**
     * Intent extra "status", 0 when absent; it is only forwarded to the course evaluation screen.
     */
    private Integer mStatus;
    private SubstantivePresenter mPresenter;
    /**
     * Latest detail from showSubClassDetailView. It is null until the first call, and non-null
     * after it because a null bean is replaced by an empty one.
     */
    private SubClassDetail mDetail;
    /**
     * Request code for the sign-in screen; onActivityResult only acts on results carrying this
     * code.
     */
    private int REQUEST_CODE_SCAN = 2;
    /**
     * Intent extra "flag", 0 when absent; 1 hides the group and dormitory lines, and the value is
     * passed to the presenter and several target screens.
     */
    private int mFlag;

    /**
     * Kept public and empty because the framework re-creates fragments through a no-argument
     * constructor.
     */
    public SubstantiveClassDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_substantive_class_detail, container, false);
        // Binding runs before initView so the fields it touches are already set.
        unbinder = ButterKnife.bind(this, view);
        // Read from the activity's intent rather than fragment arguments, so the host must be
        // launched with these extras.
        mSubClass = (SubClass) getActivity().getIntent().getSerializableExtra("data");
        mStatus = getActivity().getIntent().getIntExtra("status", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);

        SubstantiveModel model = new SubstantiveModel(getActivity());
        // The presenter receives this fragment as its view.
        mPresenter = new SubstantivePresenter(model, this);

        initView();
        return view;
    }

    private void initView(){
        // Flag 1 hides the group and dormitory lines; INVISIBLE keeps their space in the layout,
        // unlike GONE.
        if(mFlag == 1){
            mClassAddress.setVisibility(View.INVISIBLE);
            mClassName.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding's unbind sets every bound field to null and throws on a second call, so it
        // must run once per onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes "off_on_isonline" on every resume, so the key is absent whenever this page shows
        // again.
        SharedPreferences sp = getActivity().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE);
        sp.edit().remove("off_on_isonline").apply();
        // Reloading on each resume refreshes the header and tiles after the user returns from any
        // screen opened here, such as the sign-in page.
        mPresenter.loadSubClass(mSubClass.getId(),mFlag);
    }

    @Override
    public void showMenus(List<MenuGrid> menus) {
        // Reads its counts from mDetail, so it needs showSubClassDetailView to have stored a
        // detail first; that method does so before it asks the presenter for menus.
        mMenuAdapter = new MenuAdapter(menus,
                mDetail.getDinnerCount(),
                mDetail.getDinnerTotal(),
                mDetail.getNoPingCount(),
                true);
        // Each reload replaces the adapter and rebuilds all tiles; onItemClick looks tiles up in
        // this adapter.
        mGridMenus.setAdapter(mMenuAdapter);
    }

    @Override
    public void afterCanRead(String data, boolean result, String msg) {
        // On success this opens manualActivity with the returned data string; otherwise the
        // message is shown as a short toast.
        if (result) {
            Intent intent = new Intent(getActivity(), manualActivity.class);
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @OnItemClick(R.id.gv_substantive_menus)
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        MenuGrid menuGrid = (MenuGrid) mMenuAdapter.getItem(i);
        // Disabled tiles stay in the grid, but taps on them are ignored.
        if (!menuGrid.isEnable()) {
            return;
        }
        // Most targets receive the class id: under "data" up to the group tile, under "classId"
        // from the exam tiles on, and under "subId" for the vote tile.
        switch (menuGrid.getCode()) {
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_PREVIEW://实体班答疑
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtra("data", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_SURVEY://内部投票
                intent = new Intent(getActivity(), VoteMainActivity.class);
                intent.putExtra("subId", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_TRAIN://实体班课表
                // Passes the whole detail instead of the id, as the kaoqin button does.
                intent = new Intent(getActivity(), SubstantiveClassInfoActivity.class);
                intent.putExtra("data", mDetail);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_ARRANGEMENT://排课安排
                intent = new Intent(getActivity(), ArrangementActivity.class);
                intent.putExtra("data", mSubClass.getId());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_LEAVE://请假列表
                intent = new Intent(getActivity(), LeaveListActivity.class);
                intent.putExtra("data", mSubClass.getId());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_ASSESSMENT://考核成绩
                intent = new Intent(getActivity(), AssessmentActivity.class);
                intent.putExtra("data", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_FINAL://毕业考试
                intent = new Intent(getActivity(), GraduationExamActivity.class);
                intent.putExtra("data", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_OUTCOME://成果录入
                intent = new Intent(getActivity(), OutcomeActivity.class);
                intent.putExtra("data", mSubClass.getId());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_SPACE:// 班级满意度测评
                // Unlike the other tiles, this one first asks the server whether the class survey
                // is open and picks the screen from the reply.
                RequestParams params = new RequestParams();
                params.put("classId", mSubClass.getId());
                RestClient.get(getActivity(), "client/entityClass/getCanJoinBanJiSurvey", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // All four keys must be present under "data"; a missing one throws
                            // JSONException, which is caught below, and then no screen opens.
                            int canDo = response.getJSONObject("data").getInt("canDo");
                            int canJoin = response.getJSONObject("data").getInt("canJoin");
                            String startTime = response.getJSONObject("data").getString("sTime");
                            String endTime = response.getJSONObject("data").getString("eTime");

                            ObjectMapper mapper = new ObjectMapper();
                            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                            // 0 means outside the survey window. The toast shows the server's
                            // start and end times.
                            // Outside it the tile opens the class space its label names.
                            if (canDo == 0) {
                                Toast.makeText(getActivity(), "不在参与时间范围内(参与时间：" + startTime + " ~ " + endTime, Toast.LENGTH_LONG).show();
                                startActivity(new Intent(getActivity(), SpaceActivity.class).putExtra("data", mSubClass.getId()));
                            } else {
                                // 进入问卷调查
                                Intent surveyIntent = new Intent(getActivity(), VoteDetailActivity.class);
                                // canJoin is forwarded unchanged from the reply, together with
                                // isSpace 1 and the class id.
                                surveyIntent.putExtra("isSpace", 1);
                                surveyIntent.putExtra("canJoin", canJoin);

                                surveyIntent.putExtra("classId", mSubClass.getId());
                                startActivity(surveyIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // Both failure shapes, a plain-text body or a JSON body, go to
                        // RestClient.doResponseError with the activity as context.
                        RestClient.doResponseError(statusCode, throwable.getMessage(), getActivity());
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        RestClient.doResponseError(statusCode, errorResponse, getActivity());
                    }
                });
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_EVALUATION://评价
                intent = new Intent(getActivity(), EvaluationActivity.class);
                intent.putExtra("data", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_EVERYDAY://每日试题
                intent = new Intent(getActivity(), EveryDayTestActivity.class);
                intent.putExtra("data", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_CLASS_ATTENDANCE://考勤记录
                intent = new Intent(getActivity(), AttendanceActivity.class);
                intent.putExtra("data", mSubClass.getId());
                intent.putExtra("name", mSubClass.getName());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_COURSE_ENV://课程评价
                intent = new Intent(getActivity(), CourseEvaActivity.class);
                intent.putExtra("data", mSubClass.getId());
                intent.putExtra("status", mStatus);
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_REPAST:// 餐饮
                intent = new Intent(getActivity(), RepastActivity.class);
                intent.putExtra("data", mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_TUIXUE://出校/离校
                // An out-class flag of 1 or 2 opens OutSchoolActivity; any other value opens
                // LeaveSchoolActivity.
                if (mDetail.getOutClassFlag() == 1 || mDetail.getOutClassFlag() == 2) {// 出校
                    intent = new Intent(getActivity(), OutSchoolActivity.class);
                    intent.putExtra("data", mSubClass.getId());
                    startActivity(intent);
                } else {// 离校
                    intent = new Intent(getActivity(), LeaveSchoolActivity.class);
                    intent.putExtra("data", mSubClass.getId());
                    startActivity(intent);
                }
                break;
            case MenuGrid.CODE_SUBSTANTIVE_GROUP://分组
                intent = new Intent(getActivity(), GroupActivity.class);
                intent.putExtra("data", mSubClass.getId());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_MANUAL://跟随手册
                // Only asks the presenter to check the booklet for this class; no screen is opened
                // at this point.
                mPresenter.canBooklet(mSubClass.getId());
                break;
            case MenuGrid.CODE_SUBSTANTIVE_EXAM://远程考试
                // The local exam tile below opens the same screen with the same extras.
                intent = new Intent(getActivity(), ExamActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_EXAM_WB://本地考试
                intent = new Intent(getActivity(), ExamActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                intent.putExtra("flag", mFlag);
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_LIVE://直播回顾
                intent = new Intent(getActivity(), SubMainLiveActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_PROMISE://线下线上承诺
                intent = new Intent(getActivity(), SubPromiseActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_OFFON://线上课程表
                intent = new Intent(getActivity(), OffOnCourseListActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_XXKBM://线下课程表 XXKBM
                intent = new Intent(getActivity(), XXKBMActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_DENGJI://登记
                intent = new Intent(getActivity(), SubDengJiActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                startActivity(intent);
                break;
            case MenuGrid.CODE_SUBSTANTIVE_JIANDING://鉴定
                intent = new Intent(getActivity(), SubJianDingActivity.class);
                intent.putExtra("classId",mSubClass.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the header buttons and the close text; only these four ids reach the switch.
     */
    @OnClick({R.id.btn_kaoqin,  R.id.tv_substantive_class_close, R.id.btn_sign_in, R.id.btn_admission_notice})
    void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_sign_in:
                intent = new Intent(getActivity(), SignDetailActivity.class);
                // The stored detail goes along, and the result returns through onActivityResult
                // under REQUEST_CODE_SCAN.
                intent.putExtra("data", mDetail);
                intent.putExtra("flag", mFlag);
                startActivityForResult(intent,REQUEST_CODE_SCAN);
                break;
            case R.id.tv_substantive_class_close:
                // Close finishes the host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.btn_kaoqin://实体班课表
                intent = new Intent(getActivity(), SubstantiveClassInfoActivity.class);
                intent.putExtra("data", mDetail);
                startActivity(intent);
                break;
            case R.id.btn_admission_notice:// 入学通知单
                // Opens the notice only when the detail's noteFlag is exactly 1. A missing detail,
                // a null flag or any other value shows the not-issued toast instead.
                if (mDetail != null && mDetail.getNoteFlag() != null && mDetail.getNoteFlag() == 1) {
                    // Called with the detail id and the flag before the notice screen opens.
                    mPresenter.lockNoteMessage(mDetail.getId(),mFlag);
                    intent = new Intent(getActivity(), AdmissionNoticeActivity.class);
                    intent.putExtra("data", mDetail);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "入学通知单未发", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with this request code and a non-empty signTime extra changes
        // anything; cancelled or empty results leave mDetail as it was.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUEST_CODE_SCAN){
                if(data != null){
                    String signTime = data.getStringExtra("signTime");
                    if(!TextUtils.isEmpty(signTime)){
                        // Only the stored detail is updated; no view is touched here.
                        if(mDetail != null)
                            mDetail.setCheckInTime(signTime);
                    }
                }
            }
        }
    }

    @Override
    public void showSubClassDetailView(SubClassDetail bean) {

        // A null bean becomes an empty detail, so the formatting below and later clicks work on a
        // non-null mDetail.
        if (bean == null) {
            bean = new SubClassDetail();
        }

        mDetail = bean;

        // 开班时间
        mClassBegin.setText(String.format("开班时间：%s—%s",
                bean.getStartTime() == null ? "" : bean.getStartTime(),
                bean.getEndTime() == null ? "" : bean.getEndTime()));
        // 小组
        StringBuilder classAddress = new StringBuilder();
        classAddress.append("小组：");
        // Name and master are each optional: name G with master M gives "小组：G(M)", and a master
        // alone gives "小组：(M)".
        if (!TextUtils.isEmpty(bean.getGroupName()) )
            classAddress.append(bean.getGroupName());
        if (!TextUtils.isEmpty(bean.getGroupMaster())){
            classAddress.append("(" + bean.getGroupMaster() + ")");
        }
        mClassAddress.setText(classAddress.toString());
        // 宿舍号
        mClassName.setText(String.format("宿舍号：%s", bean.getDormitory() == null ? "" : bean.getDormitory()));
        // 班主任
        StringBuilder classMaster = new StringBuilder();
        classMaster.append("班主任：");
        if(bean.getTeachers() != null) {
            // Teachers are comma-separated, each with the phone in brackets when present: A with
            // phone 123 followed by B without one gives "班主任：A(123),B".
            for (int i = 0; i < bean.getTeachers().size(); i++) {
                Teacher teacher = bean.getTeachers().get(i);
                if (i > 0) {
                    classMaster.append(",");
                }
                classMaster.append(teacher.getName());
                if (!TextUtils.isEmpty(teacher.getPhone())) {
                    classMaster.append("(" + teacher.getPhone() + ")");
                }
            }
        }
        mClassMaster.setText(classMaster.toString());
        // 班级title
        mClassTitle.setText(bean.getName());
        // 学员分数
        mRlScore.setVisibility(bean.getScore() == null || !(bean.getScore().doubleValue() >= 0.0) ? View.INVISIBLE : View.VISIBLE);
        // The text is the formatted score, "分" and two spaces, then the level; a null score leaves
        // it empty.
        mTvScore.setText(bean.getScore() == null ? "" : (UtilFunction.getString(bean.getScore()) + "分  " + bean.getLevel()));

        // The default background shows while loading, then the picture cross-fades in,
        // center-cropped.
        Glide.with(getActivity())
                .load(bean.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.defaultback)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mImageView);

        // Called only after mDetail is set, since showMenus reads its counts from mDetail.
        mPresenter.loadMenus(bean.getIsOnline(),
                bean.getType(),
                bean.getSetting(),
                bean.getClassType(),
                bean.getDinnerTotal(),
                bean.getOutClassFlag(),
                bean.getBookletFlag(),
                mFlag,
                bean.getIsPromise(),
                bean);
    }


}
