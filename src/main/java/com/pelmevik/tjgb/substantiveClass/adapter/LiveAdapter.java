/*
 * Feeds a ListView with live-session rows: name, date and time, status badge, teacher name, post
 * and a circular teacher photo loaded by Glide. The integer status picks both the badge and the
 * action text (sign up, watch or watch replay). The same status picks what tapping that text does:
 * open the session through the presenter, or confirm and then sign up. Rows are recycled through a
 * tagged ViewHolder, so every status branch sets the sign view's visibility again.
 */
package com.pelmevik.tjgb.substantiveClass.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.DialogCustomTitle;
import com.pelmevik.tjgb.common.ui.GlideCircleTransform;
import com.pelmevik.tjgb.substantiveClass.bean.Live;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends BaseAdapter {
    private List<Live> mLiveList;
    private SubstantivePresenter mPresenter;

    public LiveAdapter(List<Live> liveList, SubstantivePresenter substantivePresenter) {
        mLiveList = liveList;
        mPresenter = substantivePresenter;
    }

    /**
     * Returns a new empty list when mLiveList is null instead of the adapter's own list.
     */
    public List<Live> getLiveList() {
        return mLiveList == null ? new ArrayList<Live>() : mLiveList;
    }

    @Override
    public int getCount() {
        // Unlike getLiveList, this does not treat null as empty, so mLiveList must be non-null
        // whenever the ListView asks for its count.
        return mLiveList.size();
    }

    @Override
    public Object getItem(int p) {
        return mLiveList.get(p);
    }

    @Override
    public long getItemId(int p) {
        return p;
    }

    @Override
    public View getView(final int cur, View v, final ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        final Live live = mLiveList.get(cur);
        holder.name.setText(live.getName());
        // Date and time are joined by three spaces, for example date "D" and time "T" show "D
        // T".
        holder.time.setText(live.getDate() + "   " + live.getTime());
        // Status 0, 2 and 3 hide the action text; 1 shows a sign-up prompt; 4 and 5 show a watch
        // prompt; 6 shows a replay prompt. Each of these seven values has its own badge; any other
        // value changes neither badge nor text.
        if (live.getStatus() == 0) {
            holder.sign.setVisibility(View.GONE);
            holder.status.setImageResource(R.drawable.taglive_6);
        } else if (live.getStatus() == 1) {
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("我要报名");
            holder.status.setImageResource(R.drawable.taglive_7);
        } else if (live.getStatus() == 2) {
            holder.sign.setVisibility(View.GONE);
            holder.status.setImageResource(R.drawable.taglive_4);
        } else if (live.getStatus() == 3) {
            holder.sign.setVisibility(View.GONE);
            holder.status.setImageResource(R.drawable.taglive_5);
        } else if (live.getStatus() == 4) {
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("前往观看");
            holder.status.setImageResource(R.drawable.taglive_2);
        } else if (live.getStatus() == 5) {
            holder.status.setImageResource(R.drawable.taglive_1);
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("前往观看");
        } else if (live.getStatus() == 6) {
            holder.status.setImageResource(R.drawable.taglive_3);
            holder.sign.setVisibility(View.VISIBLE);
            holder.sign.setText("观看回放");
            // For status 6 the replay prompt is hidden again when hasVideo is 0, so a session with
            // no recording offers no action.
            if(live.getHasVideo()==0){
                holder.sign.setVisibility(View.GONE);
            }
        }
        holder.teaName.setText(live.getTeacher());
        holder.tPost.setText(live.getGetTeacherPostExt());
        // Glide crops the teacher photo to the view, shows the placeholder until it loads,
        // cross-fades it in and crops it to a circle.
        Glide.with(v.getContext())
                .load(live.getTeacherPhoto())
                .centerCrop()
                .placeholder(R.drawable.noimage_circle)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new GlideCircleTransform())
                .into(holder.photo);
        // Only statuses 1, 4, 5 and 6 attach a click listener to the action text; for the others
        // that text is hidden by the branches above.
        if (live.getStatus() == 4 || live.getStatus() == 5) {
            holder.sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is fetched from the list again at click time by position, not taken
                    // from the captured live object.
                    mPresenter.toLiveDetail(mLiveList.get(cur));
                }
            });
        } else if (live.getStatus() == 1) {
            holder.sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sign-up happens only after the positive button in this dialog; cancelling
                    // just closes it.
                    new AlertDialog.Builder(parent.getContext())
                            .setCustomTitle(DialogCustomTitle.getCustomTitle(parent.getContext(),"提示"))
                            .setMessage("是否确定报名")
                            .setNegativeButton("取消",null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mPresenter.signLive(live.getId());
                                }
                            })
                            .show();

                }
            });
        }else if(live.getStatus() == 6){
            holder.sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.toLiveDetail(mLiveList.get(cur));
                }
            });
        }
        return v;
    }

    class ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_status)
        ImageView status;
        @BindView(R.id.tv_sign)
        TextView sign;
        @BindView(R.id.tea_photo)
        ImageView photo;
        @BindView(R.id.tv_teaname)
        TextView teaName;
        @BindView(R.id.tv_post)
        TextView tPost;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
