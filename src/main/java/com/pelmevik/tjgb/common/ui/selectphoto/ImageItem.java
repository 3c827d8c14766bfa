/*
 * Represents one picked image, either a local file or a URL whose copy sits in a fixed cache
 * directory, and decodes it on demand. getBitmap resolves the file path, calls revitionImageSize
 * and keeps the result, so later calls skip decoding. A null result or an IOException leaves the
 * cache empty, so the next call tries again.
 */
package com.pelmevik.tjgb.common.ui.selectphoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageItem {
	public String imageId;
	public String thumbnailPath;
	public boolean isSelected = false;
	public String imagePath;
	private Bitmap bitmap;
	private boolean isUrl;

	public ImageItem(String path,boolean isUrl) {
		imagePath = path;
		this.isUrl = isUrl;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			try {
				String path;
				// URL items are read from the app cache under their last path segment, e.g.
				// ".../img/b.jpg" becomes "/data/data/com.pelmevik.tjgb/cache/b.jpg".
				if (isUrl){
					path = imagePath.substring(imagePath.lastIndexOf("/") + 1);
					path = "/data/data/com.pelmevik.tjgb/cache/" + path;
				}else {
					path = imagePath;
				}
				bitmap = revitionImageSize(path);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	public boolean isUrl() {
		return isUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * Returns null when the file is missing. It reads only the bounds first, then raises the shift
	 * until both sides are at most 1000 pixels: a 3000x2000 image gives shift 2, inSampleSize 4,
	 * about 750x500. A second stream is opened because the first was consumed and closed.
	 */
	public Bitmap revitionImageSize(String path) throws IOException {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}

		BufferedInputStream in = new BufferedInputStream(new FileInputStream(
				file));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();

		final int REQUIRED_SIZE = 1000;

		int scale = 0;
		while ((options.outWidth >> scale) > REQUIRED_SIZE
				|| (options.outHeight >> scale) > REQUIRED_SIZE) {
			scale++;
		}

		in = new BufferedInputStream(new FileInputStream(new File(path)));

		scale = (int) Math.pow(2, scale);
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		Bitmap bmp;
		try {
			bmp = BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		return bmp;
	}
}
