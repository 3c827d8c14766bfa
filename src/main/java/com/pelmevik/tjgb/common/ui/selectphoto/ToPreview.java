/*
 * Routes a tap in a photo grid held by a framework Fragment. The index just past the last picked
 * image opens the multi-image selector for a result; any other index opens PhotoPreviewActivity on
 * that image. The selector gets the max count, the minimum size, the camera flag and the current
 * paths, with URL items mapped to the cache path ImageItem decodes from. The "from" string tells
 * the preview which shared Bimp to edit.
 */
package com.pelmevik.tjgb.common.ui.selectphoto;

import android.app.Fragment;
import android.content.Intent;

import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;

public class ToPreview {
	public static final int REQUEST_PREVIEW = 21;

	public static void start(Fragment fragment, int aPosition, int aMaxImage, int
			aMinImageSize, boolean aShouldShowCamera, Bimp bimp,String secondary) {
		if (aPosition == bimp.tempSelectBitmap.size()) {
			Intent intent = new Intent(fragment.getActivity(),
					ImagesSelectorActivity.class);
			intent.putExtra("selector_max_image_number", aMaxImage);
			intent.putExtra("selector_min_image_size", aMinImageSize);
			intent.putExtra("selector_show_camera", aShouldShowCamera);

			intent.putStringArrayListExtra("selector_initial_selected_list",getPhotoList(bimp));

			fragment.startActivityForResult(intent, REQUEST_PREVIEW);
		} else {
			Intent intent = new Intent(fragment.getActivity(),
					PhotoPreviewActivity.class);

			intent.putExtra("position", "1");
			intent.putExtra("ID", aPosition);
			intent.putExtra("from",secondary);
			fragment.startActivity(intent);
		}
	}

	private static ArrayList<String> getPhotoList(Bimp bimp) {
		ArrayList<String> photoList = new ArrayList<>();
		for (int i = 0; i < bimp.tempSelectBitmap.size(); i++) {
			ImageItem ii = bimp.tempSelectBitmap.get(i);
			if (ii.isUrl()){
				String path;
				path = ii.imagePath.substring(ii.imagePath.lastIndexOf("/") + 1);
				path = "/data/data/com.pelmevik.tjgb/cache/" + path;
				photoList.add(path);
			}else {
				photoList.add(ii.getImagePath());
			}
		}
		return photoList;
	}
}
