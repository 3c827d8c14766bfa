/*
 * Shows AssessItem entries as a single-choice list: each row holds a name and a check mark that is
 * visible only for checked items. Tapping a row first passes the item to the presenter's
 * toChangeSetting, then marks that item checked and every other item unchecked, and redraws. The
 * checked state lives on the AssessItem objects themselves, so it persists in the caller's list.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.substantiveClass.bean.AssessItem;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class AssessItemAdapter extends BaseAdapter {
    private List<AssessItem> mAssessItemList;
    private SubstantivePresenter mPresenter;

    public AssessItemAdapter(List<AssessItem> itemList,
                             SubstantivePresenter presenter) {
        mAssessItemList = itemList;
        mPresenter = presenter;
    }

    public List<AssessItem> getAssessItemList() {
        return mAssessItemList == null ? new ArrayList<>() : mAssessItemList;
    }

    @Override
    public int getCount() {
        return mAssessItemList == null ? 0 : mAssessItemList.size();
    }

    @Override
    public Object getItem(int i) {
        return mAssessItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Ids are compared by intValue, so items sharing an id are all checked together; a null
     * argument unchecks every item, and a null id on either side throws.
     */
    private void setChecked(AssessItem assessItem) {
        // Nothing is changed or redrawn when the list is null or empty.
        if (mAssessItemList != null && mAssessItemList.size() > 0) {
            for (AssessItem item : mAssessItemList) {
                if (assessItem != null && assessItem.getId().intValue() == item.getId().intValue()) {
                    item.setChecked(true);
                } else {
                    item.setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_assess_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The item is read once and captured by the click listener, which is replaced on every
        // bind so a recycled row acts on its current item.
        AssessItem item = mAssessItemList.get(i);
        holder.userName.setText(item.getName() == null ? "" : item.getName());
        // INVISIBLE rather than GONE keeps the space of the check mark in the row layout.
        holder.check.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter is told before the local selection changes and the list redraws.
                mPresenter.toChangeSetting(item);
                setChecked(item);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView userName;
        @BindView(R.id.iv_check)
        ImageView check;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
