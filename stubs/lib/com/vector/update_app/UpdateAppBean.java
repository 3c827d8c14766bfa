/*
 * Stand-in for com.vector.update_app's UpdateAppBean (no registry serves that library): the
 * update found by the version check. Written from this app's callers, which fill it in
 * UpdateCallback.parseJson with chained setters.
 */
package com.vector.update_app;

import java.io.Serializable;

/** What UpdateCallback.parseJson makes of the server's answer; "Yes" in update means there is one. */
public class UpdateAppBean implements Serializable {

    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private boolean constraint;

    /** True when update is "Yes". */
    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getUpdate() {
        return update;
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    /** True when the update is forced: the dialog then cannot be closed or the version ignored. */
    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }
}
