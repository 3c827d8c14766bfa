/*
 * Shows one list row's title for either a SubChapter or a Group, using the view with id title that
 * the row layout must contain; the view is found once in the constructor and reused on every
 * rebind.
 */
package com.pelmevik.tjgb.home.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.home.bean.SubChapter;
import com.pelmevik.tjgb.substantiveClass.bean.Group;

public class TeamViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleView;

    public TeamViewHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.title);
    }

    public void update(SubChapter team) {
        mTitleView.setText(team.getName());
    }
    public void update(Group team) {
        String str = team.getName();
        // Only the value 1 appends the suffix; any other value shows the bare name.
        if(team.getIsContainMe()==1){
            str = str+ "（我参加的小组）";
        }
        mTitleView.setText(str);
    }
}
