/*
 * Shows one editable score row per EvaluationItem and writes each typed score straight back into
 * that item in mItemList. getView recycles rows, so each bind removes the previous TextWatcher,
 * fills the field, then attaches a new watcher tied to the bound position. Touching a score field
 * records its position in mTouchItemPosition, and watchers save text only for that position, so
 * filling or recycling other rows cannot overwrite their items. The same position decides which
 * recycled row gets focus back, and lengthFilter limits input to two decimal places.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.common.log.YLogger;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.bean.EvaluationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价适配器.
 */
public class EvaluationItemAdapter extends BaseAdapter {
    private List<EvaluationItem> mItemList;
    private Context context;
    private SubstantiveContract.Presenter mPresenter;
    private Integer mClassId;
    private FragmentActivity activity;
    /**
     * -1 means no score field has been touched yet, so no watcher saves anything until the user
     * touches one.
     */
    private int mTouchItemPosition = -1;
    private String TAG = EvaluationItemAdapter.class.getSimpleName();

    public EvaluationItemAdapter(SubstantiveContract.Presenter presenter, Integer classId) {
        mPresenter = presenter;
        mClassId = classId;
    }
    public void setActivity(FragmentActivity activity){
        this.activity = activity;
    }
    public void setItemList(List<EvaluationItem> item) {
        // A null list is replaced by an empty one, so getCount then returns 0 and no rows are
        // requested.
        this.mItemList = item == null ? new ArrayList<EvaluationItem>() : item;
    }

    public List<EvaluationItem> getItemList() {
        return mItemList == null ? new ArrayList<EvaluationItem>() : mItemList;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_evaluation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            this.context = parent.getContext();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EvaluationItem item = mItemList.get(position);
        holder.userName.setText(item.getRealName() == null ? "" : item.getRealName());
        holder.userDept.setText(item.getDeptName() == null ? "" : item.getDeptName());
        // A null photo URL is passed to Glide as an empty string; the image is center-cropped,
        // cross-faded in and run through GlideCircleTransform, with the circular placeholder shown
        // while it loads.
        Glide.with(parent.getContext())
                .load(item.getPhoto() == null ? "" : item.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.userPhoto);

        // The plain tag holds the row position that onTouch reads back; the watcher lives under
        // the separate R.id.text_watcher key so the two tags don't overwrite each other.
        holder.etScore.setTag(position);
        holder.etScore.setFilters(new InputFilter[]{lengthFilter});

        //移除复用视图上旧的TextWatcher
        Object textWatcherObj = holder.etScore.getTag(R.id.text_watcher);
        // A recycled view still carries the watcher bound to the position it showed before; left
        // attached, and if that old position is the touched one, it would write this row's text
        // into the old item.
        if (textWatcherObj instanceof TextWatcher) {
            YLogger.i(TAG, "removeTextChangeWatcher:" + position);
            holder.etScore.removeTextChangedListener((TextWatcher) textWatcherObj);
        }

        // setText runs after the old watcher is removed and before the new one is added, so
        // filling the field fires no watcher; a null score shows an empty field.
        holder.etScore.setText(item.getMutualEvaluationSocre() != null ? item.getMutualEvaluationSocre().toString() : "");

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // tag is read only for the log line below.
                String tag = "" + holder.etScore.getTag();

                // position is the value captured at bind time, so each watcher saves only for the
                // row it was bound to, and only while that row is the touched one.
                if(mTouchItemPosition != position){//只保存当前触摸的输入框
                    return;
                }
                try {
                    YLogger.i(TAG, "afterTextChanged, tag:%s, position:%d, text:%s",tag, position, s.toString().trim());
                    String text = s.toString().trim();
                    // Empty text stores null rather than 0: clearing "85" leaves the score null,
                    // while "85.5" stores 85.5.
                    Double score = null;
                    if (!text.equals("")) {
                        score = Double.valueOf(text);
                    }
                    YLogger.i(TAG, "afterTextChanged, save position:%d, text:%s",position, text);
                    mItemList.get(position).setMutualEvaluationSocre(score);
                } catch (Exception e) {
                    // Text that Double.valueOf cannot parse ends up here and is only printed, so
                    // the item keeps its previous score.
                    e.printStackTrace();
                }

            }
        };
        // Kept on the view so the next bind of this recycled view can find and remove it.
        holder.etScore.setTag(R.id.text_watcher, textWatcher);
        holder.etScore.addTextChangedListener(textWatcher);
        holder.etScore.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The position comes from the view's tag, which always holds the position of this
                // view's latest bind.
                mTouchItemPosition = (int) view.getTag();
                YLogger.i(TAG, "onTouch, mTouchItemPosition:%d", mTouchItemPosition);
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // places the cursor as usual.
                return false;
            }
        });

        //恢复触摸项的焦点
        holder.etScore.setTag(position);
        // A rebuilt row gets focus back only if it shows the touched position, with the cursor at
        // the end of the text; every other row drops focus so a recycled view can't keep the
        // cursor of another item.
        if(mTouchItemPosition == position){
            holder.etScore.requestFocus();
            //将光标移至文字末尾
            holder.etScore.setSelection(holder.etScore.getText().length());
        }else {
            holder.etScore.clearFocus();
        }


        return convertView;
    }

    /**
     * ButterKnife.bind fills these four fields from the row view through
     * EvaluationItemAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.iv_user_photo)
        ImageView userPhoto;
        @BindView(R.id.tv_user_name)
        TextView userName;
        @BindView(R.id.tv_user_dept)
        TextView userDept;
        @BindView(R.id.et_score)
        EditText etScore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returning null accepts the input unchanged, while a returned string replaces it.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // source:当前输入的字符
            // dest:输入之前文本框中的内容
            // dstart、dend:输入内容在文本框中的位置 [dstart,dend]
            Log.i("", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
            // 不允许直接输入点
            if (dest.length() == 0 && source.equals(".")) {
                // Typing "." into an empty field inserts "0." instead.
                return "0.";
            }
            // 小数点后不能超过2位数
            String[] str = dest.toString().split("\\.");
            // Example: with "3.14" already present, str is ["3","14"], the decimal part has two
            // digits, and the insertion is dropped.
            if (str.length > 1) {
                String decimal = str[1];
                if (decimal.length() == 2 ) {
                    // A deletion still goes through, since its replacement text is already empty.
                    return "";
                }
            }
            return null;
        }
    };
}
