/*
 * Glide bitmap transformation that first center-crops the source to the requested size through the
 * parent class, then blurs the cropped result. Its cache identity comes from the fixed ID string:
 * the disk cache key, equality and hash code all use it. As a result, every instance counts as the
 * same transformation and shares cached results.
 */
package com.galdero.tryq.ui.widget;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private static final String ID = "com.galdero.tryq.ui.widget.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        // Blurs with fixed arguments 0.5 and 25. If these change without a new ID, cached images
        // made with the old values would still be reused.
        return ImageUtils.fastBlur(bitmap, 0.5f, 25);
    }
}
