/*
 * Shows a user's invite-reward screen. On start it fetches an AnliModel from the network, fills
 * the invite and reward counts and a striped list of invited users, and keeps the model in a
 * field. The share, copy-link and QR-code actions all read that stored model, so they do nothing
 * until a fetch has succeeded. The share link is built in one place and reused by each of them.
 * Generating a code draws the link as a black-and-white QR bitmap the size of the logo ImageView,
 * shows it there and writes it to the public Pictures collection as a JPEG.
 */
package com.galdero.tryq.ui.activity

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import com.umeng.socialize.bean.SHARE_MEDIA
import com.galdero.tryq.R
import com.galdero.tryq.base.BaseTitleActivity
import com.galdero.tryq.helper.ShareHelper
import com.galdero.tryq.helper.UiHelper
import com.galdero.tryq.http.ErrorModel
import com.galdero.tryq.http.NetClient
import com.galdero.tryq.http.NetResponse
import com.galdero.tryq.http.NetworkScheduler
import com.galdero.tryq.http.RestResult
import com.galdero.tryq.model.AnliModel
import com.galdero.tryq.model.ShareInfo
import com.galdero.tryq.other.OtherUtil
import com.galdero.tryq.other.getResColor
import com.galdero.tryq.other.setOnClickDelay
import com.galdero.tryq.other.toast
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.HashMap

class ShareActivity : BaseTitleActivity() {


    /**
     * Set only by bindData after a successful fetch and null until then; each click handler that
     * needs the link checks it first.
     */
    private var mShareModel: AnliModel? = null

    /**
     * Only wires up click handlers; content arrives later through initData.
     */
    override fun initView(savedInstanceState: Bundle?) {

        initClicks()
    }

