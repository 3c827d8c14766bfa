/*
 * ListView adapter that shows one editable score row per PersonalSubStuItem and sends the whole
 * list to the presenter as JSON when a changed score is confirmed. getView reuses or inflates a
 * row and fills it from the item. It attaches a TextWatcher that limits the text to a decimal with
 * at most two fractional digits and marks the field dirty through its tag. When the field loses
 * focus with the tag set to 1, the score is range-checked, written into the item and submitted.
 * The adapter remembers the last touched row so a redraw gives focus back to that row's field. It
 * also keeps the last submitted JSON and time so a repeat within 3000 ms is dropped.
 */
package com.pelmevik.tjgb.my.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.log.YLogger;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.bean.PersonalSubStuItem;

import java.util.ArrayList;
import java.util.List;

public class SubClassScoreAdapter extends BaseAdapter {

    private List<PersonalSubStuItem> mItemList;
    private Context mContext;
    private onEventListener mListener;
    private PersonalContract.PersonalPresenter mPresenter;
    /**
     * Position of the row whose score field was last touched; -1 until any touch.
     */
    private int mTouchItemPosition = -1;
    /**
     * Time in milliseconds of the last submit; together with mLastCommitJson it suppresses
     * identical submits within 3000 ms.
     */
    private long mLastCommitTime;
    private String mLastCommitJson = "";
    private Integer mClassId;
    /**
     * Set from the parent's context whenever a row is inflated; used for the toasts.
     */
    private Context context;


    public interface onEventListener {
        void onDownloadAndOpen(int position, PersonalSubStuItem item);
    }

    public SubClassScoreAdapter(Context context, PersonalContract.PersonalPresenter presenter, List<PersonalSubStuItem> itemList) {
        mContext = context;
        mItemList = itemList;
        mPresenter = presenter;
    }

    public void setmListener(onEventListener mListener) {
        this.mListener = mListener;
    }

    public List<PersonalSubStuItem> getItemList() {
        // When the list is null, a new empty list is returned on each call and not stored, so
        // adding to it changes nothing in the adapter.
        return mItemList == null ? new ArrayList() : mItemList;
    }

    @Override
    public int getCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;


        if (convertView == null) {
            context = parent.getContext();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_class_score, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // The old watcher is removed first so that the setText calls below, which load the
            // reused row's values, do not run it or mark the field dirty.
            holder.etScore.removeTextChangedListener(holder.scoreWatcher);
        }

        PersonalSubStuItem assessment = mItemList.get(position);
        holder.userName.setText(assessment.getName() == null ? "" : assessment.getName());
        holder.etScore.setText(assessment.getEvaluationScore() == null ? "" : assessment.getEvaluationScore().toString());
        // Shows the allowed range as 0 up to the item's maximum score, or nothing when there is no
        // maximum.
        holder.scope.setText(assessment.getScore() != null ? "评分范围(0-" + assessment.getScore() + ")分" : "");
        // The field is editable only when getDisabled() is 0.
        holder.etScore.setEnabled(assessment.getDisabled() == 0);
        ViewHolder finalViewHolder = holder;
        holder.scoreWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets the dirty flag before every change; afterTextChanged sets it back to 1
                // only if the text then differs from the stored score.
                finalViewHolder.etScore.setTag(0);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Keeps at most two digits after the point, e.g. "1.234": the point is at
                    // index 1, 5-1-1=3>2, so the text becomes subSequence(0,4) = "1.23" with the
                    // cursor at the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        finalViewHolder.etScore.setText(s);
                        finalViewHolder.etScore.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    finalViewHolder.etScore.setText(s);
                    finalViewHolder.etScore.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        finalViewHolder.etScore.setText(s.subSequence(0, 1));
                        finalViewHolder.etScore.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null stored score compares as "", so clearing an empty field does not count as
                // a change.
                String editStr = assessment.getEvaluationScore() == null ? "" : assessment.getEvaluationScore().toString();
                if (!s.toString().equals(editStr)) {
                    //修改数据集前，先在tag中记录修改的标志)
                    finalViewHolder.etScore.setTag(1);
                }
            }
        };
        holder.etScore.addTextChangedListener(holder.scoreWatcher);
        holder.etScore.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Only edits made since the row was bound or last changed trigger a submit;
                    // moving focus across an unchanged field does nothing.
                    if ((int) finalViewHolder.etScore.getTag() == 1) {
                        String string = ((EditText) v).getText().toString().trim();
                        Double score = string.equals("") ? null : Double.valueOf(string);
                        // An empty field clears the score (null). A value below 0 or above the
                        // item's maximum only shows a toast, and the item is left unchanged.
                        if (score != null && ((assessment.getScore() != null && score > assessment.getScore()) || score < 0)) {
                            Toast.makeText(context, "输入值超出范围！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        assessment.setEvaluationScore(score);
                        String json = "";
                        ObjectMapper objectMapper = new ObjectMapper();
                        try {
                            // The whole item list is serialized, not just this row, so one submit
                            // carries every current score. If serialization fails, json stays "".
                            json = objectMapper.writeValueAsString(mItemList);
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }
                        long offsetTime = System.currentTimeMillis() - mLastCommitTime;
                        // E.g. a second focus loss 1200 ms after a submit with the same JSON is
                        // logged and skipped. Different JSON, or a gap over 3000 ms, is submitted.
                        if (offsetTime <= 3000 && TextUtils.equals(json, mLastCommitJson)) {
                            YLogger.i("SubClassScoreAdapter", "commit ignore, offsetTime:%d,json:%s,lastJson:%s", offsetTime, json, mLastCommitJson);
                            return;
                        }
                        mLastCommitTime = System.currentTimeMillis();
                        mLastCommitJson = json;
                        mPresenter.submitSubStudentScore(json);
                    }
                }
            }
        });
        holder.etScore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //落点位置
                mTouchItemPosition = position;
                return false;
            }
        });
        // Clears the dirty flag after binding, so a reused row starts clean.
        holder.etScore.setTag(0);

        // Only the last touched row takes focus, with the cursor at the end; every other row drops
        // focus.
        if (mTouchItemPosition == position) {
            holder.etScore.requestFocus();
            holder.etScore.setSelection(holder.etScore.getText().length());
        } else {
            holder.etScore.clearFocus();
        }

        holder.qTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the item's memos joined with commas.
                Toast.makeText(context, String.join(",", assessment.getMemos()), Toast.LENGTH_LONG).show();
            }
        });

        // The open-file area is shown only when the item has a non-empty report URL.
        holder.lyOpenFile.setVisibility(TextUtils.isEmpty(assessment.getReportUrl()) ? View.GONE : View.VISIBLE);

        // Passes this row's position and item to the listener; with no listener set, the click
        // does nothing.
        holder.btnOpenFile.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDownloadAndOpen(position, assessment);
            }
        });

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView userName;
        @BindView(R.id.tv_score_scope)
        TextView scope;
        @BindView(R.id.et_score)
        EditText etScore;
        /**
         * The watcher currently attached to etScore, kept so getView can detach it before
         * rebinding a reused row.
         */
        TextWatcher scoreWatcher;
        @BindView(R.id.q)
        TextView qTv;
        @BindView(R.id.ly_openFile)
        ViewGroup lyOpenFile;
        @BindView(R.id.btn_openFile)
        View btnOpenFile;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
