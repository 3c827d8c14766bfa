package com.pelmevik.tjgb.common.ui;

/**
 *
 * 任何View的基类提供了
 * 显示加载视图
 *  和
 *  隐藏加载视图
 */
public interface BaseView {

    /**
     * Views with a loading state implement this show/hide pair.
     */
    void showLoading();
    void hideLoading();
}
