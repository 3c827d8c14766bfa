/*
 * Shows only the fragment_approval_detail_apply layout, with no presenter, bindings or click
 * handling. It inflates the layout without attaching it to the container, because the fragment
 * system adds the returned view itself.
 */
package com.pelmevik.tjgb.news.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevik.tjgb.R;

public class ApprovalDetailApplyFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_approval_detail_apply,container,false);
    }
}
