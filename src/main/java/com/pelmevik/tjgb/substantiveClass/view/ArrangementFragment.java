/*
 * Shows a month calendar of class sessions, marks days that have courses with a dot, and lists the
 * courses of the selected day. onCreateView reads the class id and flag from the host activity's
 * intent, builds a SubstantivePresenter and requests the current month's range. The presenter
 * answers through showScheduleView, which refills mScheduleMap keyed by "yyyy-MM-dd" strings. Date
 * taps and the today button then read only that cache, while a month change or an OK result from
 * the detail screen requests a new range. toScheduleDetailView opens VoteDetailActivity for a
 * course, in answer mode or for a result depending on whether it is done.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.ArrangementAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.Schedule;
import com.pelmevik.tjgb.substantiveClass.bean.ScheduleCourse;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;
import com.pelmevik.tjgb.vote.activity.VoteDetailActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ArrangementFragment extends Fragment implements SubstantiveContract.ScheduleView {
    @BindView(R.id.mcv_arrangement) MaterialCalendarView mMcvArrangement;//日历
    @BindView(R.id.tv_arrangement_title) TextView mTitle;
    @BindView(R.id.lv_arrangement_list) ListView mListView;
    @BindView(R.id.abl_arrangement) AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_arrangement_nodata) ImageView mNoData;
    private Unbinder unbinder;
    private SubstantiveContract.Presenter mPresenter;
    ArrangementAdapter mAdapter;
    /**
     * Keys are the raw Schedule.getDate strings, so they must use the dateFormater pattern or
     * lookups miss. Every day in the last loaded range is stored, even days with no courses.
     * Entries from earlier months are dropped on each reload.
     */
    private Map<String, Schedule> mScheduleMap;        //日程缓存
    /**
     * One pattern serves both as the cache key and as the start and end strings sent to
     * loadScheduleList. The title code takes the year from characters 0-4 and the month from
     * characters 5-7 of this format.
     */
    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Read from the intent extra "flag", defaulting to 0, and passed unchanged to every
     * loadScheduleList call.
     */
    private int mFlag;
    private Integer mSubId;//选中班级的编号
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_arrangement, container, false);
        unbinder = ButterKnife.bind(this, view);
        mMcvArrangement.setTopbarVisible(false);
        mMcvArrangement.setShowOtherDates(1);
        // Selecting today before any data arrives lets showScheduleView read getSelectedDate() on
        // the first response. It runs before the listener is attached, so it triggers no list
        // update.
        mMcvArrangement.setDateSelected(new Date(),true);
        mMcvArrangement.setCurrentDate(new Date());
        mMcvArrangement.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget,
                CalendarDay date, boolean selected) {
                // A day missing from the cache shows an empty list.
                if (mScheduleMap.containsKey(dateFormater.format(date.getDate()))) {
                    Schedule schedule = mScheduleMap.get(dateFormater.format(date.getDate()));
                    showAdapter(schedule.getCouList());
                } else {
                    showAdapter(new ArrayList<ScheduleCourse>());
                }
            }
        });
        mMcvArrangement.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                String mCurrentDate = dateFormater.format(date.getDate());
                mTitle.setText(String.format("%s年%s月",mCurrentDate.substring(0,4),mCurrentDate.substring(5,7)));
                // Moves to the last day of the shown month, then to the first, so any day inside
                // the month gives the same range. For a 30-day month the end is day 30 and the
                // start is day 1.
                Calendar ca =Calendar.getInstance();
                ca.setTime(date.getDate());
                ca.set(Calendar.DAY_OF_MONTH,ca.getActualMaximum(Calendar.DAY_OF_MONTH));
                String endDate = dateFormater.format(ca.getTime());
                ca.set(Calendar.DAY_OF_MONTH,ca.getActualMinimum(Calendar.DAY_OF_MONTH));
                String startDate = dateFormater.format(ca.getTime());
                mPresenter.loadScheduleList(mSubId,startDate,endDate,mFlag);
            }
        });
        // The map must exist before the first load completes, because showScheduleView clears it
        // and the listeners read it.
        mScheduleMap = new HashMap<>();
        // The no-data image appears whenever the adapter is empty, for example after tapping a day
        // with no cached schedule.
        mListView.setEmptyView(mNoData);
        ViewCompat.setNestedScrollingEnabled(mListView, true);
        // A missing extra gives class id 0, which is still sent to the presenter.
        mSubId = getActivity().getIntent().getIntExtra("data",0);
        mFlag = getActivity().getIntent().getIntExtra("flag",0);
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model,this);
        // Builds the range for the current month the same way the month listener does, starting
        // from now.
        Calendar ca =Calendar.getInstance();
        ca.set(Calendar.DAY_OF_MONTH,ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = dateFormater.format(ca.getTime());
        ca.set(Calendar.DAY_OF_MONTH,ca.getActualMinimum(Calendar.DAY_OF_MONTH));
        String startDate = dateFormater.format(ca.getTime());
        mPresenter.loadScheduleList(mSubId,startDate,endDate,mFlag);
        // startDate is the first of the current month, so its year and month give the title.
        mTitle.setText(String.format("%s年%s月",startDate.substring(0,4),startDate.substring(5,7)));
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners when the view goes away, while the fragment
        // itself may live on.
        unbinder.unbind();
    }

    @Override public void showLoading() {

    }

    @Override public void hideLoading() {

    }

    /**
     * Both bound views route here. Close finishes the host activity, and the current button jumps
     * back to today.
     */
    @OnClick({R.id.tv_arrangement_close,R.id.iv_arrangement_current})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_arrangement_close:
                getActivity().finish();
                break;
            case R.id.iv_arrangement_current:
                // Clearing first drops the old selection, so only today stays selected.
                mMcvArrangement.clearSelection();
                mMcvArrangement.setCurrentDate(new Date());
                mMcvArrangement.setDateSelected(new Date(),true);
                // If today is not cached, for example because its month is not loaded yet, the
                // list keeps whatever it showed before.
                if (mScheduleMap.containsKey(dateFormater.format(new Date()))) {
                    showAdapter(mScheduleMap.get(dateFormater.format(new Date())).getCouList());
                }
                break;
        }
    }

    /**
     * Rebuilds the cache and dots from a fresh month of schedules, then shows the selected day's
     * courses. For example, given day A with two courses and day B with none, both are cached but
     * only A gets a dot. Tapping B then shows the empty view.
     */
    @Override public void showScheduleView(List<Schedule> scheduleList) {
        mScheduleMap.clear();
        // Falls back to today when the selected CalendarDay carries no date.
        Date selectDate = mMcvArrangement.getSelectedDate().getDate();
        String mCurrentDate;
        if (selectDate == null) {
            mCurrentDate = dateFormater.format(new Date());
        } else {
            mCurrentDate= dateFormater.format(selectDate);
        }
        Schedule schedule = null;
        Collection<CalendarDay> dates= new ArrayList<CalendarDay>();
        if (scheduleList != null && scheduleList.size() > 0) {
            for (Schedule sche : scheduleList) {
                mScheduleMap.put(sche.getDate(), sche);
                // A day with a null or empty course list is cached but gets no dot.
                if (sche.getCouList() == null || sche.getCouList().size() == 0) {
                    continue;
                }
                Calendar calendar = Calendar.getInstance();
                // If parsing fails, the calendar stays at the current moment, so today's day is
                // dotted in place of the unparsable one.
                try {
                    calendar.setTime(dateFormater.parse(sche.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                CalendarDay date = new CalendarDay(year,month,day);
                dates.add(date);
            }
    }
        if (mScheduleMap.containsKey(mCurrentDate)) {
            schedule = mScheduleMap.get(mCurrentDate);
        }

        EventDecorator eventDecorator = new EventDecorator(getResources().getColor(R.color.title_textColor), dates);
        // Old decorators are removed first, so dots from a previous month or load do not pile up.
        mMcvArrangement.removeDecorators();
        mMcvArrangement.addDecorator(eventDecorator);
        // When the selected day is absent from the new data, the list is left unchanged.
        if (schedule != null) {
            showAdapter(schedule.getCouList());
        }
    }

    /**
     * Draws a dot span of radius 5 in the given color under each day in its set. The collection is
     * copied into a HashSet because shouldDecorate is asked once per visible day and needs fast
     * membership tests.
     */
    public class EventDecorator implements DayViewDecorator {
        private int color;
        private HashSet<CalendarDay> dates;
        public EventDecorator(int color, Collection<CalendarDay> dates){
            this.color = color;
            this.dates = new HashSet<>(dates);
        }
        @Override public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }
        @Override public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(5, color));
        }
    }
    /**
     * A new adapter is built on every call. It is handed the presenter, so list rows can report
     * actions back through it.
     */
    private void showAdapter(List<ScheduleCourse> scheduleCourseList){
        mAdapter = new ArrangementAdapter(scheduleCourseList,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Both branches open VoteDetailActivity with the course's paper id as "surveyId", its id as
     * "subId", and type and isMe set to 1. A course with done == 1 opens in answer-viewing mode
     * with no result expected. Any other course, including one with a null done, is started with
     * request code 0 so that onActivityResult can reload afterward.
     */
    @Override public void toScheduleDetailView(ScheduleCourse scheduleCourse) {
        if (scheduleCourse.getDone()!=null && scheduleCourse.getDone()==1){
            Intent intent = new Intent(getActivity(), VoteDetailActivity.class);
            intent.putExtra("surveyId", scheduleCourse.getPaperId());
            intent.putExtra("subId",scheduleCourse.getId());
            intent.putExtra("type",1);
            intent.putExtra("isMe",1);
            intent.putExtra("isShowAnswer",true);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getActivity(), VoteDetailActivity.class);
            intent.putExtra("surveyId", scheduleCourse.getPaperId());
            intent.putExtra("subId",scheduleCourse.getId());
            intent.putExtra("isMe",1);
            intent.putExtra("type",1);
            startActivityForResult(intent,0);
        }
    }

    /**
     * After the detail screen for request 0 returns OK, the whole month of the selected date is
     * reloaded so the changed course state shows up. Other codes or a cancel leave the data as is.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            CalendarDay calendarDay = mMcvArrangement.getSelectedDate();
            Calendar ca = Calendar.getInstance();
            ca.setTime(calendarDay.getDate());
            ca.set(Calendar.DAY_OF_MONTH,ca.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endDate = dateFormater.format(ca.getTime());
            ca.set(Calendar.DAY_OF_MONTH,ca.getActualMinimum(Calendar.DAY_OF_MONTH));
            String startDate = dateFormater.format(ca.getTime());
            mPresenter.loadScheduleList(mSubId,startDate,endDate,mFlag);
        }
    }
}
