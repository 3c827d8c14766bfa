/*
 * Stand-in for com.vector.update_app's UpdateAppManager (no registry serves that library): a small
 * working update checker. Written from this app's callers (LoginFragment, HomeActivity): Builder
 * with setActivity, setHttpManager, setUpdateUrl, setPost, setParams, setTopPic, setThemeColor,
 * showIgnoreVersion and build; then checkNewApp(UpdateCallback), and showDialogFragment from
 * UpdateCallback.hasNewApp.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the update URL (GET, or POST after setPost(true)) through the app's {@link HttpManager},
 * passes the answer to {@link UpdateCallback#parseJson}, and reports hasNewApp or noNewApp. The
 * dialog shows the new version and its notes with an update button and, unless the update is
 * forced, a close button and (after showIgnoreVersion) an "ignore this version" button. Updating
 * downloads the APK through the HttpManager into the app's cache and opens the installer on it
 * (through the FileProvider with authority "&lt;package&gt;.fileProvider" from Android 7 on).
 * As the library, it shows no second dialog over an activity while its dialog shows there or its
 * download runs.
 */
public class UpdateAppManager {

    private static final String PREFS = "update_app";
    private static final String KEY_IGNORE_VERSION = "ignore_version";

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mPost;
    private final Map<String, String> mParams;
    private final int mTopPic;
    private final int mThemeColor;
    private final boolean mShowIgnoreVersion;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The activity an update dialog shows over, and the one whose download runs; main thread only. */
    private static Activity sDialogOver;
    private static Activity sDownloadFor;

    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mPost = builder.post;
        mParams = builder.params;
        mTopPic = builder.topPic;
        mThemeColor = builder.themeColor;
        mShowIgnoreVersion = builder.showIgnoreVersion;
    }

    /** Runs the version check; the steps are reported to callback on the main thread. */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        processData(result, callback);
                    }
                });
            }

            @Override
            public void onError(String error) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAfter();
                        callback.noNewApp();
                    }
                });
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, mParams, httpCallback);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, mParams, httpCallback);
        }
    }

    private void processData(String result, UpdateCallback callback) {
        UpdateAppBean bean = callback.parseJson(result);
        if (bean != null && bean.isUpdate() && !isIgnored(bean)) {
            mUpdateApp = bean;
            callback.hasNewApp(bean, this);
        } else {
            callback.noNewApp();
        }
    }

    /** A version the user chose to ignore is not offered again, unless it is forced. */
    private boolean isIgnored(UpdateAppBean bean) {
        if (bean.isConstraint() || bean.getNewVersion() == null) {
            return false;
        }
        return bean.getNewVersion().equals(prefs().getString(KEY_IGNORE_VERSION, null));
    }

    private SharedPreferences prefs() {
        return mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Shows the update dialog for the update found by checkNewApp. */
    public void showDialogFragment() {
        if (mUpdateApp == null || mActivity.isFinishing() || mActivity == sDialogOver || mActivity == sDownloadFor) {
            return;
        }
        sDialogOver = mActivity;
        final UpdateAppBean app = mUpdateApp;
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("是否升级到" + (app.getNewVersion() == null ? "" : app.getNewVersion()) + "版本？")
                .setMessage(app.getUpdateLog() == null ? "" : app.getUpdateLog())
                .setCancelable(!app.isConstraint())
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sDialogOver = null;
                    }
                })
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(app);
                    }
                });
        if (!app.isConstraint()) {
            builder.setNegativeButton("关闭", null);
            if (mShowIgnoreVersion) {
                builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs().edit().putString(KEY_IGNORE_VERSION, app.getNewVersion()).apply();
                    }
                });
            }
        }
        builder.show();
    }

    private void download(final UpdateAppBean app) {
        if (TextUtils.isEmpty(app.getApkFileUrl())) {
            Toast.makeText(mActivity, "下载地址错误", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir() : mActivity.getCacheDir();
        String url = app.getApkFileUrl();
        String fileName = url.substring(url.lastIndexOf('/') + 1);
        int query = fileName.indexOf('?');
        if (query >= 0) {
            fileName = fileName.substring(0, query);
        }
        if (!fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }

        final ProgressDialog progress = new ProgressDialog(mActivity);
        progress.setTitle("正在下载");
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        progress.setCancelable(false);

        sDownloadFor = mActivity;
        mHttpManager.download(url, dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mActivity.isFinishing()) {
                            progress.show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(final float fraction, long total) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.setProgress(Math.round(fraction * 100));
                    }
                });
            }

            @Override
            public void onError(final String error) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sDownloadFor = null;
                        progress.dismiss();
                        Toast.makeText(mActivity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
                        // A forced update leaves nothing else to do: offer it again.
                        if (app.isConstraint()) {
                            showDialogFragment();
                        }
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sDownloadFor = null;
                        progress.dismiss();
                        install(file);
                    }
                });
            }
        });
    }

    /** Opens the system installer on the downloaded APK. */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(intent);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();
        private int topPic;
        private int themeColor;
        private boolean showIgnoreVersion;

        /** The activity the dialogs are shown over. */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** POST the check instead of GET. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /** Kept for the library's dialog picture; this dialog shows none. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        /** Kept for the library's dialog colour; this dialog uses the theme's. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Adds an "ignore this version" button to the dialog. */
        public Builder showIgnoreVersion() {
            this.showIgnoreVersion = true;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
