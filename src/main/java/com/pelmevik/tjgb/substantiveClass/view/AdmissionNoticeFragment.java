/*
 * Builds a read-only admission notice from the SubClassDetail in the host activity's intent and
 * the stored user's real name. onCreateView reads the extra and falls back to an empty detail
 * rather than null, so the later calls always have an object. It then fills the title, the class
 * name and the body from buildNotice. buildNotice passes each optional field through item, which
 * numbers only the items that have text. The close label ends the host activity.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.greendao.GreenDaoHelper;
import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.substantiveClass.bean.SubClassDetail;
import com.pelmevik.tjgb.substantiveClass.bean.Teacher;

/**
 * 入学通知单. Shows the admission notice of the class detail passed as the host intent's "data"
 * extra: whom it is for, when and where to report, the course dates and place, the dormitory, the
 * head teachers and the class's remarks. Items the class leaves empty are left out.
 */
public class AdmissionNoticeFragment extends Fragment {

    /**
     * Kept public and empty because the fragment framework recreates fragments through their
     * no-argument constructor.
     */
    public AdmissionNoticeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_admission_notice, container, false);
        view.findViewById(R.id.tv_admission_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment, since the notice is
                // the activity's only content.
                getActivity().finish();
            }
        });
        // A missing "data" extra gives null, which is handled on the next lines; an extra of
        // another type would fail this cast.
        SubClassDetail detail = (SubClassDetail) getActivity().getIntent().getSerializableExtra("data");
        if (detail == null) {
            detail = new SubClassDetail();
        }
        ((TextView) view.findViewById(R.id.tv_admission_notice_title)).setText("入学通知单");
        ((TextView) view.findViewById(R.id.tv_admission_notice_class)).setText(detail.getName() == null ? "" : detail.getName());
        ((TextView) view.findViewById(R.id.tv_admission_notice_content)).setText(buildNotice(detail));
        return view;
    }

    /**
     * Output order is an optional greeting, then the intro line with the class name, then the
     * numbered items. For example, with no report time and no sign address, the training period
     * becomes item 1.
     */
    private String buildNotice(SubClassDetail detail) {
        StringBuilder notice = new StringBuilder();
        User user = GreenDaoHelper.getUser();
        if (user != null && !TextUtils.isEmpty(user.getRealName())) {
            notice.append(user.getRealName()).append("同志：\n");
        }
        notice.append("    您好！请您按时参加“").append(detail.getName() == null ? "" : detail.getName())
                .append("”的学习，有关事项通知如下：\n");
        int index = 0;
        index = item(notice, index, "报到时间", detail.getReportTime());
        index = item(notice, index, "报到地点", detail.getSignAddress());
        // Gives "start 至 end", or just the start when there is no end; with no start the whole
        // item is dropped, even when an end is set.
        String period = TextUtils.isEmpty(detail.getStartTime()) ? null
                : detail.getStartTime() + (TextUtils.isEmpty(detail.getEndTime()) ? "" : " 至 " + detail.getEndTime());
        index = item(notice, index, "培训时间", period);
        index = item(notice, index, "培训地点", detail.getAddress());
        index = item(notice, index, "住宿安排", detail.getDormitory());
        // Names are joined with a full-width comma, and a phone follows in full-width brackets
        // only when present, e.g. "A（phone），B".
        StringBuilder teachers = new StringBuilder();
        if (detail.getTeachers() != null) {
            for (Teacher teacher : detail.getTeachers()) {
                if (teachers.length() > 0) {
                    teachers.append("，");
                }
                teachers.append(teacher.getName());
                if (!TextUtils.isEmpty(teacher.getPhone())) {
                    teachers.append("（").append(teacher.getPhone()).append("）");
                }
            }
        }
        // With no teachers the text is empty, so item skips this entry and the numbering stays
        // unchanged.
        index = item(notice, index, "班主任", teachers.toString());
        item(notice, index, "其他事项", detail.getMemo());
        return notice.toString();
    }

    /**
     * Appends one numbered item when it has text and returns the number used so far.
     */
    private static int item(StringBuilder notice, int index, String title, String content) {
        // TextUtils.isEmpty counts null as empty, so a missing field adds no text and uses no
        // number.
        if (TextUtils.isEmpty(content)) {
            return index;
        }
        index++;
        // For example, with index 2 and title 培训地点 this appends "\n3、培训地点：content\n" and returns 3
        // for the next call.
        notice.append("\n").append(index).append("、").append(title).append("：").append(content).append("\n");
        return index;
    }
}
