package com.common.adapter;

import android.view.KeyEvent;
import android.view.View;

/**
 * Only onItemClick must be implemented; the other callbacks default to doing nothing.
 */
public abstract class OnItemClickListener {

    /**
     * 点击item时回调
     * @param v
     * @param position
     */
    abstract public  void  onItemClick(View v, int position);

    /**
     *  item 长按时回调
     * @param v
     * @param position
     */
    public  void onItemLongClick(View v, int position){}

    /**
     *  item 删除掉
     * @param v
     * @param position
     */
    public  void onItemRemove(View v, int position){}

    /**
     * item 获取焦点
     * @param v
     * @param position
     * @param isFocus
     */
    public void onFocusChanged( View v, int position, boolean isFocus){

    }

    /**
     * item 按键事件回调
     * @param v
     * @param position
     */
    public  boolean onKey(View v, int position, int keyCode, KeyEvent event){
        // The default returns false, reporting the key as not handled.
        return  false;
    }

}
