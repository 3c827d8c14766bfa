/*
 * Shows one month of schedule entries on a calendar, with the selected day's entries listed below
 * it, for the id passed in the launching intent. Each load asks the presenter for the range from
 * the first to the last day of a month. The presenter answers through showAbroadView, which
 * rebuilds mScheduleMap keyed by yyyy-MM-dd strings, dots the days that have entries and refreshes
 * the list. Day taps and the jump-to-today button read only that map, so they see just the month
 * last loaded. The add button starts another activity with request code 1, and onActivityResult
 * reloads the selected month when that activity returns OK.
 */
package com.pelmevik.tjgb.home.view;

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
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.HomeContract;
import com.pelmevik.tjgb.home.adpter.AbroadDetailAdapter;
import com.pelmevik.tjgb.home.bean.AbroadSchdule;
import com.pelmevik.tjgb.home.bean.AbroadSchduleDetail;
import com.pelmevik.tjgb.home.model.HomeModel;
import com.pelmevik.tjgb.home.presenter.HomePresenter;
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

public class GoAbroadDetailFragment extends Fragment implements HomeContract.AbroadDetailView{

    private Unbinder unbinder;

    @BindView(R.id.mcv_arrangement)
    MaterialCalendarView mMcvArrangement;
    @BindView(R.id.tv_arrangement_title)
    TextView mTitle;
    @BindView(R.id.lv_arrangement_list)
    ListView mListView;
    @BindView(R.id.abl_arrangement)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_arrangement_nodata)
    ImageView mNoData;
    /**
     * Filter id sent with every schedule load; it is read from the same "data" intent extra as
     * mAbroadId and is 0 when that extra is absent.
     */
    private Integer mSubId;

    private HomeContract.Presenter mPresenter;
    private ProgressLoadingDialog mProgress;
    /**
     * Schedules of the loaded month keyed by their date string; a key only matches if the server
     * string has the same yyyy-MM-dd form dateFormater produces.
     */
    private Map<String, AbroadSchdule> mScheduleMap;
    private Integer mAbroadId;

    AbroadDetailAdapter mAdapter;

    /**
     * One pattern serves map lookups, range bounds and the title, so all three agree on the string
     * form of a day.
     */
    SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goabroaddetail,container,false);
        // Views must be bound before any setup below touches them; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        // Forwarded to AddAbroadActivity by the add button.
        mAbroadId = getActivity().getIntent().getIntExtra("data", 0);

        mMcvArrangement.setTopbarVisible(false);
        mMcvArrangement.setShowOtherDates(1);
        // Today starts both selected and visible, matching the current-month range requested at
        // the end of this method.
        mMcvArrangement.setDateSelected(new Date(), true);
        mMcvArrangement.setCurrentDate(new Date());
        // Tapping a day only reads the map; it never triggers a new load.
        mMcvArrangement.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // A day without an entry in the map shows an empty list.
                if (mScheduleMap.containsKey(dateFormater.format(date.getDate()))) {
                    AbroadSchdule abroadSchdule = mScheduleMap.get(dateFormater.format(date.getDate()));
                    showAdapter(abroadSchdule.getList());
                } else {
                    showAdapter(new ArrayList<AbroadSchduleDetail>());
                }
            }
        });
        mMcvArrangement.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // In the formatted yyyy-MM-dd string, characters 0 to 3 give the year and
                // characters 5 and 6 the two-digit month for the title.
                String firstDate = dateFormater.format(date.getDate());
                mTitle.setText(
                        String.format("%s年%s月"
                                , firstDate.substring(0, 4)
                                , firstDate.substring(5, 7)));

                // Month bounds come from the month's actual length: day set to getActualMaximum
                // gives the last day (28 to 31), then getActualMinimum gives day 1, so a 30-day
                // month is requested from day 01 through day 30.
                final Calendar c1 = Calendar.getInstance();
                c1.setTime(date.getDate());
                c1.set(Calendar.DAY_OF_MONTH, c1.getActualMaximum(Calendar.DAY_OF_MONTH));
                String endDate = dateFormater.format(c1.getTime());
                c1.set(Calendar.DAY_OF_MONTH, c1.getActualMinimum(Calendar.DAY_OF_MONTH));
                String startDate = dateFormater.format(c1.getTime());
                mPresenter.loadAbroadScheduleList(mSubId,startDate,endDate);
            }
        });
        mScheduleMap = new HashMap<>();
        // The no-data image replaces the list whenever the adapter has no rows.
        mListView.setEmptyView(mNoData);
        // Enables nested scrolling so list scroll events reach a nested-scrolling parent.
        ViewCompat.setNestedScrollingEnabled(mListView, true);

        mSubId = getActivity().getIntent().getIntExtra("data", 0);
        HomeModel homeModel = new HomeModel(getActivity());
        // The presenter gets this fragment as its view, so results come back through
        // showAbroadView and the loading methods.
        mPresenter = new HomePresenter(homeModel,this);

        // Same first and last day computation as on month change, applied to the current month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = dateFormater.format(c.getTime());
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        String startDate = dateFormater.format(c.getTime());

        mPresenter.loadAbroadScheduleList(mSubId,startDate,endDate);
        mTitle.setText(String.format("%s年%s月", startDate.substring(0, 4), startDate.substring(5, 7)));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves three buttons, told apart by view id.
     */
    @OnClick({R.id.iv_arrangement_add,R.id.iv_arrangement_current,R.id.tv_arrangement_close})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.iv_arrangement_add:
                // Request code 1 is the value onActivityResult checks before reloading.
                Intent resultIntent = new Intent(getActivity(), AddAbroadActivity.class);
                resultIntent.putExtra("data",mAbroadId);
                startActivityForResult(resultIntent,1);
                break;
            case R.id.iv_arrangement_current:
                // Clearing first leaves today as the only selected day; the list changes only when
                // today is in the map, otherwise it keeps its previous rows.
                mMcvArrangement.clearSelection();
                mMcvArrangement.setCurrentDate(new Date());
                mMcvArrangement.setDateSelected(new Date(),true);
                if (mScheduleMap.containsKey(dateFormater.format(new Date()))){
                    AbroadSchdule abroadSchdule = mScheduleMap.get(dateFormater.format(new Date()));
                    showAdapter(abroadSchdule.getList());
                }
                break;
            case R.id.tv_arrangement_close:
                getActivity().finish();
                break;
        }
    }

    /**
     * A new adapter is built on every call instead of updating the old one, and it receives the
     * presenter.
     */
    private void showAdapter(List<AbroadSchduleDetail> course){
        mAdapter = new AbroadDetailAdapter(course,mPresenter);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Every received schedule goes into the map, but only those with a non-empty list get a dot;
     * with two entries for one date, the later one wins in the map. The list switches to the
     * selected day's entries only when that day is a map key.
     */
    @Override
    public void showAbroadView(List<AbroadSchdule> abroadSchdule) {
        mScheduleMap.clear();
        Date selectedDate = mMcvArrangement.getSelectedDate().getDate();
        String selectedDateString = null;

        // With no selected day the lookup uses today's string.
        if(selectedDate == null)
        {
            selectedDateString = dateFormater.format( new Date());
        }
        else
        {
            selectedDateString = dateFormater.format(selectedDate);
        }


        Collection<CalendarDay> dateTimes = new ArrayList<>();
        if(abroadSchdule != null && abroadSchdule.size()>0) {
            for (AbroadSchdule as : abroadSchdule) {
                mScheduleMap.put(as.getDate(),as);
                if(as.getList() == null || as.getList().size() == 0)
                    continue;
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormater.parse(as.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH is zero-based and goes to CalendarDay unchanged.
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                CalendarDay calendarDay = new CalendarDay(year, month, day);
                dateTimes.add(calendarDay);
            }
        }

        AbroadSchdule selectedDaySchdule = null;
        if(mScheduleMap.containsKey(selectedDateString))
        {
            selectedDaySchdule = mScheduleMap.get(selectedDateString);
        }

        //标记日历中有日程的日期
        mMcvArrangement.removeDecorators();
        // A single decorator carries all dotted days; the removeDecorators call just above drops
        // the earlier set, so days from a previously loaded month lose their dots.
        mMcvArrangement.addDecorator(new EventDecorator(getResources().getColor(R.color.title_textColor), dateTimes));

        if(selectedDaySchdule!=null)
        {
            showAdapter(selectedDaySchdule.getList());
        }
    }

    /**
     * Dots each day in its set; the collection is copied into a HashSet, so shouldDecorate is a
     * hash lookup on CalendarDay equality.
     */
    public class EventDecorator implements DayViewDecorator {

        private int color;
        private HashSet<CalendarDay> dates;

        public EventDecorator(int color, Collection<CalendarDay> dates) {
            this.color = color;
            this.dates = new HashSet<>(dates);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.addSpan(new DotSpan(5, color)); // 日期下面的小圆点
        }
    }

    @Override
    public void toAbroadDetailDetailView(AbroadSchduleDetail abroadSchduleDetail) {
        Intent intent = new Intent(getActivity(), GoAbroadDetailDetailActivity.class);
        // The detail object travels whole as an extra, so its type must be Serializable or
        // Parcelable.
        intent.putExtra("data",abroadSchduleDetail);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        //添加成功后重新加载所选月份的日程
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            // Request code 1 matches the add button; the month range is rebuilt from the selected
            // day the same way as in onMonthChanged.
            CalendarDay selectDay = mMcvArrangement.getSelectedDate();
            final Calendar c1 = Calendar.getInstance();
            c1.setTime(selectDay.getDate());
            c1.set(Calendar.DAY_OF_MONTH, c1.getActualMaximum(Calendar.DAY_OF_MONTH));
            String endDate = dateFormater.format(c1.getTime());
            c1.set(Calendar.DAY_OF_MONTH, c1.getActualMinimum(Calendar.DAY_OF_MONTH));
            String startDate = dateFormater.format(c1.getTime());
            mPresenter.loadAbroadScheduleList(mSubId,startDate,endDate);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused on every later call.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Hiding before any show does nothing.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }
}
