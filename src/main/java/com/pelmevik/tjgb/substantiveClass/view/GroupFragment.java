/*
 * Fetches the groups of a class through SubstantivePresenter and lists them in a RecyclerView,
 * each group as a title row followed by its member rows. onCreateView reads the class id and flag
 * from the host intent, wires the back and search buttons, builds the presenter over a
 * SubstantiveModel with this fragment as its view, and asks for the unfiltered list. Results come
 * back through showGroupView, which builds a fresh GroupAdapter each time and switches between the
 * list and the empty-state image. showLoading and hideLoading share one lazily created dialog.
 */
package com.pelmevik.tjgb.substantiveClass.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.common.ui.ProgressLoadingDialog;
import com.pelmevik.tjgb.home.adpter.TeamViewHolder;
import com.pelmevik.tjgb.substantiveClass.SubstantiveContract;
import com.pelmevik.tjgb.substantiveClass.adapter.MemberUserViewHolder;
import com.pelmevik.tjgb.substantiveClass.bean.Group;
import com.pelmevik.tjgb.substantiveClass.bean.UserGroup;
import com.pelmevik.tjgb.substantiveClass.model.SubstantiveModel;
import com.pelmevik.tjgb.substantiveClass.presenter.SubstantivePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级成员. Lists the groups of the class (host intent's "data", with "flag" choosing the eclass or
 * wclass request), each group's title followed by its members. A name filter reloads the list.
 */
public class GroupFragment extends Fragment implements SubstantiveContract.ShowGroupView {
    private RecyclerView mRecyclerView;
    private View mNoData;
    private EditText mSearch;
    private ProgressLoadingDialog mProgress;
    private SubstantivePresenter mPresenter;
    /**
     * Comes from the intent's "data" extra (0 when absent) and goes unchanged into every loadGroup
     * call, whether from the first load or a search.
     */
    private int mClassId;
    /**
     * Read from the intent's "flag" extra (0 when absent) and forwarded with every loadGroup call.
     */
    private int mFlag;

    public GroupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        mClassId = getActivity().getIntent().getIntExtra("data", 0);
        mFlag = getActivity().getIntent().getIntExtra("flag", 0);
        mRecyclerView = view.findViewById(R.id.rv_group);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNoData = view.findViewById(R.id.iv_group_nodata);
        mSearch = view.findViewById(R.id.et_group_search);
        view.findViewById(R.id.tv_group_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.tv_group_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box text is trimmed, so surrounding spaces do not change the filter; an
                // empty box reloads the full list, the same request as the first load.
                mPresenter.loadGroup(mClassId, mSearch.getText().toString().trim(), mFlag);
            }
        });
        // The presenter must exist before the first loadGroup below; the search click handler also
        // relies on it, but it cannot fire before this method returns.
        SubstantiveModel model = new SubstantiveModel(getActivity());
        mPresenter = new SubstantivePresenter(model, this);
        // The first load uses an empty filter, so every group of the class is requested.
        mPresenter.loadGroup(mClassId, "", mFlag);
        return view;
    }

    @Override
    public void showGroupView(List<Group> groups) {
        // A new adapter replaces the old one instead of updating it, so each reply fully redraws
        // the list.
        GroupAdapter adapter = new GroupAdapter(groups);
        mRecyclerView.setAdapter(adapter);
        // Any group adds at least its title row, so the empty state shows only when the reply is
        // null or has no groups.
        boolean empty = adapter.getItemCount() == 0;
        mNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; back can dismiss it, but a touch outside cannot.
        if (mProgress == null) {
            mProgress = new ProgressLoadingDialog(getActivity());
            mProgress.setCancelable(true);
            mProgress.setCanceledOnTouchOutside(false);
        }
        mProgress.show();
    }

    @Override
    public void hideLoading() {
        // The null check makes a hide before any show harmless.
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    /**
     * Flattens the groups into rows: a title row for each group followed by one row per member.
     * A member row keeps its index within the group, which picks its badge colour.
     */
    private static class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_TEAM = 0;
        private static final int TYPE_MEMBER = 1;

        /**
         * mRows and mIndexes are parallel and always grow together, so a position indexes both.
         */
        private final List<Object> mRows = new ArrayList<>();
        /**
         * A member's position inside its own group, handed to MemberUserViewHolder; title rows
         * store 0 as a filler.
         */
        private final List<Integer> mIndexes = new ArrayList<>();

        /**
         * Example: group A with members [x, y] and group B with a null member list give rows A, x,
         * y, B and indexes 0, 0, 1, 0.
         */
        GroupAdapter(List<Group> groups) {
            if (groups == null) {
                return;
            }
            for (Group group : groups) {
                mRows.add(group);
                mIndexes.add(0);
                if (group.getUserList() != null) {
                    for (int i = 0; i < group.getUserList().size(); i++) {
                        mRows.add(group.getUserList().get(i));
                        mIndexes.add(i);
                    }
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row type comes from the object's class, so a title row is exactly a Group entry.
            return mRows.get(position) instanceof Group ? TYPE_TEAM : TYPE_MEMBER;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_TEAM) {
                return new TeamViewHolder(inflater.inflate(R.layout.item_group_team, parent, false));
            }
            return new MemberUserViewHolder(inflater.inflate(R.layout.item_group_member, parent, false), parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The holder class matches the type chosen in getItemViewType, so each cast meets the
            // object added for that position.
            if (holder instanceof TeamViewHolder) {
                ((TeamViewHolder) holder).update((Group) mRows.get(position));
            } else {
                ((MemberUserViewHolder) holder).update((UserGroup) mRows.get(position), mIndexes.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }
}
