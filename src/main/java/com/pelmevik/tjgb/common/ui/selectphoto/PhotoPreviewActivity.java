/*
 * Full-screen pager over the images in a shared Bimp, letting the user swipe through them and
 * delete them. onCreate picks the Bimp from the "from" extra, builds one PhotoView per selected
 * item in list order, and opens the pager at the "ID" extra index. listViews and
 * bimp.tempSelectBitmap stay index-aligned, and location tracks the current page, so the delete
 * listener removes the same index from both. The title shows "(page/total)" after creation, after
 * page changes and after deletes.
 */
package com.pelmevik.tjgb.common.ui.selectphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelmevik.tjgb.R;
import com.pelmevik.tjgb.my.view.PersonalFeedbackFragment;
import com.pelmevik.tjgb.substantiveClass.view.LeaveFragment;
import com.zfdang.multiple_images_selector.imagezoom.PhotoView;
import com.zfdang.multiple_images_selector.imagezoom.ViewPagerFixed;

import java.util.ArrayList;

public class PhotoPreviewActivity extends AppCompatActivity{
	private TextView mTitleText;
	private ViewPagerFixed pager;
	private MyPageAdapter adapter;
	/**
	 * Index of the page on screen; it starts at 0, so the title reads "(1/N)" until a page change
	 * fires.
	 */
	private int location = 0;
	private Bimp bimp;
	private ArrayList<View> listViews = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_photo_preview);
		Intent intent = getIntent();
		int id = intent.getIntExtra("ID", 0);
		String secondary = intent.getStringExtra("from");
		bimp = getBimp(secondary);

		mTitleText = findViewById(R.id.plugin_preview_title);

		ImageView back = findViewById(R.id.plugin_preview_back);
		if (back != null) {
			back.setOnClickListener(backListener);
		}

		ImageView delete = findViewById(R.id.plugin_preview_delete);
		if (delete != null) {
			delete.setOnClickListener(deleteListener);
		}

		// Each item's bitmap is decoded here on the main thread before the adapter exists; a null
		// bitmap still yields a page.
		for (int i = 0; i < bimp.tempSelectBitmap.size(); i++) {
			initListViews(bimp.tempSelectBitmap.get(i).getBitmap());
		}
		adapter = new MyPageAdapter(listViews);
		pager = findViewById(R.id.plugin_preview_pager);
		if (pager != null) {
			pager.addOnPageChangeListener(pageChangeListener);
			pager.setAdapter(adapter);
			pager.setCurrentItem(id);
		}
	}

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			location = position;
			String text = "(" + (location + 1) + "/" + listViews.size() + ")";
			mTitleText.setText(text);
		}

	};

	private class MyPageAdapter extends PagerAdapter {

		private ArrayList<View> listViews;

		private int size;

		public MyPageAdapter(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
			String text = "(" + (location + 1) + "/" + listViews.size() + ")";
			mTitleText.setText(text);
		}

		public void setListViews(ArrayList<View> listViews) {
			this.listViews = listViews;
			size = listViews == null ? 0 : listViews.size();
		}

		public int getCount() {
			return size;
		}

		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which a
			// delete needs because it shifts the indexes.
			return POSITION_NONE;
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPagerFixed) container).removeView(listViews.get(position % size));
		}

		public Object instantiateItem(View container, int position) {
			// addView throws if the view still has a parent; the exception is printed and the same
			// view is returned anyway.
			try {
				((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return listViews.get(position % size);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	View.OnClickListener deleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Deleting the only image empties the shared list, resets max to 0, broadcasts
			// "data.broadcast.action" and closes the screen instead of leaving an empty pager.
			if (listViews.size() == 1) {
				bimp.tempSelectBitmap.clear();
				bimp.max = 0;
				Intent intent = new Intent("data.broadcast.action");
				sendBroadcast(intent);
				finish();
			} else {
				bimp.tempSelectBitmap.remove(location);
				bimp.max--;
				// Pages are detached before the list shrinks so the rebuilt pages can be re-added
				// without a parent conflict. For example, with 3 images and location 1, the second
				// item leaves both lists and the title becomes "(2/2)".
				pager.removeAllViews();
				listViews.remove(location);
				adapter.setListViews(listViews);
				adapter.notifyDataSetChanged();
				String text = "(" + (location + 1) + "/" + listViews.size()
						+ ")";
				mTitleText.setText(text);
			}
		}
	};

	View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private void initListViews(Bitmap bm) {
		if (listViews == null) {
			listViews = new ArrayList<>();
		}
		PhotoView img = new PhotoView(this);
		img.setBackgroundColor(0xff000000);
		img.setImageBitmap(bm);
		img.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listViews.add(img);
	}

	/** 获取对应的图片集合 **/
	private Bimp getBimp(String secondary){
		// Maps "interactSend1" to PersonalFeedbackFragment's static Bimp and "interactSend" to
		// LeaveFragment's; any other value returns null.
		if (secondary.equals("interactSend1")) {
			return PersonalFeedbackFragment.sBimp;
		}
		if (secondary.equals("interactSend")) {
			return LeaveFragment.sBimp;
		}
		return null;
	}
}
