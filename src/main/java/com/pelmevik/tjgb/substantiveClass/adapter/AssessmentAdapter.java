/*
 * Lists History entries, one row per entry, each with a summed score and a nested list of the
 * DailyAssess items it contains. getView sums the item scores, picks plus or minus drawables from
 * the sign, and hands the items to a new HistoryAdapter set on the row's ListViewWithoutScroll.
 * Rows with no items are hidden, and the line layout is hidden on the last row. HistoryAdapter
 * renders each item as its point name followed by a signed score.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ListViewWithoutScroll;
import com.pelmevik.tjgb.substantiveClass.bean.DailyAssess;
import com.pelmevik.tjgb.substantiveClass.bean.History;

import java.util.ArrayList;
import java.util.List;

public class AssessmentAdapter extends BaseAdapter {
    private List<History> mHistoryList;

    public AssessmentAdapter(List<History> histories) {
        mHistoryList = histories;
    }

    public List<History> getHistoryList() {
        return mHistoryList == null ? new ArrayList<History>() : mHistoryList;
    }

    @Override
    public int getCount() {
        return mHistoryList == null ? 0 : mHistoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mHistoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_assessment,
                    viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        History history = mHistoryList.get(position);
        List<DailyAssess> assesses = history.getDailyAssess();

        viewHolder.time.setText(history.getAssessDate());
        // Point type 1 subtracts the score and any other type adds it; for items 5 (type 1), 3
        // (type 0) and 4 (type 0) the sum is -5 + 3 + 4 = 2.
        int score = 0;
        if (assesses != null) {
            for (DailyAssess assess : assesses) {
                if (assess.getPointType() == 1) {//分数负
                    score -= assess.getPointScore();
                } else {
                    score += assess.getPointScore();
                }
            }
        }
        // Zero is shown with the 分 suffix, a nonzero sum with only its sign: 2 shows as "+2" and
        // -5 as "-5".
        if (score == 0) {
            viewHolder.score.setText(score + "分");
        } else {
            viewHolder.score.setText(score > 0 ? "+" + Math.abs(score) :
                    "-" + Math.abs(score));
        }
        // Zero takes the plus background here but the minus status image below, because this test
        // is >= 0 and that one is > 0.
        viewHolder.score.setBackgroundResource(score >=0 ? R.drawable.offline_assessment_plus2
        : R.drawable.offline_assessment_minus2);
        viewHolder.status.setImageResource(score > 0 ? R.drawable.offline_assessment_plus1
                : R.drawable.offline_assessment_minus1);
        // A row with a null or empty item list stays in getCount but is set GONE; a recycled row
        // is made visible again when its new entry has items.
        if (assesses!=null&&assesses.size() != 0) {
            convertView.setVisibility(View.VISIBLE);
            // A new HistoryAdapter is built on every bind, so the nested list shows the current
            // entry's items even in a recycled row.
            HistoryAdapter historyAdapter = new HistoryAdapter(assesses);
            viewHolder.history.setAdapter(historyAdapter);
        }else {
            convertView.setVisibility(View.GONE);
        }
        // Only the last position hides line; other rows set it visible again, which matters when a
        // row is recycled to a new position.
        if (mHistoryList.size() - 1 == position) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tv_ass_time)
        TextView time;
        @BindView(R.id.iv_minus)
        ImageView status;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.lv_history)
        ListViewWithoutScroll history;
        @BindView(R.id.iv_item_course_lesson_down)
        LinearLayout line;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adapter for the nested list of one History entry; its constructor is private, so only code
     * inside AssessmentAdapter creates it.
     */
    public class HistoryAdapter extends BaseAdapter {
        private List<DailyAssess> mDailyAssess;

        private HistoryAdapter(List<DailyAssess> dailyAssesses) {
            mDailyAssess = dailyAssesses;
        }

        @Override
        public int getCount() {
            return mDailyAssess == null ? 0 : mDailyAssess.size();
        }

        @Override
        public Object getItem(int i) {
            return mDailyAssess.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder historyViewHolder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history,
                        viewGroup, false);
                historyViewHolder = new ViewHolder(view);
                view.setTag(historyViewHolder);
            } else {
                historyViewHolder = (ViewHolder) view.getTag();
            }
            DailyAssess dailyAssess = mDailyAssess.get(i);
            // Type 1 gets a minus sign and any other type a plus; a type 1 item named X with score
            // 3 renders as "X  -3分".
            String sym = dailyAssess.getPointType() == 1 ? "-" : "+";
            historyViewHolder.history.setText(
                    String.format("%s  %s%d分", dailyAssess.getPointName(), sym, dailyAssess.getPointScore()));
            return view;
        }

        class ViewHolder {
            @BindView(R.id.tv_history)
            TextView history;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
