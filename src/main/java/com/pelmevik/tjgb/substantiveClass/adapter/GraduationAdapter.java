/*
 * Shows one row per GraduationSetting with an evaluation-score badge, a name cut to four
 * characters and a total-score line. Badge backgrounds come from a fixed list of seven drawables
 * picked by row position, so the colours repeat every seven rows.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.UtilFunction;
import com.pelmevik.tjgb.substantiveClass.bean.GraduationSetting;

import java.util.ArrayList;
import java.util.List;

public class GraduationAdapter extends BaseAdapter {
    private List<GraduationSetting> mCourseCategoryList;
    /**
     * The order here sets the colour sequence: row 0 gets round3, row 6 gets round1, and row 7
     * starts again at round3.
     */
    private List<Integer> badgeBackgrounds;

    public GraduationAdapter(List<GraduationSetting> courseCategoryList) {
        mCourseCategoryList = courseCategoryList;
        badgeBackgrounds = new ArrayList<>();
        badgeBackgrounds.add(R.drawable.graduation_exam_round3);
        badgeBackgrounds.add(R.drawable.graduation_exam_round4);
        badgeBackgrounds.add(R.drawable.graduation_exam_round5);
        badgeBackgrounds.add(R.drawable.graduation_exam_round6);
        badgeBackgrounds.add(R.drawable.graduation_exam_round7);
        badgeBackgrounds.add(R.drawable.graduation_exam_round2);
        badgeBackgrounds.add(R.drawable.graduation_exam_round1);
    }

    @Override
    public int getCount() {
        return mCourseCategoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCourseCategoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gradution, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setBackgroundRes(holder.myGrad, position);
        GraduationSetting item = mCourseCategoryList.get(position);
        // A null evaluation score shows "0"; any other value is formatted by
        // UtilFunction.getString.
        holder.myGrad.setText(item.getEvaluationScore() == null ? "0" : UtilFunction.getString(item.getEvaluationScore()));
        // The name is shortened only for display, so the item keeps its full name. A
        // six-character name is shown as its first four.
        String name = item.getName() == null ? "" : item.getName();
        if (name.length() > 4) {
            name = name.substring(0, 4);
        }
        holder.title.setText(name);
        // A null total score is printed as 0.
        holder.report.setText(String.format("总分：%d分", item.getScore() == null ? 0 : item.getScore()));
        return convertView;
    }

    private void setBackgroundRes(TextView textView, Integer position) {
        // Positions are non-negative, so index stays within 0..6 of badgeBackgrounds.
        Integer index = position % 7;
        textView.setBackgroundResource(badgeBackgrounds.get(index));
    }

    /**
     * ButterKnife.bind fills these three labels from the row view through
     * GraduationAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.tv_report_my)
        TextView myGrad;
        @BindView(R.id.tv_gar_name)
        TextView title;
        @BindView(R.id.tv_gra_report)
        TextView report;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
