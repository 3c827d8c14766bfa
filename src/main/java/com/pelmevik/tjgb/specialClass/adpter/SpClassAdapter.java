/*
 * ListView adapter that turns SpClass items into rows. Each row shows the name, opening time,
 * learn hours, course count, introduction, a Glide-loaded cover picture and a status icon. The
 * icon is chosen from the enrollment, opening and closing times compared with now, and from the
 * approval status and earned hours. Clicking a row asks the presenter to load that class's detail.
 * The list passed in is held by reference.
 */
package com.pelmevik.tjgb.specialClass.adpter;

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
import com.pelmevik.tjgb.specialClass.SpecialClassContract;
import com.pelmevik.tjgb.specialClass.bean.SpClass;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpClassAdapter extends BaseAdapter {
    private List<SpClass> mSpClass;
    private SpecialClassContract.Presenter mPresenter;
    /**
     * This value is forwarded unchanged as the second argument of loadSpecialClassDetail, whose
     * parameter is named isFree.
     */
    private Integer mSrc;

    public SpClassAdapter(List<SpClass> spClasses, SpecialClassContract.Presenter presenter, Integer src) {
        mSpClass = spClasses;
        mPresenter = presenter;
        mSrc = src;
    }

    /**
     * A null list yields a fresh empty list that is not stored, so items added to it never reach
     * the adapter.
     */
    public List<SpClass> getSpClass() {
        if (mSpClass == null) {
            return new ArrayList<>();
        }
        return mSpClass;
    }

    @Override
    public int getCount() {
        return mSpClass == null ? 0 : mSpClass.size();
    }

    @Override
    public Object getItem(int position) {
        return mSpClass.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A row is inflated only when no recycled view is given. The holder is kept in the view's
        // tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spclass, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        SpClass sc = mSpClass.get(position);
        holder.name.setText(sc.getName());
        holder.beginTime.setText(String.format("%s 开班", sc.getOpeningTimeStr() == null ? "" : sc.getOpeningTimeStr()));
        // A null learn-hours value prints as 0, giving "0个学时"; otherwise the Integer's text is
        // used.
        holder.learnCount.setText(String.format("%s个学时", sc.getLearnHours() == null ? 0 : sc.getLearnHours().toString()));
        // Null resource counts become 0, so 3 required courses and a null optional count show
        // "3门课程".
        Integer requiredCount = sc.getResourceCount() == null ? 0 : sc.getResourceCount();
        Integer optionalCount = sc.getOptionalResourceCount() == null ? 0 : sc.getOptionalResourceCount();
        holder.courseCount.setText(String.format("%d门课程", requiredCount + optionalCount));
        holder.content.setText(sc.getIntroductionText() != null ? sc.getIntroductionText() : "");
        // This needs enrollTime and openingTime to be non-null, and later branches also read
        // enrollEndTime or closingTime. A future enrollTime gives tab08 whatever the approval
        // status or hours.
        if (sc.getEnrollTime().getTime() > new Date().getTime()) {
            holder.status.setImageResource(R.drawable.tab08);
        } else {
            // When opening is still ahead, a null status is decided by the enrollment window and
            // other statuses by approvalStatus and needApproval.
            if (sc.getOpeningTime().getTime() > new Date().getTime()) {
                if (sc.getApprovalStatus() == null) {
                    // 24 * 3600 * 1000 is one day in milliseconds, so the window stays open for
                    // one day past enrollEndTime. For example, an end at 10:00 keeps tab07 until
                    // 10:00 the next day.
                    if (new Date().getTime() < (sc.getEnrollEndTime().getTime() + 24 * 3600 * 1000)) {
                        holder.status.setImageResource(R.drawable.tab07);
                    } else {
                        holder.status.setImageResource(R.drawable.tab08);
                    }
                } else {
                    //已开始报名
                    if (sc.getApprovalStatus() == 0 && sc.getNeedApproval() == 1) {
                        // Status 0 shows tab10 when approval is needed and tab01 when it is not;
                        // status 1 shows tab01 and status 2 shows tab11.
                        holder.status.setImageResource(R.drawable.tab10);
                    } else if (1 == sc.getApprovalStatus() || (sc.getApprovalStatus() == 0 && sc.getNeedApproval() == 0)) {
                        holder.status.setImageResource(R.drawable.tab01);
                    } else if (sc.getApprovalStatus() == 2) {
                        holder.status.setImageResource(R.drawable.tab11);
                    }
                }
            } else if (sc.getOpeningTime().getTime() < new Date().getTime() && sc.getApprovalStatus() == null) {
                if (new Date().getTime() < (sc.getEnrollEndTime().getTime() + 24 * 3600 * 1000)) {
                    holder.status.setImageResource(R.drawable.tab07);
                } else {
                    holder.status.setImageResource(R.drawable.tab08);
                }
            } else {
                //已开始上课
                if (sc.getClosingTime().getTime() + 24 * 3600 * 1000 > new Date().getTime()) {
                    // A null status can reach this point only when openingTime equals the current
                    // millisecond, because an earlier opening with a null status took the branch
                    // above.
                    if (sc.getApprovalStatus() == null) {
                        if (new Date().getTime() < (sc.getEnrollEndTime().getTime() + 24 * 3600 * 1000) && sc.getOpeningTime().getTime() != sc.getEnrollTime().getTime()) {
                            // tab07 also requires openingTime to differ from enrollTime; otherwise
                            // tab09 is shown even inside the window.
                            holder.status.setImageResource(R.drawable.tab07);
                        } else {
                            //未完成学习
                            holder.status.setImageResource(R.drawable.tab09);
                        }
                    } else if (sc.getApprovalStatus() == 0 || sc.getApprovalStatus() == 1) {
                        // Until one day after closingTime, status 0 or 1 shows tab06 with null or
                        // zero earned hours and tab03 when the hours are non-zero.
                        if (sc.getGetLearnHour() == null || sc.getGetLearnHour() == 0) {
                            //未完成学习
                            holder.status.setImageResource(R.drawable.tab06);
                        } else {
                            //已全部学完
                            holder.status.setImageResource(R.drawable.tab03);
                        }

                    } else if (sc.getApprovalStatus() == 2) {
                        holder.status.setImageResource(R.drawable.tab11);
                    }
                } else {
                    //结束学习
                    if (sc.getApprovalStatus() != null && (sc.getApprovalStatus() == 0 || sc.getApprovalStatus() == 1)) {
                        // Null or 0 earned hours counts as unfinished and shows tab04.
                        if (sc.getGetLearnHour() != null && sc.getGetLearnHour() != 0) {
                            //已全部学完
                            holder.status.setImageResource(R.drawable.tab03);
                        } else {
                            //未完成学习
                            holder.status.setImageResource(R.drawable.tab04);
                        }
                    } else {
                        // After that day, this branch covers a null status, status 2 and any other
                        // value. Non-zero earned hours give tab03, and null or zero hours give
                        // tab05.
                        if (sc.getGetLearnHour() == null || sc.getGetLearnHour() == 0) {
                            //未完成学习
                            holder.status.setImageResource(R.drawable.tab05);
                        } else {
                            //已全部学完
                            holder.status.setImageResource(R.drawable.tab03);
                        }

                    }
                }
            }
        }
        //异步加载图片
        Glide.with(parent.getContext())
                .load(sc.getPicUrl())
                .centerCrop()
                .placeholder(R.drawable.noimage)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.photo);
        // The listener is replaced on every bind, so a recycled row opens its current item. The
        // item is read from the list at click time using the captured position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.loadSpecialClassDetail(mSpClass.get(position), mSrc);
            }
        });
        return view;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and are reused each time the
     * row is recycled.
     */
    class ViewHolder {
        @BindView(R.id.iv_sp_class_photo)
        ImageView photo;
        @BindView(R.id.iv_sp_class_status)
        ImageView status;
        @BindView(R.id.tv_sp_class_name)
        TextView name;
        @BindView(R.id.tv_sp_class_content)
        TextView content;
        @BindView(R.id.tv_sp_class_begin_time)
        TextView beginTime;
        @BindView(R.id.tv_sp_class_learn_count)
        TextView learnCount;
        @BindView(R.id.tv_sp_class_course_count)
        TextView courseCount;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
