/*
 * Stand-in for the listener of com.cjj's Android-MaterialRefreshLayout (no registry serves that
 * library). Written from this app's callers: they override onRefresh and onRefreshLoadMore only.
 */
package com.cjj;

/**
 * Told by {@link MaterialRefreshLayout} when the user has pulled the list down far enough to
 * refresh it, or up at its end far enough to load the next page. The spinner keeps running until
 * the caller answers with {@link MaterialRefreshLayout#finishRefresh()} or
 * {@link MaterialRefreshLayout#finishRefreshLoadMore()}.
 */
public abstract class MaterialRefreshListener {

    /** The list was pulled down at its top and released past the trigger distance. */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** The list was pulled up at its end and released past the trigger distance. */
    public abstract void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
