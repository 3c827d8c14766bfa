/*
 * Lists the daily tests for the id the host activity received under the "data" extra, and opens
 * the matching exam screen for a chosen test. onCreateView binds the views and builds the model
 * and presenter. onResume asks the presenter for the tests, and the presenter answers through
 * showEveryDayTestView. toEveryDayTestDetail receives a single test and picks the target screen
 * from its exam status.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.exam.activity.ExamDetailActivity;
import com.pelmevik.tjgb.exam.activity.ExamResultActivity;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.EveryDayAdapter;
import com.pelmevik.tjgb.substantiveClass.bean.EveryDay;
import com.pelmevik.tjgb.substantiveClass.bean.EveryDayTest;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.List;

public class EveryDayTestFragment extends Fragment implements SubstantiveContract.EveryDayTestView {
    @BindView(R.id.lv_everyday_list)
    ListView mListView;
    Unbinder unbinder;
    @BindView(R.id.iv_everyday_nodata)
    ImageView mNoData;
    private SubstantivePresenter mPresenter;
    private EveryDayAdapter mAdapter;
    private Integer mSubId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_every_day_test, container, false);
        unbinder = ButterKnife.bind(this, view);


        SubstantiveModel model = new SubstantiveModel(getActivity());
        // The extra is read from the host activity's intent, not from fragment arguments, and
        // falls back to 0 when it is absent.
        mSubId = getActivity().getIntent().getIntExtra("data",0);
        mPresenter = new SubstantivePresenter(model,EveryDayTestFragment.this);
        // The ListView shows the no-data image itself whenever its adapter is missing or empty, so
        // no separate visibility code is needed.
        mListView.setEmptyView(mNoData);
        return view;
    }

    @OnClick(R.id.tv_everyday_close)
    void onclick(){
        getActivity().finish();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Bindings are released in onDestroy, so the bound fields stay set for the fragment's
        // whole life.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // The request runs on every resume, so the list is fetched again after returning from an
        // exam screen.
        mPresenter.getEveryDayTest(mSubId);
        super.onResume();
    }

    @Override
    public void showEveryDayTestView(List<EveryDay> itemList) {
      // Each result builds a fresh adapter that replaces the old one, and the adapter is also
      // handed the presenter.
      mAdapter = new EveryDayAdapter(itemList,mPresenter);
      mListView.setAdapter(mAdapter);

    }

    @Override
    public void toEveryDayTestDetail(EveryDayTest everyDayTest) {
        // Status 0 opens ExamDetailActivity and any other status opens ExamResultActivity. Both
        // intents carry "exam.from" 5 and the test id.
        if (everyDayTest.getExamStatus() == 0) {
            Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
            intent.putExtra("exam.from", 5);
            intent.putExtra("exam.sp.class.res.id",everyDayTest.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ExamResultActivity.class);
            intent.putExtra("exam.from", 5);
            intent.putExtra("exam.sp.class.res.id",everyDayTest.getId());
            startActivity(intent);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
