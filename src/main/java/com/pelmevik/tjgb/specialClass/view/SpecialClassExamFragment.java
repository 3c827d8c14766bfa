/*
 * Shows a special class's exam resources in a list and decides what a tap on one opens. The class
 * data and the person's data arrive as serialized arguments. onCreateView builds the first list
 * from them, installs the tap handler and registers a broadcast receiver. The presenter reloads
 * the person's data in onResume and on the main broadcast, and it calls
 * showSpecialClassExamPerson, which rebuilds the list and adapter. mResource is shared state: a
 * tap sets it, and both the exam dialog and the receiver's other branch read or modify it.
 */
package com.pelmevik.tjgb.specialClass.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResult2Activity;
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.adpter.SpExamListAdapter;
import com.pelmevik.tjgb.specialClass.bean.SpClass;
import com.pelmevik.tjgb.specialClass.bean.SpClassPerson;
import com.pelmevik.tjgb.specialClass.bean.SpClassPersonDy;
import com.pelmevik.tjgb.specialClass.bean.SpClassResPerson;
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;
import com.pelmevik.tjgb.specialClass.bean.SpClassStatic;
import com.pelmevik.tjgb.specialClass.model.SpecialClassModel;
import com.pelmevik.tjgb.specialClass.presenter.Presenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialClassExamFragment extends Fragment implements
        SpecialClassContract.SpecialClassExamPersonView {

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_exam_list_nodata)
    ImageView mNoData;
    @BindView(R.id.lv_exam_list)
    ListView mListView;

    /**
     * Created at the end of onCreateView, so onResume and the receiver rely on onCreateView having
     * run first.
     */
    Presenter mPresenter;
    private SpExamListAdapter mAdapter;
    private SpClassStatic mSpClassStatic;
    private SpClassPersonDy mSpClassPersonDy;
    /**
     * The receiver's count-update branch writes into whichever resource was tapped last, so it
     * assumes a tap happened first.
     */
    private SpClassResource mResource; // currentClick

    public SpecialClassExamFragment() {
    }


    /**
     * onCreateView reads both values back under the keys "data" and "person". data must be
     * non-null, because building the list calls getSpClass on it.
     */
    public static SpecialClassExamFragment newInstance(SpClassStatic data, SpClassPersonDy person) {
        SpecialClassExamFragment fragment = new SpecialClassExamFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("person", person);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void updateData(){
    }

    /**
     * A single dialog instance serves every tap; its isAdded check below keeps a second tap from
     * showing it twice.
     */
    AlertDialogFragment updateDialogFragment = new AlertDialogFragment();
    /**
     * mResource must already hold the tapped item. The passScore for examScore 100 and
     * limitedPassPercent 60 is 100 × 60 × 0.01, which is "60.0". Callers pass the attempts left
     * (limit minus used) as "count", as the other callers of this dialog do.
     */
    private void realShowExamDialog(int currentUsageCount){
        if (updateDialogFragment.isAdded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("count", currentUsageCount);
        bundle.putInt("disLookFlag",mResource.getDisLookFlag());
        bundle.putDouble("examScore",mResource.getExamScore());
        bundle.putString("passScore", String.format("%.1f",(mResource.getExamScore() * mResource.getLimitedPassPercent()) * 0.01));
        updateDialogFragment.setArguments(bundle);
        updateDialogFragment.showNow(getActivity().getSupportFragmentManager(),"dialog");
        updateDialogFragment.SetOnOkListener(new AlertDialogFragment.OnOkListener() {
            @Override
            public void OnOk() {
                if(updateDialogFragment!=null){
                    updateDialogFragment.dismiss();
                }

                // The extras are read from mResource when OK is pressed, so they describe the
                // resource tapped last.
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("exam.from", 3);

                intent.putExtra("exam.detail.limit.count", mResource.getLimitedUsageCount());
                intent.putExtra("exam.detail.limit.percent", mResource.getLimitedPassPercent());
                intent.putExtra("exam.detail.usage.count", mResource.getUsageCount());

                intent.putExtra("exam.sp.class.res.id", mResource.getId());
                intent.putExtra("exam.sp.class.id", mResource.getSpecialId());
                intent.putExtra("exam.paper.id", mResource.getResId());
                intent.putExtra("exam.sp.class.dislookflag", mResource.getDisLookFlag());
                startActivity(intent);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_class_exam, container, false);
        unbinder = ButterKnife.bind(this, view);

        // When the adapter holds no items, the list is hidden and mNoData is shown instead.
        mListView.setEmptyView(mNoData);
        mSpClassStatic = (SpClassStatic) getArguments().getSerializable("data");
        mSpClassPersonDy = (SpClassPersonDy) getArguments().getSerializable("person");

        // The first list comes only from the arguments; the presenter's reload in onResume
        // replaces it later.
        showSpecialClassExamView();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SpClass currentClass = mSpClassStatic.getSpClass();
                // Without person data, a new SpClassPerson is used instead; the tap still proceeds
                // only if its approval status is non-null and 0 or 1.
                SpClassPerson currentPerson = mSpClassPersonDy != null && mSpClassPersonDy.getPersonSpclass()!=null?
                        mSpClassPersonDy.getPersonSpclass():
                        new SpClassPerson();
                // The tap acts only inside the class window: the opening time must be before now,
                // and the closing time plus 86,400,000 ms (one day) must be after now. A class
                // closing at 00:00 Monday therefore stays usable until 00:00 Tuesday. In every
                // other case the tap does nothing.
                if(currentClass.getOpeningTime().getTime() < (new Date()).getTime() &&
                        currentClass.getClosingTime().getTime() + 1000 * 60 * 60 * 24  > (new Date()).getTime() &&
                        currentPerson !=null && currentPerson.getApprovalStatus() !=null &&
                        (currentPerson.getApprovalStatus() == 0 || currentPerson.getApprovalStatus() == 1)){
                    // position indexes the adapter's filtered list, not mSpClassStatic's full
                    // resource list.
                    mResource = mAdapter.getResourceList().get(position);
                    //用户使用次数
                    int currentUsageCount = mResource.getUsageCount() ==null ? 0: mResource.getUsageCount();
                    int currentUsagePercent = mResource.getUsagePercent() ==null ? 0: mResource.getUsagePercent();
                    //用户可使用次数
                    int currentLimitedUsageCount = mResource.getLimitedUsageCount() ==null ? 0: mResource.getLimitedUsageCount();
                    int currentLimitedPassPercent = mResource.getLimitedPassPercent() ==null ? 0: mResource.getLimitedPassPercent();

                    // Example: a limit of 3 with 1 attempt used opens the dialog with count 3 − 1
                    // = 2.
                    if( currentUsageCount < currentLimitedUsageCount ){//可以考试

                        // Order type 1 requires finishing the coursework first; type 0 and any
                        // other value open the dialog directly.
                        if( currentClass.getOrderType() == 0){//可提前考试

                            realShowExamDialog(currentLimitedUsageCount - currentUsageCount);

                        }else if( currentClass.getOrderType() == 1){//先学课程再考试
                            // Both thresholds come from the SpClass object that
                            // showSpecialClassExamView filled in, for example needLearnBixiu set
                            // to the number of required courses.
                            if( currentPerson.getCompleteResCount() >= currentClass.getNeedLearnBixiu() &&
                                    currentPerson.getCompleteOptionalLearnHours() >= currentClass.getOptionalLearnHours()){
                                realShowExamDialog(currentLimitedUsageCount - currentUsageCount);
                            }else{
                                Toast.makeText(getActivity(), "请先完成课程的学习要求", Toast.LENGTH_SHORT).show();
                            }

                        }else{
                            realShowExamDialog(currentLimitedUsageCount - currentUsageCount);
                        }

                    }else{//不可以考试,查看成绩

                        // With no attempts left, the same extras go to the result screen, and no
                        // dialog is shown.
                        Intent intent = new Intent(getActivity(), ExamResult2Activity.class);
                        intent.putExtra("exam.from", 3);

                        intent.putExtra("exam.detail.limit.percent", mResource.getLimitedPassPercent());
                        intent.putExtra("exam.detail.limit.count", mResource.getLimitedUsageCount());
                        intent.putExtra("exam.detail.usage.count", mResource.getUsageCount());

                        intent.putExtra("exam.paper.id", mResource.getResId());
                        intent.putExtra("exam.sp.class.id", mResource.getSpecialId());
                        intent.putExtra("exam.sp.class.res.id", mResource.getId());
                        intent.putExtra("exam.sp.class.dislookflag", mResource.getDisLookFlag());
                        startActivity(intent);
                    }

                }
            }
        });
        // The receiver is registered on the activity here and unregistered in onDestroyView.
        IntentFilter filter = new IntentFilter(Constants.ACTION_SP_CLASS_EXAM); // 接收哪一种广播事件
        // This second action makes the receiver reload everything through the presenter instead of
        // patching one item.
        filter.addAction("ACTION_SPECIAL_CLASS_MAIN");

        // It is registered on the activity, so it outlives the view unless onDestroyView
        // unregisters it.
        getActivity().registerReceiver(mNotificationReceiver,filter);

        SpecialClassModel specialClassModel = new SpecialClassModel(getActivity());
        mPresenter = new Presenter(specialClassModel, this);

        return view;
    }

    BroadcastReceiver mNotificationReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The main action triggers a full reload. Any other action, ACTION_SP_CLASS_EXAM here,
            // copies the usageCount and usagePercent extras into mResource, defaulting to 0, and
            // redraws the current adapter.
            if( "ACTION_SPECIAL_CLASS_MAIN".equals(intent.getAction())){
                mPresenter.loadPersonSpecialClassExam(mSpClassStatic.getSpClass().getId());
            }else{
                Integer currentUsageCount = intent.getIntExtra("usageCount",0);
                Integer currentUsagePercent = intent.getIntExtra("usagePercent",0);

                if (currentUsageCount != null && currentUsagePercent != null) {
                    mResource.setUsagePercent(currentUsagePercent);
                    mResource.setUsageCount(currentUsageCount);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        //考试变化，重新获取数据
        mPresenter.loadPersonSpecialClassExam(mSpClassStatic.getSpClass().getId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is unregistered before unbinding, so no broadcast reaches the cleared view
        // fields.
        getActivity().unregisterReceiver(mNotificationReceiver);
        unbinder.unbind();

    }

    /**
     * Collects the exam resources (resType 1), merges in the person's progress for every resource,
     * sets the class's derived counts and flags, then filters the exams by the person's paperIds.
     * A new adapter is installed on each call.
     */
    public void showSpecialClassExamView(){
        List<SpClassResource> data = new ArrayList<>();

        if( mSpClassStatic == null ){
            data = new ArrayList<>();
        }else{
            data = mSpClassStatic.getResources();
        }

        List<SpClassResource> courseData = new ArrayList<>();//考试资源

        List<SpClassResPerson> userSpResource = mSpClassPersonDy!=null && mSpClassPersonDy.getPersonSpclassRes()!=null?
                mSpClassPersonDy.getPersonSpclassRes():
                new ArrayList<SpClassResPerson>();
        SpClass spClass = mSpClassStatic.getSpClass();

        // Keyed by resId; if the person has several records for one resId, only the first is kept.
        Map<Object, SpClassResPerson> mapSpResOfPerson = new HashMap<>();

        for (SpClassResPerson personRes: userSpResource){
            if (!mapSpResOfPerson.containsKey(personRes.getResId())){
                mapSpResOfPerson.put(personRes.getResId(), personRes);
            }
        }

        int countOfBixiu = 0;
        int needResCount = 0;
        for(SpClassResource res: data){

            // Either condition sets needExamTest to 1; nothing here resets it to 0.
            if( res.getResType() == 1 ){

                courseData.add(res);
                if( spClass.getExamWay()==0 && res.getIsOptional() ==1){
                    spClass.setNeedExamTest(1);
                }
                if( spClass.getExamWay() == 1 && spClass.getExamPassCount()>0){
                    spClass.setNeedExamTest(1);
                }
            }
            //每门课程累计
            if( res.getIsOptional()==0 && res.getResType()==0 ){
                needResCount += 1;//课程总数
                // Both counters grow under the same condition, so each ends as the number of
                // required courses (resType 0, isOptional 0).
                countOfBixiu += 1;//课程必须完成数
            }

            // The person's exam usage, progress (null read as 0, fraction dropped by intValue) and
            // completion are written onto the shared resource objects, so the adapter and the tap
            // handler see them.
            if( mapSpResOfPerson.containsKey(res.getResId())){//已经学习
                SpClassResPerson rp = mapSpResOfPerson.get(res.getResId());
                res.setUsageCount(rp.getExamUsageCount());
                res.setUsagePercent(rp.getProgressPercent()==null?0:rp.getProgressPercent().intValue());
                res.setComplete(rp.getComplete());
            }
        }

        // These values feed the order-type-1 check in the tap handler.
        spClass.setNeedLearnBixiu(countOfBixiu);
        spClass.setResCourseCount(needResCount);//全部课程数量

        //根据报名指定考试

        List<SpClassResource> resourceList = new ArrayList<>();

        if( mSpClassPersonDy!=null && mSpClassPersonDy.getPersonSpclass()!=null ){
            String paperIds = mSpClassPersonDy.getPersonSpclass().getPaperIds();
            if(!TextUtils.isEmpty(paperIds)){
                // Wrapping in commas makes the match whole-token. For paperIds "12,5", resId 2
                // searches ",2," in ",12,5," and is not matched, though a plain "2" would have
                // matched "12".
                String paperStr = "," + paperIds + ",";
                for(SpClassResource res: courseData ){//课程筛选，考试筛选
                    if( paperStr.indexOf("," + res.getResId() + ",") >=0 ){
                        resourceList.add(res);
                    }
                }
            }else{
                // With no paper list, every exam resource is shown.
                resourceList.addAll(courseData);
            }
        }else{
            resourceList.addAll(courseData);
        }

        // The tap handler reads mAdapter at tap time, so it always uses the list from the latest
        // rebuild.
        mAdapter = new SpExamListAdapter(resourceList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showSpecialClassExamPerson(SpClassPersonDy data) {
        // A null result is replaced by a new object before the rebuild, so the previous person
        // data is discarded.
        mSpClassPersonDy = data==null? new SpClassPersonDy(): data;

        showSpecialClassExamView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