    private fun initClicks() {
        // The three share buttons differ only in the SHARE_MEDIA channel passed to getShareInfo;
        // the completion callback given to ShareHelper is empty, so results are not reported here.
        findViewById<TextView>(R.id.layout_share_qq).setOnClickDelay {
            if (mShareModel == null) return@setOnClickDelay
            val info = getShareInfo(SHARE_MEDIA.QQ)
            ShareHelper.share(this, info) {

            }
        }

        findViewById<TextView>(R.id.layout_share_wechat).setOnClickDelay {
            if (mShareModel == null) return@setOnClickDelay
            val info = getShareInfo(SHARE_MEDIA.WEIXIN)
            ShareHelper.share(this, info) {

            }
        }

        findViewById<TextView>(R.id.layout_share_pyq).setOnClickDelay {
            if (mShareModel == null) return@setOnClickDelay
            val info = getShareInfo(SHARE_MEDIA.WEIXIN_CIRCLE)
            ShareHelper.share(this, info) {

            }
        }

        // Copies the same link the share buttons send, with the null check written inline instead
        // of as an early return.
        findViewById<TextView>(R.id.layout_share_link).setOnClickDelay {
            if (mShareModel != null) {
                val s = getShareUrl()
                OtherUtil.copyStr(s)
            }
        }

        // These two entries open record screens and do not read the model, so they work before the
        // fetch completes.
        findViewById<LinearLayout>(R.id.layout_share_user).setOnClickDelay {
            startActivity(Intent(this, AnliUserRecordActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.layout_share_record).setOnClickDelay {
            startActivity(Intent(this, AnliRechargeRecordActivity::class.java))
        }

        findViewById<TextView>(R.id.layout_create_code).setOnClickDelay {
            createCode()
        }
    }


    /**
     * Builds one channel's payload from the link given by getShareUrl plus a fixed title and
     * description taken from string resources.
     */
    private fun getShareInfo(channel: SHARE_MEDIA): ShareInfo {
        val shareInfo = ShareInfo(channel)
        shareInfo.url = getShareUrl()
        shareInfo.title = getString(R.string.anli_title)
        shareInfo.desc = getString(R.string.anli_desc)
        return shareInfo
    }


    /**
     * Appends the invite code as a query parameter, e.g. a shareUrl of "S" and a code of "AB12"
     * give "S?inviteCode=AB12".
     */
    private fun getShareUrl(): String {
        return mShareModel?.shareUrl + "?inviteCode=" + mShareModel?.inviteCode
    }

    override fun getContentId(): Int {
        return R.layout.activity_anli

    }

    override fun initData() {
        loadData()
    }


    fun loadData() {
        // The request runs through NetworkScheduler's transformer and is bound to this activity's
        // lifecycle, so the subscription ends with the activity.
        NetClient.api.getAnliInfo().compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(object : NetResponse<RestResult<AnliModel>>(this) {
                override fun success(data: RestResult<AnliModel>) {
                    // Binds only when the server reports success and sends a body; otherwise the
                    // server message is toasted and the model stays unset.
                    if (data.isSuccess && data.data != null) {
                        bindData(data.data!!)
                    } else {
                        toast(data.message)
                    }
                }

                override fun failure(statusCode: Int, errorModel: ErrorModel) {
                    toast(errorModel.message)
                }

            })
    }


    fun bindData(data: AnliModel) {
        // Stored first so the share and code buttons become active, then the counts and list are
        // filled.
        mShareModel = data
        findViewById<TextView>(R.id.tv_invite_num).text = data.invitTotalNum.toString()
        findViewById<TextView>(R.id.tv_reward_num).text = data.totalAmount.toString()

        val userInviteInfoVos = data.userInviteInfoVos
        val adapter = object :
            BaseQuickAdapter<AnliModel.UserInviteInfoVosBean, BaseViewHolder>(
                R.layout.item_invite_user, userInviteInfoVos
            ) {
            override fun convert(helper: BaseViewHolder, item: AnliModel.UserInviteInfoVosBean) {
                helper.setText(R.id.tv_uesrname, item.nickName)
                helper.setText(R.id.tv_amount, item.id.toString())

                helper.setTextColor(R.id.tv_uesrname, getResColor(R.color.six))
                helper.setTextColor(R.id.tv_amount, getResColor(R.color.six))
                // Alternates row backgrounds by position, e.g. positions 0 and 2 are white and
                // position 1 is pale pink.
                if (helper.layoutPosition % 2 == 0) {
                    helper.setBackgroundColor(R.id.ll_parent, Color.WHITE)
                } else {
                    helper.setBackgroundColor(
                        R.id.ll_parent, Color.parseColor("#FFFFF2F6")
                    )
                }
            }
        }

        // Registers an empty view so that a list with no invited users shows the invite-empty tip.
        UiHelper.setEmptyView(this, adapter, getString(R.string.invite_empty_tip), true)

        findViewById<RecyclerView>(R.id.rv).adapter = adapter

    }


    fun createCode() {

        //生成二维码

        if (mShareModel == null) return
        val text = getShareUrl()
        // Hints: UTF-8 for the link text, medium error correction, and a quiet margin of 2 modules
        // around the code.
        val hst: HashMap<EncodeHintType, Any> = HashMap<EncodeHintType, Any>()
        hst[EncodeHintType.CHARACTER_SET] = "UTF-8" // 设置编码
        hst[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M // 设置容错级别
        hst[EncodeHintType.MARGIN] = 2 // 设置空白边距的宽度
        // The matrix, pixel buffer and bitmap all take the ImageView's current laid-out width and
        // height.
        var w = findViewById<ImageView>(R.id.iv_logo).width
        var h = findViewById<ImageView>(R.id.iv_logo).height

        //图像数据转换，使用了矩阵转换
        val bitMatrix: BitMatrix = MultiFormatWriter().encode(
            text, BarcodeFormat.QR_CODE, w, h, hst
        )
        // Row-major buffer in which pixel (x, y) sits at y * w + x, e.g. with w = 300 the point
        // (5, 2) is index 605.
        var pixels = IntArray(w * h)
        //下面这里按照二维码的算法，逐个生成二维码的像素点，对二维码进行图像输出
        for (y in 0 until h) {
            for (x in 0 until w) {
                if (bitMatrix[x, y]) {
                    // In ARGB, -0x1000000 is opaque black (0xFF000000) and -0x1 is opaque white
                    // (0xFFFFFFFF).
                    pixels[y * w + x] = -0x1000000
                } else {
                    pixels[y * w + x] = -0x1
                }
            }
        }
        var bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // A stride of w matches the row-major layout of the pixel buffer.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        //显示到我们的ImageView上面
        findViewById<ImageView>(R.id.iv_logo).setImageBitmap(bitmap)
        // The current time in milliseconds serves as the file name, so each save produces a new
        // file.
        saveImage(bitmap, System.currentTimeMillis().toString())
    }


    @Throws(IOException::class)
    private fun saveImage(finalBitmap: Bitmap, image_name: String) {
        try {
            var stream: OutputStream? = null
            // On Android Q and later the image is inserted as a MediaStore row under the Pictures
            // relative path and written through the resolver's stream; earlier versions write a
            // file straight into the public Pictures directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val resolver = contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "$image_name.jpg")
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                val fos = resolver.openOutputStream(imageUri!!)
                stream = fos
            } else {
                val path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).toString() //指定到系统图片目录
                val file = File(path, "$image_name.jpg") //创建对应图片文件

                stream = FileOutputStream(file)
            }


            // Quality 100 is the highest JPEG quality setting.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream) //向指定文件写入位图


            stream!!.close()
            toast(R.string.save_suc)
        } catch (e: java.lang.Exception) {
            toast(R.string.save_fail)
        }
    }
}
