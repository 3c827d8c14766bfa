/*
 * Lists OnlineExam entries in item_sp_exam rows, showing the name, attempts left, pass line over
 * total score and a pass/fail icon. The question-count view is always hidden. Rows are recycled
 * through a ViewHolder kept in the view's tag. Red spans are placed by fixed character offsets
 * into each label.
 */
package com.pelmevik.tjgb.online.adpter;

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
import com.pelmevik.tjgb.online.bean.OnlineExam;

import java.util.ArrayList;
import java.util.List;

public class OnlineExamListAdapter extends BaseAdapter {

    private List<OnlineExam> mExamList;

    public OnlineExamListAdapter(List<OnlineExam> examList) {
        this.mExamList = examList;
    }

    public List<OnlineExam> getExamList() {
        return mExamList == null ? new ArrayList<>() : mExamList;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sp_exam, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OnlineExam exam = mExamList.get(position);
        holder.name.setText(UtilFunction.getString(exam.getName()));
        // Attempts left is allowTimes minus testTimes; for example, 3 and 1 give "2". It follows
        // the five-character prefix "剩余次数：", so the span 5 to 6 colors just that number.
        String lastCount = (exam.getAllowTimes() - exam.getTestTimes()) + "";
        holder.tCount.setText(UtilFunction.getSpanColor(String.format("剩余次数：%s次", lastCount), 5, 5 + lastCount.length(), "#d43c33"));
        holder.qCount.setVisibility(View.GONE);
        // Both scores get one decimal. The six-character prefix "通过/总分：" puts the pass line at
        // index 6, so a pass line of 60 becomes "60.0" and indices 6 to 10 turn red, leaving the
        // total uncolored.
        String totalS = String.format("%.1f", exam.getTotalScore());
        String passS = String.format("%.1f", exam.getPassLine());
        holder.score.setText(UtilFunction.getSpanColor(String.format("通过/总分：%s/%s", passS, totalS), 6, 6 + passS.length(), "#d43c33"));
        // isPass 0 selects leave_tab03, and any other value selects leave_tab02.
        holder.status.setImageResource(exam.getIsPass()==0? R.drawable.leave_tab03:R.drawable.leave_tab02);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_sp_exam_name)
        TextView name;
        @BindView(R.id.tv_have_test_count)
        TextView tCount;
        @BindView(R.id.tv_question_count)
        TextView qCount;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.iv_leave_status)
        ImageView status;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
