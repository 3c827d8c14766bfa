/*
 * Feeds a list of SubstanceExam items to an Android list view. It inflates item_substance_exam
 * only when no recycled row is offered, and keeps that row's views in a ViewHolder stored as the
 * row's tag. Each bind writes the exam name, the remaining attempts, and the pass line and total
 * score with the numbers highlighted. It also sets a status image worked out from the completion,
 * exam and pass flags, the start and end times, and the score when the exam is done. Tapping the
 * row passes the exam to the presenter.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.SubstanceExam;

import java.util.ArrayList;
import java.util.List;

public class SubstanceExamListAdapter extends BaseAdapter {

    /**
     * Held as passed in and read without null checks by getCount, getItem and getView.
     */
    private List<SubstanceExam> mExamList;
    private SubstantiveContract.Presenter mSubstantivePresenter;

    public SubstanceExamListAdapter(List<SubstanceExam> examList, SubstantiveContract.Presenter substantivePresenter) {
        this.mExamList = examList;
        mSubstantivePresenter = substantivePresenter;
    }

    public List<SubstanceExam> getExamList() {
        return mExamList==null? new ArrayList<SubstanceExam>():mExamList;
    }


    @Override
    public int getCount() {
        return mExamList.size();
    }

    @Override
    public Object getItem(int position) {
        return mExamList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_substance_exam, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubstanceExam exam = mExamList.get(position);
        holder.name.setText(UtilFunction.getString(exam.getName()));
        String str = exam.getLeftTimes()+"";
        // The prefix before %s is five characters, so indices 5 to 5 plus the length mark the
        // count. With 3 left, the text is 剩余次数：3次 and 5 to 6 covers the 3.
        holder.tCount.setText(UtilFunction.getSpanColor(String.format("剩余次数：%s次",str),5,5+str.length(),"#d43c33"));
        String sc = exam.getTotalScore()+"";
        String pl = String.format("%.1f",exam.getPassLine());
        // Here the prefix is six characters and only the pass line is marked. A pass line of 60
        // and a total of 100 give 通过/总分：60.0/100, with 6 to 10 covering 60.0.
        holder.score.setText(UtilFunction.getSpanColor(String.format("通过/总分：%s/%s",pl,sc),6,6+pl.length(),"#d43c33"));

        // If not done, exam status 1 or 2 means pending and anything else means not taken part. If
        // done, isPass 0 means failed and any other value means passed.
        int statusImage;
        if (exam.getDoStatus() == 0) {//0表示未完成考试
            if (exam.getExamStatus() == 2 || exam.getExamStatus() == 1) {
                statusImage = R.drawable.leave_pendexam;//待考
            } else {
                statusImage = R.drawable.leave_notpart;//未参加
            }
        } else {
            if (exam.getIsPass() == 0) {//0表示未通过
                statusImage = R.drawable.leave_tab03;//未通过
            } else {
                statusImage = R.drawable.leave_tab02;//已通过
            }
        }
        holder.status.setImageResource(statusImage);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSubstantivePresenter.toExam(exam);//跳转到考试项目
            }
        });
        //考试开始与结束时间
        holder.examTime.setText("开始时间："+exam.getsTime() +"\n结束时间："+exam.geteTime());
        // Visibility is set in both branches because a recycled row may carry the other state.
        if (exam.getDoStatus() == 0) {//未完成考试时不显示得分
            holder.getscore.setVisibility(View.GONE);
        } else {
            holder.getscore.setVisibility(View.VISIBLE);
            holder.getscore.setText("得分：" + exam.getScore());
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_have_test_count)
        TextView tCount;
        @BindView(R.id.tv_sp_exam_name)
        TextView name;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.tv_getscore)
        TextView getscore;
        @BindView(R.id.iv_leave_status)
        ImageView status;
        @BindView(R.id.tv_examTime)
        TextView examTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
