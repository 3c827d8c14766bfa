/*
 * Turns a list of exam resources into rows showing the exam name, remaining attempts, question
 * count, pass and full scores, and a completion icon. Rows are recycled through the holder stored
 * in each view's tag. The numbers inside each text are coloured by character ranges that depend on
 * the fixed label text in front of them.
 */
package com.pelmevik.tjgb.specialClass.adpter;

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
import com.pelmevik.tjgb.specialClass.bean.SpClassResource;

import java.util.ArrayList;
import java.util.List;

public class SpExamListAdapter extends BaseAdapter {

    private List<SpClassResource> mResourceList;

    public SpExamListAdapter(List<SpClassResource> resourceList) {
        mResourceList = resourceList;
    }

    public List<SpClassResource> getResourceList(){
        // Gives back a fresh empty list when none was set, so callers need not check for null.
        return mResourceList==null?new ArrayList<>():mResourceList;
    }

    @Override
    public int getCount() {
        return mResourceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mResourceList.get(position);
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

        SpClassResource item = mResourceList.get(position);
        holder.name.setText(UtilFunction.getString(item.getExamName()));
        // Remaining attempts are the limit minus the uses, and with no recorded uses the full
        // limit is shown. A limit of 3 with 1 use gives "2".
        String tCount = item.getUsageCount() == null ? item.getLimitedUsageCount() + "" : item.getLimitedUsageCount() - item.getUsageCount() + "";
        // The label before the number is five characters long, so the red span runs from 5 to 5
        // plus the number's length, here 5 to 6. Changing the wording means changing these
        // offsets.
        holder.tCount.setText(UtilFunction.getSpanColor(String.format("剩余次数：%s次", tCount),5, 5+ tCount.length(), "#d43c33"));

        String questionNum = item.getExamQuestionCount() == null ? "0" : item.getExamQuestionCount().toString();
        String questionText = String.format("共有%s道", questionNum);
        // Two label characters come before the count, so 20 questions are coloured over characters
        // 2 to 4.
        holder.qCount.setText(UtilFunction.getSpanColor(questionText, 2, 2 + questionNum.length(),"#d43c33"));

        String fullScore = item.getExamScore() == null ? "0" : item.getExamScore().toString();
        // The pass mark is the full score times the pass percent over 100, with one decimal: a
        // full score of 100 at 60 percent gives "60.0".
        String passScore = item.getExamScore() == null ? "0.0" : String.format("%.1f", item.getExamScore() * item.getLimitedPassPercent() * 0.01);
        String score = String.format("通过/总分：%s/%s", passScore, fullScore);
        // Six label characters come before the pass mark, so "60.0" is coloured over characters 6
        // to 10 and the full score stays plain.
        holder.score.setText(UtilFunction.getSpanColor(score, 6, 6+passScore.length(), "#d43c33"));
        // A null or zero complete flag shows one status icon; any other value shows the other.
        int icId = item.getComplete() == null || item.getComplete() == 0 ? R.drawable.leave_tab03:R.drawable.leave_tab02;
        holder.status.setImageResource(icId);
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
