/*
 * Lists the students one teacher assesses in a class on one day, in two steps. onCreateView asks
 * the presenter for the assessing-teacher record. showEclassAssessTeacherId keeps its id, and only
 * after that does loadList request the first page. List results come back through three callbacks:
 * showAssessStuList builds a new adapter, refreshAssessStuView refills the existing one, and
 * loadMoreAssessStuView appends. Each of them keeps mLastStu as the paging cursor. The date
 * picker, the search button and a return from the detail screen all reload through loadList with
 * the current mDay and mKey.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.AssessStu;
import com.pelmevik.tjgb.substantiveClass.bean.EclassAssess;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日常考核 (teacher): the students of the class ("classId" extra) that the current user assesses,
 * with each one's score on the chosen day. The day defaults to today; a name filter narrows the
 * list. Tapping a student opens AssessmentDetailActivity for that student and day, and the list
 * reloads when it returns.
 */
public class AssessmentListFragment extends Fragment implements SubstantiveContract.AssessStuView {
    /**
     * Tags the detail request so that onActivityResult reloads only for that screen's result.
     */
    private static final int REQUEST_DETAIL = 1;

    private MaterialRefreshLayout materialRefreshLayout;
    private ListView mListView;
    private TextView mDate;
    private EditText mSearch;
    private ProgressLoadingDialog mProgress;
    private SubstantivePresenter mPresenter;
    private StuAdapter mAdapter;
    /**
     * Is 0 when the intent has no "classId" extra, and is sent to the presenter as is.
     */
    private Integer mClassId;
    /**
     * Null until the assessing-teacher record has loaded; no list is asked for before that.
     */
    private Integer mTeacherId;
    /**
     * Always text made by mFormat; it is sent with every list request and passed to the detail
     * screen as "date".
     */
    private String mDay;
    /**
     * Changes only when the search button is tapped, so text typed but not submitted does not
     * filter pages, refreshes or load-more.
     */
    private String mKey = "";
    /**
     * The last student shown, whose userId is the load-more cursor.
     */
    private AssessStu mLastStu;
    /**
     * A fixed locale keeps the day text in one form whatever the device's locale.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public AssessmentListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_assessment_list, container, false);
        // Missing extra falls back to 0.
        mClassId = getActivity().getIntent().getIntExtra("classId", 0);
        // The list starts on today's date.
        mDay = mFormat.format(Calendar.getInstance().getTime());

        mListView = view.findViewById(R.id.lv_assess_stu);
        // ListView shows the empty view while it has no adapter or an empty one, so the no-data
        // image shows until the first list arrives.
        mListView.setEmptyView(view.findViewById(R.id.iv_assess_stu_nodata));
        mDate = view.findViewById(R.id.tv_assess_date);
        mDate.setText(mDay);
        mSearch = view.findViewById(R.id.et_assess_search);
        materialRefreshLayout = view.findViewById(R.id.refresh);
        materialRefreshLayout.setMaterialRefreshListener(materialRefreshListener);

        view.findViewById(R.id.tv_assess_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as the back key in AssessmentListActivity.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDay();
            }
        });
        view.findViewById(R.id.tv_assess_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a filter of only spaces becomes empty.
                mKey = mSearch.getText().toString().trim();
                loadList();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped row's student is handed to the presenter; toAssessStuView below is
                // the view side that opens the detail screen.
                mPresenter.toAssessStu((AssessStu) mAdapter.getItem(position));
            }
        });

        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        // Only the teacher lookup starts here; the student list waits for
        // showEclassAssessTeacherId.
        mPresenter.loadEclassAssessTeacherId(mClassId);
        return view;
    }

    private void pickDay() {
        Calendar calendar = Calendar.getInstance();
        try {
            // If the day text does not parse, the picker opens on today.
            calendar.setTime(mFormat.parse(mDay));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // Picker months are 0-based like Calendar's, so they need no adjustment. For
                // example, picking 5 March gives month 2, which formats as "-03-05".
                chosen.set(year, month, dayOfMonth);
                mDay = mFormat.format(chosen.getTime());
                mDate.setText(mDay);
                loadList();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void loadList() {
        // Before the teacher id loads, or after the "not the assessing teacher" toast, the date
        // and search actions do nothing.
        if (mTeacherId == null) {
            return;
        }
        // A null cursor asks for the first page.
        mPresenter.loadEClassAssessStuList(null, mKey, Constant.LISTVIEW_PAGESIZE, mClassId, mTeacherId, mDay);
    }

    @Override
    public void showEclassAssessTeacherId(EclassAssess eclassAssess) {
        // The id stays null here, so every later list request is skipped.
        if (eclassAssess == null || eclassAssess.getId() == null) {
            Toast.makeText(getActivity(), "您不是本班的考核老师", Toast.LENGTH_SHORT).show();
            return;
        }
        mTeacherId = eclassAssess.getId();
        loadList();
    }

    @Override
    public void showAssessStuList(List<AssessStu> assessStus) {
        // A null or empty result still leaves a non-null cursor, so the load-more guard lets the
        // next request through.
        mLastStu = assessStus != null && assessStus.size() > 0 ? assessStus.get(assessStus.size() - 1) : new AssessStu();
        // The adapter keeps this list object itself, and the later clear and addAll change that
        // same list.
        mAdapter = new StuAdapter(assessStus);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void refreshAssessStuView(List<AssessStu> assessStus) {
        mLastStu = assessStus != null && assessStus.size() > 0 ? assessStus.get(assessStus.size() - 1) : new AssessStu();
        // A refresh that arrives before any list has been shown creates the adapter instead.
        if (mAdapter == null) {
            showAssessStuList(assessStus);
        } else {
            // Replaces the rows in place and keeps the adapter and scroll owner.
            mAdapter.getStuList().clear();
            if (assessStus != null) {
                mAdapter.getStuList().addAll(assessStus);
            }
            mAdapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh indicator in both branches.
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreAssessStuView(List<AssessStu> assessStus) {
        // An empty page leaves mLastStu unchanged, so the next load-more asks with the same
        // cursor.
        if (assessStus == null || assessStus.size() == 0) {
            Toast.makeText(getActivity(), "暂无更多数据", Toast.LENGTH_SHORT).show();
        } else {
            mLastStu = assessStus.get(assessStus.size() - 1);
            if (mAdapter != null) {
                mAdapter.getStuList().addAll(assessStus);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Stops the load-more indicator whether or not rows came back.
        materialRefreshLayout.finishRefreshLoadMore();
    }

    @Override
    public void toAssessStuView(AssessStu assessStu) {
        Intent intent = new Intent(getActivity(), AssessmentDetailActivity.class);
        intent.putExtra("classId", mClassId);
        intent.putExtra("userId", assessStu.getUserId());
        intent.putExtra("date", mDay);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns RESULT_OK on every way back; the day's scores may have changed.
        if (requestCode == REQUEST_DETAIL && resultCode == Activity.RESULT_OK) {
            loadList();
        }
    }

    @Override
    public void showLoading() {
        // Created once on first use and then reused for every later load.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            // The back key can close the dialog, but a touch outside it cannot.
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    private MaterialRefreshListener materialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
            // Without a teacher id no request is sent, so the refresh indicator is stopped here.
            if (mTeacherId == null) {
                materialRefreshLayout.finishRefresh();
                return;
            }
            mPresenter.refreshEClassAssessStuList(null, mKey, Constant.LISTVIEW_PAGESIZE, mClassId, mTeacherId, mDay);
        }

        @Override
        public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
            // mLastStu is null until a first list has been shown.
            if (mTeacherId == null || mLastStu == null) {
                materialRefreshLayout.finishRefreshLoadMore();
                return;
            }
            // The cursor is the userId of the last row shown.
            mPresenter.loadMoreEClassAssessStuList(mLastStu.getUserId(), mKey, Constant.LISTVIEW_PAGESIZE, mClassId, mTeacherId, mDay);
        }
    };

    /**
     * One row per student: photo, name, department and the day's net score.
     */
    private static class StuAdapter extends BaseAdapter {
        private final List<AssessStu> mStuList;

