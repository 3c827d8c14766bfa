/*
 * Stand-in for com.vector.update_app's UpdateCallback (no registry serves that library). Written
 * from this app's callers, which override parseJson, hasNewApp, onBefore, onAfter and noNewApp.
 */
package com.vector.update_app;

/**
 * Steps of UpdateAppManager.checkNewApp, all on the main thread: onBefore, the request, onAfter,
 * parseJson of the response, then hasNewApp or noNewApp (also after a failed request, or when the
 * user chose to ignore that version).
 */
public abstract class UpdateCallback {

    /** Turns the server's response into the update found (isUpdate false for none). */
    protected abstract UpdateAppBean parseJson(String json);

    /** An update was found; the default shows the update dialog. */
    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    /** Before the request is sent. */
    protected void onBefore() {
    }

    /** The request has ended, with an answer or an error. */
    protected void onAfter() {
    }

    /** No update, or the check failed. */
    protected void noNewApp() {
    }
}
