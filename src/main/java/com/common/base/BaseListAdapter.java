/*
 * Base ListView adapter that keeps one item callback for subclasses to fire; the nested listener
 * requires onItemClick and leaves long-click, remove and event-id callbacks as optional no-ops.
 */
package com.common.base;

import android.view.View;
import android.widget.BaseAdapter;

public abstract class BaseListAdapter  extends BaseAdapter {

    protected  OnItemClickListener   mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public static abstract class  OnItemClickListener{

        abstract public void onItemClick(View v, int position);

        public void onItemLongClick(View v, int position) {
        }

        public void onItemRemove(View v, int position) {
        }

        public void onEventHandler(View v ,int position, int eventId) {
        }

    }
}
