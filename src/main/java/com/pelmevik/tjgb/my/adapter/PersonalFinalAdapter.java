/*
 * Backs a list of the classes the user evaluates. getView inflates a row or reuses one and fills
 * it from the PersonalSubClass at that position. It also attaches a click that passes that same
 * item to the presenter's toPersonalFinalDetail. The list and presenter are stored by reference in
 * the constructor and never replaced, and a null list counts as zero rows.
 */
package com.pelmevik.tjgb.my.adapter;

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
import com.pelmevik.tjgb.my.PersonalContract;
import com.pelmevik.tjgb.my.bean.PersonalSubClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the classes whose students the user evaluates, with name, start time and picture. A tap
 * asks the presenter to open the class's student list.
 */
public class PersonalFinalAdapter extends BaseAdapter {

    private List<PersonalSubClass> mSubClassList;
    private PersonalContract.PersonalPresenter mPresenter;

    public PersonalFinalAdapter(List<PersonalSubClass> subClassList, PersonalContract.PersonalPresenter presenter) {
        mSubClassList = subClassList;
        mPresenter = presenter;
    }

    /**
     * Never returns null. A null list yields a fresh empty list that is not stored, so adding to
     * it leaves the adapter unchanged.
     */
    public List<PersonalSubClass> getSubClassList() {
        return mSubClassList == null ? new ArrayList<PersonalSubClass>() : mSubClassList;
    }

    @Override
    public int getCount() {
        return mSubClassList == null ? 0 : mSubClassList.size();
    }

    @Override
    public Object getItem(int position) {
        return mSubClassList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when the list view offers none to recycle; the holder is kept as
        // the row's tag so a reused row skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subclass, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonalSubClass sc = mSubClassList.get(position);
        // Null name or time fall back to empty text; the time is shown with 开课 appended, so a null
        // time shows just 开课.
        holder.name.setText(sc.getName() == null ? "" : sc.getName());
        holder.time.setText(String.format("%s开课", sc.getTime() == null ? "" : sc.getTime()));
        // A null picture URL is passed to Glide as an empty string; the noimage drawable is shown
        // while loading, and the image is center-cropped and cross-faded in.
        Glide.with(parent.getContext())
                .load(sc.getPicUrl() == null ? "" : sc.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);

        // Set again on every bind, so a recycled row opens the class now at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.toPersonalFinalDetail(mSubClassList.get(position));
            }
        });
        return convertView;
    }

    /**
     * Holds one row's three views; ButterKnife.bind fills them in the constructor, so the row
     * layout must contain all three ids.
     */
    class ViewHolder {
        @BindView(R.id.tv_subclass_name)
        TextView name;
        @BindView(R.id.tv_subclass_date)
        TextView time;
        @BindView(R.id.iv_subclass_photo)
        ImageView photo;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
