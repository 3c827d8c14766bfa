/*
 * Shows the students for one id, taken from the host activity's "id" extra, as a flat RecyclerView
 * list built from grouped data. onCreateView binds the views, creates a PersonalPresenter with
 * this fragment as its view, reads the id and sets up the adapter over mItemList. onResume asks
 * the presenter to load on every resume. showMySubStudentView rebuilds mItemList in place.
 * toMySubStudentView opens SubClassScoreActivity for one student.
 */
package com.pelmevik.tjgb.my.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.util.Constant;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.adapter.PersonalFinalGroupStudentAdapter;
import com.pelmevik.tjgb.my.bean.PersonalSubClassGroupStudent;
import com.pelmevik.tjgb.my.bean.PersonalSubClassGroupStudentItem;
import com.pelmevik.tjgb.my.bean.PersonalSubStudent;
import com.pelmevik.tjgb.my.model.PersonalModel;
import com.pelmevik.tjgb.my.presenter.PersonalPresenter;

import java.util.ArrayList;
import java.util.List;

public class SubClassFragment extends Fragment implements PersonalContract.MySubStudentView {

    @BindView(R.id.lv_student_list)
    RecyclerView mRecycleView;
    @BindView(R.id.iv_student_list_nodata)
    ImageView mNoData;

    private PersonalFinalGroupStudentAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter in initRecycle, so updates clear and refill
     * it in place and then notify the adapter.
     */
    private List<PersonalSubClassGroupStudentItem> mItemList = new ArrayList<>();

    private PersonalSubStudent mSubStudent;
    private PersonalPresenter mPresenter;
    private Unbinder unbinder;

    /**
     * Read from the "id" extra and reused both for loading and as the "subId" extra passed to the
     * score screen.
     */
    private Integer mSubId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_class, container, false);
        // Binding must come before initRecycle, which uses mRecycleView.
        unbinder = ButterKnife.bind(this, view);
        PersonalModel model = new PersonalModel(getActivity());
        // The presenter is created before initRecycle because the adapter constructor receives it.
        mPresenter = new PersonalPresenter(model, this);
        Intent intent = getActivity().getIntent();
        // getIntExtra returns 0 when the extra is absent.
        mSubId = intent.getIntExtra("id", 0);
        initRecycle();
        return view;
    }

    private void initRecycle() {
        mAdapter = new PersonalFinalGroupStudentAdapter(mItemList, mPresenter);
        mAdapter.setEmptyVisible(true);
        // The override only forces vertical scrolling on; everything else is the stock linear
        // layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView refreshes the list each time the fragment
        // resumes, for example when coming back from the score screen.
        mPresenter.loadPersonalSubStudent(Constant.LISTVIEW_PAGESIZE, mSubId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if it is called a second time.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_sub_class_close)
    void click() {
        getActivity().finish();
    }

    @Override
    public void showMySubStudentView(List<PersonalSubClassGroupStudent> studentList) {
        // A null studentList leaves the list empty, and the adapter is still notified below.
        mItemList.clear();

        if (studentList != null) {
            for (PersonalSubClassGroupStudent item : studentList) {
                // A group with a null user list adds no rows.
                if (item.getUserList() == null) {
                    continue;
                }
                // Each user becomes one row that carries its group's name, theme and open state,
                // and groupPosition is the index within that group. For example, groups of 3 and 2
                // users give 5 rows with positions 0, 1, 2, 0, 1.
                for (int i = 0; i < item.getUserList().size(); i++) {
                    PersonalSubClassGroupStudentItem groupItem = new PersonalSubClassGroupStudentItem();
                    groupItem.setItem(item.getUserList().get(i));
                    groupItem.setGroupPosition(i);
                    groupItem.setGroupName(item.getGroupName());
                    groupItem.setGroupThemeId(item.getGroupThemeId());
                    groupItem.setOpen(item.getOpen());
                    groupItem.setGroupThemeName(item.getGroupThemeName());
                    mItemList.add(groupItem);
                }
            }

        }
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void toMySubStudentView(PersonalSubStudent item) {
        mSubStudent = item;
        // The keys "subId" and "stuId" are the ones SubClassScoreFragment reads back from its
        // activity's intent.
        Intent intent = new Intent(getActivity(), SubClassScoreActivity.class);
        intent.putExtra("subId", mSubId);
        intent.putExtra("stuId", item.getUserId());

        startActivity(intent);
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

}
