/*
 * onCreateView reads the NewHome stored by newInstance, flattens it into one mixed list and hands
 * that list to GroupAdapter. The adapter picks each row's layout from the class of the object at
 * that position, so there is no separate index to keep in step. The list is built once per view
 * creation and never changed afterwards, so no notify calls are needed. An empty list shows the
 * no-data image instead.
 */
package com.pelmevik.tjgb.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.course.view.CourseDetailActivity;
import com.pelmevik.tjgb.course.view.CourseDetailFragment;
import com.pelmevik.tjgb.home.adpter.MemberViewHolder;
import com.pelmevik.tjgb.home.adpter.TeamViewHolder;
import com.pelmevik.tjgb.home.bean.HomeCourse;
import com.pelmevik.tjgb.home.bean.NewHome;
import com.pelmevik.tjgb.home.bean.SubChapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists all the sub-chapters of one NewHome, passed in through newInstance: each chapter's title
 * row (TeamViewHolder) followed by its course rows (MemberViewHolder). A course row opens the
 * course, as in newHomeDetailFragment.
 */
public class newHomeDetailGroupFragment extends Fragment {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder; the two values
     * only need to differ from each other.
     */
    private static final int TYPE_TEAM = 0;
    private static final int TYPE_MEMBER = 1;

    /**
     * Create this fragment through here. The argument Bundle is restored when the fragment is
     * re-created, and constructor parameters would not be.
     */
    public static newHomeDetailGroupFragment newInstance(NewHome course) {
        newHomeDetailGroupFragment fragment = new newHomeDetailGroupFragment();
        Bundle args = new Bundle();
        // Stored under the key "data", which onCreateView reads back; NewHome, SubChapter and
        // HomeCourse must all stay Serializable for this to work.
        args.putSerializable("data", course);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The public no-argument constructor lets the system re-create the fragment; the arguments
     * then come back from the saved Bundle.
     */
    public newHomeDetailGroupFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home_detail_group, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_new_course_group);
        ImageView noData = view.findViewById(R.id.iv_nodata);
        // Requires the arguments set by newInstance; the bare constructor leaves getArguments()
        // null.
        NewHome newHome = (NewHome) getArguments().getSerializable("data");

        // Flattened rows: a SubChapter is a title row, a HomeCourse a course row.
        List<Object> rows = new ArrayList<>();
        // A null NewHome or a null chapter list gives no rows, which shows the no-data image.
        if (newHome != null && newHome.getSubChapter() != null) {
            for (SubChapter subChapter : newHome.getSubChapter()) {
                // Each title row goes first, so chapter A with courses a1 and a2, then chapter B
                // with b1, become A, a1, a2, B, b1.
                rows.add(subChapter);
                // A chapter with a null course list still adds its title row.
                if (subChapter.getCouList() != null) {
                    rows.addAll(subChapter.getCouList());
                }
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new GroupAdapter(rows));
        // The list is empty only when there are no chapters at all. A chapter without courses
        // still adds a title row, so the image stays hidden.
        noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Object> mRows;

        GroupAdapter(List<Object> rows) {
            mRows = rows;
        }

        @Override
        public int getItemViewType(int position) {
            // Any row that is not a SubChapter is a course row; the builder only adds HomeCourse
            // objects besides chapters.
            return mRows.get(position) instanceof SubChapter ? TYPE_TEAM : TYPE_MEMBER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_TEAM) {
                return new TeamViewHolder(inflater.inflate(R.layout.item_group_team, parent, false));
            }
            return new MemberViewHolder(inflater.inflate(R.layout.item_home_course, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = mRows.get(position);
            // The holder's class follows from the view type of the same position, so the row cast
            // below matches the holder.
            if (holder instanceof TeamViewHolder) {
                ((TeamViewHolder) holder).update((SubChapter) row);
                // Title rows get no click listener.
                return;
            }
            final HomeCourse homeCourse = (HomeCourse) row;
            ((MemberViewHolder) holder).update(homeCourse);
            // The listener is set on every bind because holders are recycled. It replaces the
            // previous course's listener, so a tap opens the course currently bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    // The course id goes in the "data" extra, together with the source marker 1
                    // under both "from" and CourseDetailFragment.EXAM_FROM_SRC.
                    intent.putExtra("data", homeCourse.getId());
                    intent.putExtra("from", 1);
                    intent.putExtra(CourseDetailFragment.EXAM_FROM_SRC, 1);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
