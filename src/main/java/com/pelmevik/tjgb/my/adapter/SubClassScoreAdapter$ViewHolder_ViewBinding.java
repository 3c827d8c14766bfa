/*
 * Binds the row views of a SubClassScoreAdapter.ViewHolder by id and releases them again. The
 * constructor looks up each view under the given root and stores it in the holder. unbind() then
 * nulls the same fields so the holder no longer refers to the views.
 */
package com.pelmevik.tjgb.my.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevik.tjgb.R;

public class SubClassScoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SubClassScoreAdapter.ViewHolder target;

    /**
     * Utils.findRequiredView* fails if an id is missing from the row layout, naming the field in
     * its message. So each field name string must match the holder field it fills.
     */
    public SubClassScoreAdapter$ViewHolder_ViewBinding(SubClassScoreAdapter.ViewHolder target, View source) {
        this.target = target;

        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'userName'", TextView.class);
        target.scope = Utils.findRequiredViewAsType(source, R.id.tv_score_scope, "field 'scope'", TextView.class);
        target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
        target.qTv = Utils.findRequiredViewAsType(source, R.id.q, "field 'qTv'", TextView.class);
        target.lyOpenFile = Utils.findRequiredViewAsType(source, R.id.ly_openFile, "field 'lyOpenFile'", ViewGroup.class);
        target.btnOpenFile = Utils.findRequiredView(source, R.id.btn_openFile, "field 'btnOpenFile'");
    }

    @Override
    public void unbind() {
        // A second unbind() finds target already null and throws. Unbinding therefore runs at most
        // once per binding.
        SubClassScoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userName = null;
        target.scope = null;
        target.etScore = null;
        target.qTv = null;
        target.lyOpenFile = null;
        target.btnOpenFile = null;
    }
}