        StuAdapter(List<AssessStu> stuList) {
            // A null list becomes an empty one, so getCount and the empty view work from the
            // start.
            mStuList = stuList == null ? new ArrayList<AssessStu>() : stuList;
        }

        List<AssessStu> getStuList() {
            return mStuList;
        }

        @Override
        public int getCount() {
            return mStuList.size();
        }

        @Override
        public Object getItem(int position) {
            return mStuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row position.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused, and every field is set again below so no old text remains.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_assess_stu, parent, false);
            }
            AssessStu stu = mStuList.get(position);
            ((TextView) view.findViewById(R.id.tv_assess_stu_name)).setText(stu.getRealName() == null ? "" : stu.getRealName());
            ((TextView) view.findViewById(R.id.tv_assess_stu_dept)).setText(stu.getDeptName() == null ? "" : stu.getDeptName());
            // A positive score shows with its sign, for example "+2分"; none shows as "0分".
            int score = stu.getAssessScore() == null ? 0 : stu.getAssessScore();
            ((TextView) view.findViewById(R.id.tv_assess_stu_score)).setText((score > 0 ? "+" : "") + score + "分");
            // Loads the photo as a circle, with the noimage_circle placeholder shown while it
            // loads; a missing photo URL is passed as an empty string.
            Glide.with(parent.getContext())
                    .load(stu.getPhoto() == null ? "" : stu.getPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.noimage_circle)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(new GlideCircleTransform())
                    .into((ImageView) view.findViewById(R.id.iv_assess_stu_photo));
            return view;
        }
    }
}
