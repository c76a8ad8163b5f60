package com.galdero.tryq.utils

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galdero.tryq.R
import com.galdero.tryq.databinding.DialogBottomItemBinding
import com.galdero.tryq.databinding.DialogDoubleTitleContentBinding
import com.galdero.tryq.databinding.DialogSelectImgBinding
import com.galdero.tryq.databinding.DialogSingleTitleContentBinding

object DialogUtil {

    /**
     * Puts the dialog at the bottom of the screen, full width.
     */
    fun setDialogBottom(dialog: Dialog) {
        val window = dialog.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.setGravity(Gravity.BOTTOM)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Title, content and two buttons: the first (left) answers false, the second true. Closing with
     * the close icon answers nothing.
     */
    fun showDoubleTitleContentDialog(
        activity: Activity, title: String, content: String, cancelText: String, okText: String,
        callback: (Boolean) -> Unit
    ) {
        val dialog = Dialog(activity, R.style.NormalDialog)
        val binding = DialogDoubleTitleContentBinding.inflate(activity.layoutInflater)
        binding.tvDoubledialogTitle.text = title
        binding.tvDoubledialogContent.text = content
        binding.btnDoubledialogCancel.text = cancelText
        binding.btnDoubledialogOk.text = okText
        binding.btnDoubledialogCancel.setOnClickListener {
            dialog.dismiss()
            callback(false)
        }
        binding.btnDoubledialogOk.setOnClickListener {
            dialog.dismiss()
            callback(true)
        }
        binding.layoutClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Title, content and one button, which closes the dialog and calls callback.
     */
    fun showSingleTitleContentDialog(activity: Activity, title: String, content: String, okText: String, callback: () -> Unit) {
        val dialog = Dialog(activity, R.style.NormalDialog)
        val binding = DialogSingleTitleContentBinding.inflate(activity.layoutInflater)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvOk.text = okText
        binding.tvOk.setOnClickListener {
            dialog.dismiss()
            callback()
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * The items as a list at the bottom, with a cancel button; a tap closes the dialog and hands
     * the item's index to callback.
     */
    fun showBottomChooseItemDialog(activity: Activity, list: List<String>, callback: (Int) -> Unit) {
        val dialog = Dialog(activity, R.style.BottomDialog)
        val binding = DialogBottomItemBinding.inflate(activity.layoutInflater)
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_dialog, list.toMutableList()) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv_item, item)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            callback(position)
        }
        binding.rv.layoutManager = LinearLayoutManager(activity)
        binding.rv.adapter = adapter
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        setDialogBottom(dialog)
        dialog.show()
    }

    /**
     * Take a photo or pick from the album, at the bottom; each closes the dialog before its action.
     */
    fun showChooseImgDialog(activity: Activity, takePhoto: () -> Unit, album: () -> Unit) {
        val dialog = Dialog(activity, R.style.BottomDialog)
        val binding = DialogSelectImgBinding.inflate(activity.layoutInflater)
        binding.tvTakephoto.setOnClickListener {
            dialog.dismiss()
            takePhoto()
        }
        binding.tvAlbum.setOnClickListener {
            dialog.dismiss()
            album()
        }
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        setDialogBottom(dialog)
        dialog.show()
    }
}
