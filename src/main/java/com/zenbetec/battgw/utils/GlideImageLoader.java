/*
 * Banner image loader: Glide loads each path's toString() value into the given ImageView, using
 * the request options from Local.circleRoundOptions.
 */
package com.zenbetec.battgw.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path.toString()).apply(Local.circleRoundOptions(context, 10, false, false, false, false)).into(imageView);
    }
}
