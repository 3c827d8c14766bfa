/*
 * Same routing as ToPreview but for androidx Fragments. Tapping the index equal to the picked
 * count launches ImagesSelectorActivity for result code REQUEST_PREVIEW, while a lower index opens
 * PhotoPreviewActivity at that image.
 */
package com.pelmevik.tjgb.common.ui.selectphoto;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.util.ArrayList;

/**
 * Fragment到预览界面
 */
public class ToV4Preview {
    public static final int REQUEST_PREVIEW = 21;

    /**
     * Fragment到预览页面
     *
     * @param fragment           Fragment
     * @param aPosition          网格中点击图片的位置
     * @param aMaxImage          最多选中的图片数量
     * @param aMinImageSize      选中图片的最小尺寸限制
     * @param aShouldShowCamera  照相机图标是否显示
     * @param bimp               图片集合
     */
    public static void start(Fragment fragment, int aPosition, int aMaxImage, int
            aMinImageSize, boolean aShouldShowCamera, Bimp bimp,String secondary) {
        // aPosition equals the list size only for the trailing add cell; for example, with 2
        // images, positions 0 and 1 open the preview and 2 opens the selector.
        if (aPosition == bimp.tempSelectBitmap.size()) {
            Intent intent = new Intent(fragment.getActivity(),
                    ImagesSelectorActivity.class);
            intent.putExtra("selector_max_image_number", aMaxImage);
            intent.putExtra("selector_min_image_size", aMinImageSize);
            intent.putExtra("selector_show_camera", aShouldShowCamera);

            // URL items become "/data/data/com.pelmevik.tjgb/cache/" plus the URL's last segment,
            // the same path ImageItem decodes from.
            intent.putStringArrayListExtra("selector_initial_selected_list",getPhotoList(bimp));

            fragment.startActivityForResult(intent, REQUEST_PREVIEW);
        } else {
            Intent intent = new Intent(fragment.getActivity(),
                    PhotoPreviewActivity.class);

            intent.putExtra("position", "1");
            intent.putExtra("ID", aPosition);
            // secondary, which the parameter docs leave out, needs to be "interactSend1" or
            // "interactSend" for PhotoPreviewActivity to find its Bimp.
            intent.putExtra("from",secondary);
            fragment.startActivity(intent);
        }
    }

    /** 转换图片路径格式 */
    private static ArrayList<String> getPhotoList(Bimp bimp) {
        // Builds the initial selection in list order so the selector marks the images already
        // picked; local items pass their path unchanged.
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
