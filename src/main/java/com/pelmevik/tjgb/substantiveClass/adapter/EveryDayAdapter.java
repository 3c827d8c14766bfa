/*
 * Lists days, each row showing its date above a nested list of that day's tests. The outer getView
 * builds a new HistoryAdapter from the day's test list on every bind and hands it to the row's
 * ListViewWithoutScroll, and hides days without tests. HistoryAdapter styles each test by whether
 * its exam status is 1, and its button passes that test to SubstantivePresenter.toEveryDayTest.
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
import com.pelmevik.tjgb.substantiveClass.bean.EveryDay;
import com.pelmevik.tjgb.substantiveClass.bean.EveryDayTest;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日评估试题列表适配.
 */
public class EveryDayAdapter extends BaseAdapter {
    /**
     * May be null; getCount and getEveryDayList then treat it as empty.
     */
    private List<EveryDay> mEveryDayList;
    SubstantivePresenter mPresenter;

    public EveryDayAdapter(List<EveryDay> everyDay,SubstantivePresenter presenter) {
        mEveryDayList = everyDay;
        this.mPresenter = presenter;
    }

    /**
     * Returns a fresh empty list when none was given, so additions to that list never reach the
     * adapter.
     */
    public List<EveryDay> getEveryDayList() {
        return mEveryDayList == null ? new ArrayList<EveryDay>() : mEveryDayList;
    }

    @Override
    public int getCount() {
        return mEveryDayList == null ? 0 : mEveryDayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mEveryDayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_every_day_test, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EveryDay item = mEveryDayList.get(position);
        holder.time.setText(item.getDate());
        List<EveryDayTest> test = item.getCouList();
        // Visibility is set in both branches because the row may be a recycled one that was hidden
        // for an earlier empty day.
        if (test == null || test.size() == 0) {
            convertView.setVisibility(View.GONE);
            holder.time.setVisibility(View.GONE);
            holder.history.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            holder.time.setVisibility(View.VISIBLE);
            holder.history.setVisibility(View.VISIBLE);
            // A new HistoryAdapter on every bind means the nested list always shows this day's
            // tests, even in a reused row.
            HistoryAdapter adapter = new HistoryAdapter(test);
            holder.history.setAdapter(adapter);
        }
        return convertView;
    }

    public class HistoryAdapter extends BaseAdapter {
        private List<EveryDayTest> mDailyAssess;

        /**
         * Private, yet EveryDayAdapter can still call it because it encloses this class.
         */
        private HistoryAdapter(List<EveryDayTest> mDailyAssess) {
            this.mDailyAssess = mDailyAssess;
        }

        @Override
        public int getCount() {
            return mDailyAssess == null ? 0 : mDailyAssess.size();
        }

        @Override
        public Object getItem(int position) {
            return mDailyAssess.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_test, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final EveryDayTest everyDayTest = mDailyAssess.get(position);
            // Time and name are joined by three spaces, e.g. "09:00   Quiz".
            holder.name.setText(everyDayTest.getTime() + "   " + everyDayTest.getName());
            holder.examName.setText(everyDayTest.getExamName());
            // Status 1 picks the plus icon, the answer-details label, the item_assement_bg
            // background, the tested tab and the title_textColor_bg colour; any other status, 0
            // included, gets the minus icon and start-test styling.
            holder.status.setImageResource(everyDayTest.getExamStatus() == 1 ? R.drawable.offline_assessment_plus1 : R.drawable.offline_assessment_minus1);
            holder.evaluation.setText(everyDayTest.getExamStatus() == 1 ? "答案详情" : "开始测验");
            holder.evaluation.setBackgroundResource(everyDayTest.getExamStatus() == 1 ? R.drawable.item_assement_bg : R.drawable.item_assement);
            // The listener is replaced on every bind and captures this position's test, so a
            // recycled row never passes the test it showed before.
            holder.evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.toEveryDayTest(everyDayTest);
                }
            });
            holder.selectStatus.setImageResource(everyDayTest.getExamStatus() == 1 ? R.drawable.tab_tested : R.drawable.tab_untested);
            holder.evaluation.setTextColor(everyDayTest.getExamStatus() == 1 ? parent.getContext().getResources().getColor(R.color.title_textColor_bg) : parent.getContext().getResources().getColor(R.color.title_textColor));
            return convertView;
        }

        /**
         * Separate from the outer ViewHolder; inside HistoryAdapter this name refers to this
         * class.
         */
        class ViewHolder {
            @BindView(R.id.iv_minus)
            ImageView status;
            @BindView(R.id.tv_name)
            TextView name;
            @BindView(R.id.tv_exam_name)
            TextView examName;
            @BindView(R.id.iv_item_course_lesson_down)
            LinearLayout line;
            @BindView(R.id.tv_evaluation)
            TextView evaluation;
            @BindView(R.id.iv_select)
            ImageView selectStatus;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * ButterKnife.bind fills time and history from the day row through
     * EveryDayAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.tv_ass_time)
        TextView time;
        @BindView(R.id.lv_history)
        ListViewWithoutScroll history;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
