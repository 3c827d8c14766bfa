/*
 * Holds the picked images and a count that the preview screen edits in place.
 */
package com.pelmevik.tjgb.common.ui.selectphoto;

import java.io.Serializable;
import java.util.ArrayList;

public class Bimp implements Serializable {
	public int max = 0;

	public ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
