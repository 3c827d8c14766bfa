/*
 * Base RecyclerView adapter that holds the item list and an optional click listener for subclasses
 * to use; subclasses supply view holders and binding, and the item count is the list size.
 */
package com.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public  abstract  class BaseRecycleAdapter<T>  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected OnItemClickListener mOnItemClickListener;

    protected List<T> mDataList = new ArrayList<>();
    /**
     * This replaces the default empty list, so passing null leaves mDataList null, which
     * getItemCount reports as zero items.
     */
    public BaseRecycleAdapter(List<T> dataList){
        mDataList = dataList;
    }

    //设置点击监听
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    /*************************定义方法 子类需 重载 ****************************/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        if(mDataList == null) return 0;
        return mDataList.size();
    }

}
