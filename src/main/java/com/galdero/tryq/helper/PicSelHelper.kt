/*
 * Configures PictureSelector screens for camera capture, gallery images, square avatars, videos
 * and backgrounds, each opened for a result under the caller's requestCode. getSelector picks the
 * host and falls back to the Fragment, so the result reaches whichever one was used. The camera,
 * gallery and avatar pickers share the setCompressConfig extension, and every screen loads images
 * through the Glide engine.
 */
package com.galdero.tryq.helper

import android.app.Activity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.galdero.tryq.utils.GlideEngine

/**
 * @des:图片选择帮助类
 */
object PicSelHelper {

    /**
     * Camera capture with a selection count of 1.
     */
    fun selPicByCamera(activity: Activity, requestCode: Int) {
        selPicByCamera(activity, 1, requestCode)
    }

    /**
     * 拍摄
     */
    fun selPicByCamera(activity: Activity, selCount: Int, requestCode: Int) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .setCompressConfig()    //压缩配置
                .isPreviewImage(false)   //预览图片
                .maxSelectNum(selCount)    //最大选择数量
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
    }

    /**
     * 单选
     */
    fun selPicByGallery(activity: Activity, requestCode: Int) {
        // Passes a null fragment, so the activity hosts the picker, with the camera button hidden
        // and one image allowed by default.
        selPicByGallery(activity, null, requestCode)
    }

    /**
     * 单选
     */
    fun selPicByGallery(activity: Activity?, fragment: Fragment?, requestCode: Int,
                        showCamera: Boolean = false,
                        maxNum: Int = 1) {
        // The !! only unwraps getSelector's nullable type; a null activity and fragment fail
        // inside getSelector first.
        val selector = getSelector(activity, fragment)!!
        selector.openGallery(PictureMimeType.ofImage())
                .isCamera(showCamera)    //相机
                .isPreviewImage(false)   //预览图片
                .setCompressConfig()    //压缩配置
                .isPreviewVideo(false)   //预览视频
                .maxSelectNum(maxNum)    //最大选择数量
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
    }

    /**
     * 选择头像
     */
    fun selAvatar(activity: Activity?, fragment: Fragment?, requestCode: Int) {
        // Avatar picking shows the camera, forces single selection and a 1:1 crop with rotation
        // off, and compresses the result.
        val selector = getSelector(activity, fragment)!!
        selector.openGallery(PictureMimeType.ofImage())
                .isCamera(true)    //相机
                .isPreviewImage(false)   //预览图片
                .setCompressConfig()    //压缩配置
                .isEnableCrop(true)    //是否裁剪
                .withAspectRatio(1, 1)   //裁剪比例
                .rotateEnabled(false)
                .selectionMode(PictureConfig.SINGLE)    //单选
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
    }

    /**
     * 优先使用Activity创建选择器，否则使用Fragment
     */
    private fun getSelector(activity: Activity?, fragment: Fragment?): PictureSelector? {
        // fragment!! throws NullPointerException when both are null.
        return if (activity != null) PictureSelector.create(activity) else PictureSelector.create(fragment!!)
    }

    /**
     * Caps clips at 30 seconds and passes 200 * 1000 = 200000 to filterMaxFileSize; no compression
     * config is applied here.
     */
    fun selVideo(activity: Activity?, fragment: Fragment?, selCount: Int, requestCode: Int) {
        val selector = getSelector(activity, fragment)!!
        selector.openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isCamera(true)// 是否显示拍照按钮
                .isPreviewVideo(true)
                .videoMaxSecond(30)
                .filterMaxFileSize(200 * 1000L)//视频最大大小
                .maxSelectNum(selCount)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
    }

    /**
     * 压缩配置
     */
    private fun PictureSelectionModel.setCompressConfig(): PictureSelectionModel {
        // Turns compression on at quality 90 with threshold 1000 and returns the builder, so it
        // fits inside the fluent chains above.
        val model = this.isCompress(true)
                .compressQuality(90)//压缩比
                .minimumCompressSize(1000) //压缩阈值，大于1M的进行压缩
        return model
    }

    /**
     * Accepts images and videos in single mode, without a camera button or compression; the
     * 30-second limit only affects videos.
     */
    fun selBackground(activity: Activity?, fragment: Fragment?, requestCode: Int) {
        val selector = getSelector(activity, fragment)!!
        selector.openGallery(PictureMimeType.ofAll())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)    //单选
                .videoMaxSecond(30)
                .isCamera(false)// 是否显示拍照按钮
                .isPreviewVideo(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
    }
}
