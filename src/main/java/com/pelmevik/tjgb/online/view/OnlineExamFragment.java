/*
 * Shows an online course's exams in a list and sends each tap to one of three outcomes based on
 * the exam's status and attempt counts. The tap can open a confirmation dialog whose OK asks the
 * presenter whether the exam can be taken, open a result screen for a submitted exam, or show a
 * toast. The presenter answers through showExamView, which opens the exam page when it gets a
 * positive id. mOnlineExam holds the last tapped exam and is read again in that callback. While
 * the view exists, a broadcast receiver asks the presenter to reload the course, and
 * showOnlineView swaps the fresh exams into the adapter.
 */
package com.pelmevik.tjgb.online.view;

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

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.model.Constants;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResult2Activity;
import com.pelmevik.tjgb.online.OnlineContract;
import com.pelmevik.tjgb.online.adpter.OnlineExamListAdapter;
import com.pelmevik.tjgb.online.bean.Online;
import com.pelmevik.tjgb.online.bean.OnlineExam;
import com.pelmevik.tjgb.online.model.OnlineModel;
import com.pelmevik.tjgb.online.presenter.Presenter;
import com.pelmevik.tjgb.specialClass.view.AlertDialogFragment;

import java.util.List;

public class OnlineExamFragment extends Fragment implements OnlineContract.ExamView{
    Unbinder unbinder;
    @BindView(R.id.lv_exam_list)
    ListView mListView;
    @BindView(R.id.iv_exam_list_nodata)
    ImageView mNoData;

    List<OnlineExam> mExamList;
    private OnlineExamListAdapter mAdapter;
    private OnlineExam mOnlineExam;
    private Online mOnline;

    private Presenter mPresenter;

    /**
     * The course travels as a Serializable argument under "data", the key onCreateView reads it
     * back with.
     */
    public static OnlineExamFragment newInstance(Online online) {
        OnlineExamFragment fragment = new OnlineExamFragment();
        Bundle args = new Bundle();
        args.putSerializable("data",online);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_class_exam, container, false);
        unbinder = ButterKnife.bind(this,view);

        // The no-data image shows automatically whenever the adapter is empty.
        mListView.setEmptyView(mNoData);
        mOnline = (Online) getArguments().getSerializable("data");

        //1.初始化Presenter
        mPresenter = new Presenter(new OnlineModel(getActivity()), this);
        //2.初始化view
        showSpecialClassExamView(mOnline.getExamList());
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // One dialog instance is reused, so taps are ignored while it is attached; this
                // keeps a second showNow off the same fragment.
                if (updateDialogFragment.isAdded()) {
                    return;
                }
                mOnlineExam = mExamList.get(position);
                // A status below 3 with attempts left opens the dialog. For example, allowTimes 3
                // and testTimes 1 pass a "count" of 2.
                if(mOnlineExam.getExamStatus()<3&&mOnlineExam.getTestTimes()< mOnlineExam.getAllowTimes()){
                    //2.2 跳转pop方式选择试卷类型
                    Bundle bundle = new Bundle();
                    bundle.putInt("count", mOnlineExam.getAllowTimes()-mOnlineExam.getTestTimes());
                    // Inverted flag: an isOpenAnswer of 0 gives 1, and any other value gives 0.
                    bundle.putInt("disLookFlag",mOnlineExam.getIsOpenAnswer()==0?1:0);
                    bundle.putDouble("examScore",mOnlineExam.getTotalScore());
                    // The pass line is formatted with one decimal, so 60 becomes "60.0".
                    // String.format uses the default locale, so the separator can be a comma.
                    bundle.putString("passScore",String.format("%.1f",mOnlineExam.getPassLine()));
                    updateDialogFragment.setArguments(bundle);
                    updateDialogFragment.showNow(getActivity().getSupportFragmentManager(),"dialog");
                    // The listener is replaced on every qualifying tap. It reads the mOnlineExam
                    // field when OK is pressed, not when the item was tapped.
                    updateDialogFragment.SetOnOkListener(new AlertDialogFragment.OnOkListener() {
                        @Override
                        public void OnOk() {
                            if(updateDialogFragment!=null) {
                                updateDialogFragment.dismiss();
                            }
                            mPresenter.judgeCanExam(mOnlineExam.getId());
                        }
                    });
                }else if(mOnlineExam.getDoStatus()==1&&mOnlineExam.getExamStatus()==3){
                    //说明已经有过考试记录,且已经交卷的考试，可以查看结果
                    Intent intent = new Intent(getActivity(), ExamResult2Activity.class);
                    intent.putExtra("exam.from", 11);
                    intent.putExtra("exam.detail.limit.passline", mOnlineExam.getPassLine());
                    intent.putExtra("exam.detail.limit.count", mOnlineExam.getAllowTimes());
                    intent.putExtra("exam.detail.usage.count", mOnlineExam.getTestTimes());
                    intent.putExtra("exam.paper.id", mOnlineExam.getPaperId());
                    intent.putExtra("exam.sp.class.id", mOnlineExam.getClassId());
                    intent.putExtra("exam.sp.class.res.id", mOnlineExam.getId());
                    intent.putExtra("exam.sp.class.dislookflag",mOnlineExam.getIsOpenAnswer()==0?1:0);
                    intent.putExtra("exam.status", mOnlineExam.getExamStatus());
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(),"不可以测验！",Toast.LENGTH_LONG).show();
                }
            }
        });
        // Registered here and unregistered in onDestroyView, so broadcasts are only received while
        // the view exists.
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_SP_CLASS_EXAM) ;
        getActivity().registerReceiver(mNotificationReceiver, intentFilter) ;
        return view;
    }

    AlertDialogFragment updateDialogFragment = new AlertDialogFragment();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mNotificationReceiver);
        unbinder.unbind();
    }

    // 初始化考试列表Adapter
    public void showSpecialClassExamView(List<OnlineExam> list) {
        // mExamList keeps the list given to the adapter, and the click handler indexes it by list
        // position.
        mExamList = list;
        mAdapter = new OnlineExamListAdapter(list);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void showExamView(int id, String message) {
        //进入考试页面
        if(id>0&&mOnlineExam.getExamStatus()<3){
            Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
            intent.putExtra("exam.from", 11);
            intent.putExtra("exam.detail.limit.count", mOnlineExam.getAllowTimes());
            intent.putExtra("exam.detail.limit.passline", mOnlineExam.getPassLine());
            intent.putExtra("exam.detail.usage.count", mOnlineExam.getTestTimes());
            intent.putExtra("exam.sp.class.res.id", mOnlineExam.getId());
            intent.putExtra("exam.sp.class.id", mOnlineExam.getClassId());
            intent.putExtra("exam.paper.id", mOnlineExam.getPaperId());
            intent.putExtra("exam.detail.euid", id);
            intent.putExtra("exam.status", mOnlineExam.getExamStatus());
            intent.putExtra("exam.sp.class.dislookflag",mOnlineExam.getIsOpenAnswer()==0?1:0);
            startActivity(intent);
        }else {
            Toast.makeText(getActivity(),message,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Both loading hooks are empty, so this view shows no progress indicator.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // 更新考试列表广播
    BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Reloads the whole course by its id, and the result arrives in showOnlineView.
            mPresenter.getOnline(mOnline.getId());
        }
    };

    public void updateData() { }

    @Override
    public void showOnlineView(Online o) {
        // Refills the adapter's own list in place, so the same adapter stays attached to the
        // ListView.
        mAdapter.getExamList().clear();
        mAdapter.getExamList().addAll(o.getExamList());
        mAdapter.notifyDataSetChanged();
    }
}
