/*
 * Lists Outcome records in an AdapterView, one row per record, and offers deletion of any record
 * whose status is not 1. getView fills a recycled or newly inflated row from the record, swapping
 * null fields for empty text or a dash. It picks the status text color by comparing the status
 * string with two fixed values. A delete tap opens a confirmation dialog, and its positive button
 * passes the record id and the constructor's flag to the presenter's delOutcome.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.Outcome;

import java.util.ArrayList;
import java.util.List;

public class OutcomeAdapter extends BaseAdapter {

    /**
     * Kept by reference and may be null, which getCount reports as zero rows.
     */
    private List<Outcome> mOutcomes;
    SubstantiveContract.Presenter mPresenter;
    /**
     * Passed unchanged to delOutcome with every delete request.
     */
    private int mFlag;

    public OutcomeAdapter(List<Outcome> outcomes, SubstantiveContract.Presenter presenter, int flag) {
        this.mOutcomes = outcomes;
        this.mPresenter = presenter;
        this.mFlag = flag;

    }

    public List<Outcome> getOutcomes() {
        // When the list is null a new empty list is returned, so items added to that result do not
        // reach the adapter.
        return mOutcomes == null ? new ArrayList<Outcome>() : mOutcomes;
    }

    @Override
    public int getCount() {
        return mOutcomes == null ? 0 : mOutcomes.size();
    }

    @Override
    public Object getItem(int position) {
        return mOutcomes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_outcome, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Outcome outcome = mOutcomes.get(position);
        holder.name.setText(outcome.getName() == null ? "" : outcome.getName());
        // A missing applicant name shows as "--", while the other text fields fall back to empty
        // text.
        holder.appName2.setText(outcome.getAppRealName() == null ? "--" : outcome.getAppRealName());
        holder.appStatus.setText(outcome.getStatusStr() == null ? "" : outcome.getStatusStr());
        // Color is set only when a status string exists. Each of two exact values gets its own
        // color, and any other non-empty value gets a third.
        if (!TextUtils.isEmpty(outcome.getStatusStr())) {
            if (outcome.getStatusStr().equals("\u5ba1\u6279\u901a\u8fc7")) {
                holder.appStatus.setTextColor(Color.parseColor("#86af35"));
            } else if (outcome.getStatusStr().equals("\u5ba1\u6279\u62d2\u7edd")) {
                holder.appStatus.setTextColor(Color.parseColor("#d43c33"));
            } else {
                holder.appStatus.setTextColor(Color.parseColor("#fc9c29"));
            }
        }
        // A time of "--" is treated like a missing one and shows nothing.
        if (TextUtils.isEmpty(outcome.getAppTimeStr()) || "--".equals(outcome.getAppTimeStr())) {
            holder.appTime.setText("");
        } else {
            holder.appTime.setText(outcome.getAppTimeStr());
        }
        holder.type.setText(outcome.getTypeStr() == null ? "" : outcome.getTypeStr());
        holder.memo.setText(outcome.getMemo() == null ? "" : outcome.getMemo());
        // Status 1 rows never offer deletion; the button is hidden rather than disabled. Other
        // rows get a fresh listener on every bind, so a recycled row deletes the record it now
        // shows, captured in the final outcome.
        if (outcome.getStatus() == 1) {
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(parent.getContext())
                            .setCustomTitle(DialogCustomTitle.getCustomTitle(parent.getContext(), "\u63d0\u793a"))
                            .setMessage("\u662f\u5426\u786e\u5b9a\u5220\u9664")
                            .setNegativeButton("\u53d6\u6d88", null)
                            .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only after the positive button; the negative button has
                                    // no listener and just closes the dialog. The adapter does not
                                    // remove the row itself; its list changes only through the
                                    // reference it was given.
                                    mPresenter.delOutcome(outcome.getId(), mFlag);
                                }
                            })
                            .show();
                }
            });
        }
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_outcome_name)
        TextView name;
        @BindView(R.id.tv_type)
        TextView type;
        @BindView(R.id.tv_memo)
        TextView memo;
        @BindView(R.id.tv_app_name)
        TextView appName2;
        @BindView(R.id.tv_app_status)
        TextView appStatus;
        @BindView(R.id.tv_app_time)
        TextView appTime;
        @BindView(R.id.btn_qjch)
        TextView delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
