/*
 * Binds PersonalSubClassGroupStudentItem entries into RecyclerView rows for the grouped
 * evaluation-result student list. It builds student rows itself and leaves every other view type
 * to EmptyRecycleAdapter. Each student row shows its 1-based position, a name, the department and
 * the score, and the first student of a group also shows that group's header. Tapping the student
 * area passes the student to the presenter's toPersonalSubStudent.
 */
package com.pelmevik.tjgb.my.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.bean.PersonalSubClassGroupStudentItem;
import com.pelmevik.tjgb.my.bean.PersonalSubStudent;
import com.pelmevik.tjgb.ui.EmptyRecycleAdapter;

import java.util.List;

/**
 * 人员学综合评定结果 组学员ListAdapter
 */

public class PersonalFinalGroupStudentAdapter extends EmptyRecycleAdapter<PersonalSubClassGroupStudentItem> {


    private PersonalContract.PersonalPresenter mPresenter;
    public PersonalFinalGroupStudentAdapter(List<PersonalSubClassGroupStudentItem> dataList, PersonalContract.PersonalPresenter presenter) {
        super(dataList);
        this.mPresenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // VIEW_TYPE_ITEM is the view type for student rows. Any other type is built by EmptyRecycleAdapter.
        if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_final_student_group, viewGroup, false);
            return new ItemViewHolder(itemView);
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The superclass binds first for every holder; student fields are filled only when the
        // holder is an ItemViewHolder.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof ItemViewHolder) {
            // mDataList is indexed directly by adapter position, and the number shown is position
            // + 1.
            PersonalSubClassGroupStudentItem item = mDataList.get(position);
            PersonalSubStudent studentBean = item.getItem();
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.mTvNum.setText(String.valueOf(position + 1));
            // Graduate type 1 shows the real name with the department in parentheses when present,
            // for example Name(Dept); any other type shows the user code.
            if (studentBean.getGraduateType() == 1) {
                StringBuilder builder = new StringBuilder();
                builder.append(studentBean.getRealName());
                if (!TextUtils.isEmpty(studentBean.getDeptName())) {
                    builder.append("(" + studentBean.getDeptName() + ")");
                }
                itemViewHolder.mTvName.setText(builder.toString());
            } else {
                itemViewHolder.mTvName.setText(studentBean.getUserCode());
            }
            itemViewHolder.mTvDeptname.setText(studentBean.getDeptName() == null ? "" : studentBean.getDeptName());
            // A null score shows "--分"; otherwise the score's text is followed by 分, so a score
            // printing as 85 gives "85分".
            itemViewHolder.mTvScore.setText(studentBean.getEvaluationScore() == null ? "--分" : studentBean.getEvaluationScore().toString() + "分");
            // The header appears only for the item with group position 0 and a non-empty group
            // name. Its divider shows only when a theme name is present.
            if (item.getGroupPosition() == 0 && !TextUtils.isEmpty(item.getGroupName())) {
                itemViewHolder.mLyGroup.setVisibility(View.VISIBLE);
                itemViewHolder.mTvGroupName.setText(item.getGroupName());
                itemViewHolder.mTvGroupTheme.setText(item.getGroupThemeName());
                if (TextUtils.isEmpty(item.getGroupThemeName())) {
                    itemViewHolder.mGroupDivider.setVisibility(View.GONE);
                } else {
                    itemViewHolder.mGroupDivider.setVisibility(View.VISIBLE);
                }
            } else {
                // Hidden explicitly because a recycled holder may still show a header from an
                // earlier item.
                itemViewHolder.mLyGroup.setVisibility(View.GONE);
            }
            // Reset on each bind so the click goes to the student now at this position.
            itemViewHolder.mLyStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.toPersonalSubStudent(studentBean);
                }
            });

        }
    }

    /**
     * Finds its views once per holder, so binding only sets text, visibility and listeners.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup mLyContainer;
        private ViewGroup mLyGroup;
        private TextView mTvGroupTheme;
        private TextView mTvGroupName;
        private TextView mTvNum;
        private TextView mTvName;
        private TextView mTvDeptname;
        private TextView mTvScore;
        private ImageView mIvArrow;
        private ImageView mGroupDivider;
        private ViewGroup mLyStudent;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mLyContainer = itemView.findViewById(R.id.ly_container);
            mLyGroup = itemView.findViewById(R.id.ly_group);
            mTvGroupTheme = itemView.findViewById(R.id.tv_groupTheme);
            mTvGroupName =  itemView.findViewById(R.id.tv_groupName);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDeptname = itemView.findViewById(R.id.tv_deptname);
            mTvScore = itemView.findViewById(R.id.tv_score);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);
            mLyStudent = itemView.findViewById(R.id.ly_student);
            mGroupDivider = itemView.findViewById(R.id.group_divider);
        }
    }
}
