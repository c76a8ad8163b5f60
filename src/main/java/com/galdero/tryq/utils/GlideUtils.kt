/*
 * Loads images into an ImageView with Glide, and does nothing when the host Activity is finishing
 * or destroyed. loadImg takes its RequestOptions from getDefaultOption by default. Those options
 * combine the placeholder and error images with circle, rounded-corner or blur transforms. An
 * empty source loads the placeholder resource through the same options. Other sources get a
 * cross-fade from one shared factory, except on CircleImageView targets. Circle and corner modes
 * swap the placeholder for a GradientDrawable of matching shape.
 */
package com.galdero.tryq.utils

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ObjectUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.galdero.tryq.R
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.handlePicHttp
import com.galdero.tryq.ui.widget.GlideBlurTransformation
import de.hdodenhof.circleimageview.CircleImageView

object GlideUtils {

    /**
     * Cross-fade enabled fades the old drawable out while the new one fades in; the factory is
     * built once on first use and shared by every load.
     */
    private val mFadeFactory: DrawableCrossFadeFactory by lazy {
        DrawableCrossFadeFactory
            .Builder()
            .setCrossFadeEnabled(true)
            .build()
    }

    /**
     * 使用 Glide 加载图片
     * @param iv ImageView 组件
     * @param any path 可以为url、file、drawable id
     * @param icCircle 是否是圆形裁剪
     * @param corner 圆角弧度值 大于0生效
     * @param blur 是否模糊化
     * @param placeHolderImg 占位图
     */
    fun loadImg(
        iv: ImageView, any: Any?, icCircle: Boolean = false, corner: Int = 0, blur: Boolean = false,
        @DrawableRes placeHolderImg: Int = R.drawable.ic_default_grey,
        options: RequestOptions = getDefaultOption(icCircle, corner, blur, placeHolderImg)
    ) {
        val context = iv.context
        when (context) {
            is Activity -> {
                // Glide.with rejects an Activity that is already destroyed, so the load is
                // abandoned here instead.
                if (context.isDestroyed || context.isFinishing) {
                    return
                }
            }
            null -> {
                return
            }
            else -> {
            }
        }
        // A null or empty source still goes through the options, so the placeholder resource gets
        // the same circle, corner or blur transforms.
        if (ObjectUtils.isEmpty(any)) {
            Glide.with(iv.context)
                .load(placeHolderImg)
                .apply(options)
                .into(iv)
        } else {
            val builder = Glide.with(iv.context)
                .load(any.handlePicHttp())
            // CircleImageView targets skip the cross-fade and get the plain transition.
            if (iv !is CircleImageView) {
                builder.transition(DrawableTransitionOptions.withCrossFade(mFadeFactory))
            }
            builder.apply(options)
                .into(iv)
        }

    }


    /**
     * 通过配置属性，返回 RequestOptions
     * @param placeholderResId 加载占位图
     * @param errorResId 错误占位
     */
    @JvmOverloads
    fun getDefaultOption(
        isCircle: Boolean = false,
        corner: Int = 0,
        blur: Boolean = false,
        @DrawableRes placeholderResId: Int = R.drawable.ic_default_grey,
        @DrawableRes errorResId: Int = R.mipmap.ic_pic_load_error
    ): RequestOptions {
        // The placeholder and error images are set first; the shape branches below may replace the
        // placeholder.
        val options = RequestOptions()
        options.placeholder(placeholderResId)
            .error(errorResId)
        // Circle wins over corner, corner only applies when above 0, and blur alone only applies
        // when neither shape is chosen.
        if (isCircle) {
            // Blur runs before the circle crop, so the round edge stays sharp.
            if (blur) options.transform(GlideBlurTransformation(), CircleCrop()) else options.circleCrop()
            // Replaces placeholderResId with a plain oval, so a caller's placeholder resource is
            // ignored in circle mode.
            options.placeholder(getCircleDrawable())
        } else if (corner > 0) {
            // Example with corner 8 and blur true: center-crop, then blur, then 8px rounded
            // corners, so rounding cuts the final blurred image.
            if (blur) options.transform(CenterCrop(), GlideBlurTransformation(), RoundedCorners(corner))
            else options.transform(CenterCrop(), RoundedCorners(corner))
            options.placeholder(getCornerDrawable(corner))
        } else if (blur) {
            options.transform(GlideBlurTransformation())
        }
        return options
    }

    /**
     * Both GradientDrawable.cornerRadius and RoundedCorners take pixels, so the placeholder's
     * corners match the loaded image's corners.
     */
    private fun getCornerDrawable(corner: Int): GradientDrawable {
        return GradientDrawable().apply {
            setColor(getResColor(R.color.color_bg_or_avatar_default))
            cornerRadius = corner.toFloat()
        }
    }

    private fun getCircleDrawable(): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(getResColor(R.color.color_bg_or_avatar_default))
        }
    }

}
