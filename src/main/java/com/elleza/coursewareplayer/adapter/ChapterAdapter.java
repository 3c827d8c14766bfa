/*
 * Backs the chapter list, where each entry is shown in one of four row styles and coloured by
 * whether it can be learned and whether it is selected. Selection is a flag kept on each
 * PlayCoursechapter in the list passed to the constructor. setCurPlayLesson sets that flag from an
 * outside lesson id and type. A row click moves the flag to the tapped entry and calls
 * notifyDataSetChanged, so getView repaints every row from the flags. The list is stored without
 * copying, so flag changes are shared with whoever else holds it.
 */
package com.elleza.coursewareplayer.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elleza.coursewareplayer.PlayerContract;
import com.elleza.coursewareplayer.R;
import com.elleza.coursewareplayer.bean.PlayCoursechapter;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {
    /**
     * Same list instance the caller passed in; selection flags written here live on its elements.
     */
    private List<PlayCoursechapter> mCourseChapters;
    private PlayerContract.PlayerPresenter mPlayerPresenter;

    public ChapterAdapter(List<PlayCoursechapter> courseChapters, PlayerContract.PlayerPresenter playerPresenter) {
        mCourseChapters = courseChapters;
        mPlayerPresenter = playerPresenter;
    }

    /**
     * Marks as selected the entry whose resource id and type both match, and clears every other
     * entry. With a null lessonId, only the first entry is set selected and the rest keep their
     * current flags.
     */
    public void setCurPlayLesson(Integer lessonId, Integer lessonType) {
        if (lessonId == null) {
            mCourseChapters.get(0).setSelected(true);
        } else {
            if (mCourseChapters != null && mCourseChapters.size() > 0) {
                for (PlayCoursechapter ccs : mCourseChapters) {
                    // An entry needs both a matching resource id and a matching type, so two
                    // entries with the same resource id but different types are told apart.
                    if (ccs.getResourceId() == lessonId && ccs.getType() == lessonType) {
                        ccs.setSelected(true);
                    } else {
                        ccs.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * Clears the selection flag on every entry; the click handler calls it before selecting the
     * tapped row, so at most one row ends up highlighted.
     */
    private void setSelectNon() {
        if (mCourseChapters != null && mCourseChapters.size() > 0) {
            for (PlayCoursechapter cc : mCourseChapters) {
                cc.setSelected(false);
            }
        }
    }

    @Override
    public int getCount() {
        return mCourseChapters == null ? 0 : mCourseChapters.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the chapter object itself, or null when no list was supplied.
        return mCourseChapters == null ? null : mCourseChapters.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids shift if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            // attachToRoot is false because the ListView adds the returned row itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter, viewGroup, false);
            holder.itemHeader = v.findViewById(R.id.item_chapter_header);
            holder.itemUp = v.findViewById(R.id.item_chapter_up);
            holder.itemMid = v.findViewById(R.id.item_chapter_mid);
            holder.itemDown = v.findViewById(R.id.item_chapter_down);
            holder.itemOne = v.findViewById(R.id.item_chapter_one);

            holder.itemHeaderTitle = v.findViewById(R.id.tv_item_chapter_header);
            holder.itemUpTitle = v.findViewById(R.id.tv_item_chapter_up_title);
            holder.itemMidTitle = v.findViewById(R.id.tv_item_chapter_mid_title);
            holder.itemDownTitle = v.findViewById(R.id.tv_item_chapter_down_title);
            holder.itemOneTitle = v.findViewById(R.id.tv_item_chapter_one_title);

            holder.itemUpSelect = v.findViewById(R.id.iv_item_chapter_up_up);
            holder.itemMidSelect = v.findViewById(R.id.iv_item_chapter_mid_up);
            holder.itemDownSelect = v.findViewById(R.id.iv_item_chapter_down_up);
            holder.itemOneSelect = v.findViewById(R.id.iv_item_chapter_one_left);
            // Storing the holder in the tag is what lets the else branch skip the findViewById
            // lookups on reuse.
            v.setTag(holder);
            view = v;
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // The listener is attached again on every bind, because a recycled row must capture the
        // current position i rather than the one it was first built for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry with canLearn 1 and type 0 gets no message. One with canLearn 1 and any
                // other type gets the note to take the exam from the catalogue list. Any canLearn
                // value other than 1 gets the note to study lessons in order.
                if (mCourseChapters.get(i).getCanLearn() == 1) {
                    if (mCourseChapters.get(i).getType() != 0) {
                        Toast.makeText(viewGroup.getContext(), "请到目录列表画面考试。", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(viewGroup.getContext(), "当前课时不可以学，请按顺序学习。", Toast.LENGTH_LONG).show();
                }
                // Whatever message was shown, the tapped row still becomes the only selected one
                // and the whole list is redrawn.
                setSelectNon();
                mCourseChapters.get(i).setSelected(true);
                notifyDataSetChanged();
            }
        });

        // The row shape is chosen in this order: isOnly first, then isFirstLesson, then
        // isLastLesson, and otherwise the middle style. Each branch shows exactly one section and
        // hides the other four, so a recycled row never keeps a section from its previous entry.
        if (mCourseChapters != null && mCourseChapters.size() > 0) {

            // Entry flagged as the only lesson uses the standalone section with its own left-hand
            // icon.
            if (mCourseChapters.get(i).isOnly()) {
                holder.itemOneTitle.setText(mCourseChapters.get(i).getName());
                holder.itemUp.setVisibility(View.GONE);
                holder.itemMid.setVisibility(View.GONE);
                // The header section is set to GONE in every branch, so it never appears in this
                // adapter.
                holder.itemHeader.setVisibility(View.GONE);
                holder.itemDown.setVisibility(View.GONE);
                holder.itemOne.setVisibility(View.VISIBLE);

                // canLearn 1 gives the select2 icon and white title text; any other value gives
                // the other icon and #7d8790 text.
                if (mCourseChapters.get(i).getCanLearn() == 1) {
                    holder.itemOneSelect.setImageResource(R.drawable.select2);
                    holder.itemOneTitle.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.itemOneSelect.setImageResource(R.drawable.select);
                    holder.itemOneTitle.setTextColor(Color.parseColor("#7d8790"));
                }

                // Checked after the canLearn colours, so a selected row always has #0199d9 title
                // text while its icon still reflects canLearn.
                if (mCourseChapters.get(i).isSelected()) {
                    holder.itemOneTitle.setTextColor(Color.parseColor("#0199d9"));
                }
            } else {
                // The first lesson of a group uses the top section; its not-learnable icon is
                // item_chapter_circle, unlike the standalone row above.
                if (mCourseChapters.get(i).isFirstLesson()) {
                    holder.itemUpTitle.setText(mCourseChapters.get(i).getName());
                    holder.itemUp.setVisibility(View.VISIBLE);
                    holder.itemMid.setVisibility(View.GONE);
                    holder.itemHeader.setVisibility(View.GONE);
                    holder.itemDown.setVisibility(View.GONE);
                    holder.itemOne.setVisibility(View.GONE);

                    if (mCourseChapters.get(i).getCanLearn() == 1) {
                        holder.itemUpSelect.setImageResource(R.drawable.select2);
                        holder.itemUpTitle.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        holder.itemUpSelect.setImageResource(R.drawable.item_chapter_circle);
                        holder.itemUpTitle.setTextColor(Color.parseColor("#7d8790"));
                    }

                    if (mCourseChapters.get(i).isSelected()) {
                        holder.itemUpTitle.setTextColor(Color.parseColor("#0199d9"));
                    }
                } else {
                    // The last lesson uses the bottom section, with the same icon and colour rules
                    // as the first lesson.
                    if (mCourseChapters.get(i).isLastLesson()) {
                        holder.itemDownTitle.setText(mCourseChapters.get(i).getName());
                        holder.itemUp.setVisibility(View.GONE);
                        holder.itemMid.setVisibility(View.GONE);
                        holder.itemHeader.setVisibility(View.GONE);
                        holder.itemDown.setVisibility(View.VISIBLE);
                        holder.itemOne.setVisibility(View.GONE);
                        if (mCourseChapters.get(i).getCanLearn() == 1) {
                            holder.itemDownSelect.setImageResource(R.drawable.select2);
                            holder.itemDownTitle.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            holder.itemDownSelect.setImageResource(R.drawable.item_chapter_circle);
                            holder.itemDownTitle.setTextColor(Color.parseColor("#7d8790"));
                        }

                        if (mCourseChapters.get(i).isSelected()) {
                            holder.itemDownTitle.setTextColor(Color.parseColor("#0199d9"));
                        }
                    } else {
                        // Any lesson that is neither only, first nor last uses the middle section.
                        holder.itemMidTitle.setText(mCourseChapters.get(i).getName());
                        holder.itemUp.setVisibility(View.GONE);
                        holder.itemMid.setVisibility(View.VISIBLE);
                        holder.itemHeader.setVisibility(View.GONE);
                        holder.itemDown.setVisibility(View.GONE);
                        holder.itemOne.setVisibility(View.GONE);
                        if (mCourseChapters.get(i).getCanLearn() == 1) {
                            holder.itemMidSelect.setImageResource(R.drawable.select2);
                            holder.itemMidTitle.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            holder.itemMidSelect.setImageResource(R.drawable.item_chapter_circle);
                            holder.itemMidTitle.setTextColor(Color.parseColor("#7d8790"));
                        }

                        if (mCourseChapters.get(i).isSelected()) {
                            holder.itemMidTitle.setTextColor(Color.parseColor("#0199d9"));
                        }
                    }
                }
            }
        }
        return view;
    }

    /**
     * Caches the five sections, their four select icons and five titles of one row, so a rebind
     * only sets text, icons, colours and visibility.
     */
    private class ViewHolder {
        LinearLayout itemHeader;
        RelativeLayout itemUp;
        RelativeLayout itemMid;
        RelativeLayout itemDown;
        RelativeLayout itemOne;

        ImageView itemUpSelect;
        ImageView itemMidSelect;
        ImageView itemDownSelect;
        ImageView itemOneSelect;

        TextView itemHeaderTitle;
        TextView itemUpTitle;
        TextView itemMidTitle;
        TextView itemDownTitle;
        TextView itemOneTitle;
    }
}
