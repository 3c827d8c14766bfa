/*
 * A BaseAdapter for the evaluation-result student list. Each row shows a 1-based number, the
 * student's user code, department and score, and tapping the row hands that student to the
 * presenter. Row views are inflated once and reused through a ButterKnife-bound ViewHolder kept in
 * the view tag.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.bean.PersonalSubStudent;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员学综合评定结果
 */
public class PersonalFinalStudentAdapter extends BaseAdapter {

    private PersonalContract.PersonalPresenter mPresenter;
    private List<PersonalSubStudent> mSubStudentList;

    public PersonalFinalStudentAdapter(List<PersonalSubStudent> subStudents, PersonalContract.PersonalPresenter presenter) {
        mSubStudentList = subStudents;
        mPresenter = presenter;
    }

    /**
     * Returns a new empty list when none was given, so additions to that result never reach the
     * adapter.
     */
    public List<PersonalSubStudent> getSubStudentList() {
        if (mSubStudentList == null) {
            return new ArrayList<>();
        }
        return mSubStudentList;
    }

    @Override
    public int getCount() {
        return mSubStudentList == null ? 0 : mSubStudentList.size();
    }

    @Override
    public Object getItem(int i) {
        return mSubStudentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_final_student, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PersonalSubStudent studentBean = mSubStudentList.get(i);
        // Numbers rows from 1, so position 0 shows "1".
        holder.num.setText(String.valueOf(i + 1));
        holder.name.setText(studentBean.getUserCode());
        holder.deptName.setText(mSubStudentList.get(i).getDeptName() == null ? "" : mSubStudentList.get(i).getDeptName());
        // A null score shows "--分"; otherwise the score's text is followed by 分.
        holder.score.setText(mSubStudentList.get(i).getEvaluationScore() == null ? "--分" : mSubStudentList.get(i).getEvaluationScore().toString() + "分");

        // Replaced on each bind, so a recycled row opens the student at its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toPersonalSubStudent(mSubStudentList.get(i));
            }
        });


        return view;
    }


    class ViewHolder {
        @BindView(R.id.tv_num)
        TextView num;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_deptname)
        TextView deptName;
        @BindView(R.id.tv_score)
        TextView score;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
