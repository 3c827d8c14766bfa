/*
 * RecyclerView adapter base that shows one placeholder row when the list is null or empty, and
 * data rows otherwise. getItemCount and getItemViewType test the same null-or-empty condition, so
 * the placeholder is always position 0 with VIEW_TYPE_EMPTY. onCreateViewHolder builds only that
 * placeholder, and binding applies the visibility flag and tip text set through the setters. Data
 * rows get click and long-click forwarding to the base listener, but creating their holders is
 * left to subclasses.
 */
package com.pelmevik.tjgb.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.BaseRecycleAdapter;
import com.pelmevik.tjgb.R;

import java.util.List;

/**
 * 空数据列表适配器
 *
 * @param <T>
 */
public abstract class EmptyRecycleAdapter<T> extends BaseRecycleAdapter<T> {

    /**
     * Change this with setEmptyLayoutId before the placeholder holder is created, because an
     * existing holder keeps the view it already inflated.
     */
    private int mEmptyViewResId = R.layout.com_layout_empty;
    /**
     * Starts false, so the placeholder row exists but stays GONE until setEmptyVisible(true) and a
     * rebind.
     */
    private boolean mIsEmtpyVisible = false;
    private String mEmptyTips;

    /**
     * Type 0 marks the placeholder and 100 marks every data row, so subclass item types should
     * avoid 0.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 100;

    public EmptyRecycleAdapter(List<T> list) {
        super(list);
        this.mDataList = list;
        this.mIsEmtpyVisible = false;
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        private View lyEmpty;
        private TextView txtTips;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.txtTips = itemView.findViewById(R.id.txt_tips);
            this.lyEmpty = itemView.findViewById(R.id.ly_empty);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type returns null here, so a subclass override has to create the data-row
        // holders.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(mEmptyViewResId, parent, false);
            View ly_empty = view.findViewById(R.id.ly_empty);
            // Visibility is set on both the root and ly_empty; ly_empty may be absent in a custom
            // layout, hence the null checks.
            if (mIsEmtpyVisible) {
                view.setVisibility(View.VISIBLE);
                if (ly_empty != null) {
                    ly_empty.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.GONE);
                if (ly_empty != null) {
                    ly_empty.setVisibility(View.GONE);
                }
            }
            return new EmptyViewHolder(view) {
            };
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The base binding runs first for every row, the placeholder included, before this class
        // adds its own handling.
        super.onBindViewHolder(holder, position);
        if (holder instanceof EmptyViewHolder) {
            final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Visibility is reapplied on each bind because setEmptyVisible does not notify the
            // adapter. A new value appears only after the caller triggers a rebind, for example
            // with notifyDataSetChanged.
            if (mIsEmtpyVisible) {
                holder.itemView.setVisibility(View.VISIBLE);
                if (emptyViewHolder.lyEmpty != null) {
                    emptyViewHolder.lyEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
                if (emptyViewHolder.lyEmpty != null) {
                    emptyViewHolder.lyEmpty.setVisibility(View.GONE);
                }
            }
            // A null or empty tip leaves whatever text the layout or an earlier bind already set.
            if (emptyViewHolder.txtTips != null && !TextUtils.isEmpty(mEmptyTips)) {
                emptyViewHolder.txtTips.setText(mEmptyTips);
            }
        } else {
            //item布局点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position passed on is the value captured at this bind, and nothing is
                    // sent when no listener is set.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });

            //item布局长按事件
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemLongClick(holder.itemView, position);
                    }
                    // Returning true consumes the long press, so no plain click is fired after it.
                    return true;
                }
            });
        }
    }

    public void setEmptyVisible(boolean isEmtpyVisible) {
        this.mIsEmtpyVisible = isEmtpyVisible;
    }

    public void setEmptyLayoutId(int layoutId) {
        this.mEmptyViewResId = layoutId;
    }

    public void setEmptyTips(String emptyTips) {
        this.mEmptyTips = emptyTips;
    }

    @Override
    public int getItemCount() {
        // Example: a null or empty list gives a count of 1 (the placeholder), while a list of
        // three gives 3.
        return (mDataList == null || mDataList.size() == 0) ? 1 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (mDataList == null || mDataList.size() == 0) ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }
}
