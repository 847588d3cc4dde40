/*
 * Decodes a local image file into a bitmap on the calling thread and sets it on the given
 * ImageView.
 */
package app.base.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 加载本地图片文件到 ImageView
 */
public class ImageLoader {

    public static void loadImage(String path, ImageView imageView) {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
