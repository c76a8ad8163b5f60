package com.galdero.tryq.ui.widget;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-crop to the output size first, then blur; 0.5f is the scale and 25 the radius
        // passed to fastBlur.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return ImageUtils.fastBlur(bitmap, 0.5f, 25);
    }
}
