/*
 * Shows a swipeable introduction of four full-screen images and then leads on to login. Creating
 * the view records a shared-preference flag marking the guide as seen. The login button starts
 * LoginActivity and finishes the host, so Back does not return to the guide.
 */
package com.pelmevik.tjgb.login.view;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.login.activity.LoginActivity;
import com.pelmevik.tjgb.login.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends Fragment {
    @BindView(R.id.guide_view_pager)
    ViewPager mViewPager;

    private Unbinder mUnbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        mViewPager.setAdapter(getGuideAdapter());
        // The flag is written when the view is created, not when login is tapped, so just opening
        // the guide counts as having seen it.
        getActivity().getSharedPreferences("com.pelmevik.tjgb", Context.MODE_PRIVATE).edit().putBoolean("common_key_guide", true).apply();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the binding made in onCreateView; the bound ViewPager must not be used after
        // this.
        mUnbinder.unbind();
    }

    @OnClick(R.id.guide_btn_login)
    void login() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    /**
     * Creates one ImageView per guide drawable, each on the activity context, and adds them to the
     * list in the order they are meant to appear.
     */
    private ViewPagerAdapter getGuideAdapter() {
        List<ImageView> list = new ArrayList<>();
        ImageView imageView1 = new ImageView(getActivity());
        imageView1.setImageResource(R.drawable.guide_back1);

        ImageView imageView2 = new ImageView(getActivity());
        imageView2.setImageResource(R.drawable.guide_back2);

        ImageView imageView3 = new ImageView(getActivity());
        imageView3.setImageResource(R.drawable.guide_back3);

        ImageView imageView4 = new ImageView(getActivity());
        imageView4.setImageResource(R.drawable.guide_back4);


        list.add(imageView1);
        list.add(imageView2);
        list.add(imageView3);
        list.add(imageView4);

        return new ViewPagerAdapter(list);
    }
}
