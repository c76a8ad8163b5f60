/*
 * Base activity that wraps each screen in a shared title-bar layout. onCreate inflates the frame
 * and wires the back button and title. It then inflates the subclass's content layout into the
 * container and calls initView and then initData.
 */
package com.galdero.tryq.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galdero.tryq.R
import com.galdero.tryq.databinding.ActivityBaseTitleBinding
import com.galdero.tryq.other.setVisible

abstract class BaseTitleActivity : BaseActivity() {
    lateinit var baseTitleBinding: ActivityBaseTitleBinding
    //这个方法是xml占位布局的意思
    protected abstract fun getContentId(): Int
    //这个是具体activity中的数据
    protected abstract fun initData()
    //这个是布局中各种，如recyclerView和按钮
    protected abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseTitleBinding = ActivityBaseTitleBinding.inflate(layoutInflater)
        setContentView(baseTitleBinding.root)


        //初始化标题栏
        initTitleBar()

        //加载占位布局
        initContainer()

        // Runs after initContainer, so views from the getContentId layout can be found here;
        // initData runs last, once those views are set up.
        initView(savedInstanceState)

        initData()
    }

    open fun initTitleBar() {
        val ivBack = findViewById<ImageView?>(R.id.iv_back)
        if (ivBack != null) {
            ivBack.setOnClickListener { onBackPressed() }
        }
        val tvTitle = findViewById<TextView?>(R.id.tv_title)
        if (tvTitle != null) {
            // Shows the activity's own title text.
            tvTitle.text = title
        }
    }

    /**
     * Inflating with flContainer as the root attaches the subclass layout inside the container
     * rather than replacing the title frame.
     */
    open fun initContainer() {
        //View.inflate一个占位的容器功能，相当于setContentView
        //第二个方法是将那个xml占位布局搞到那个东西
        View.inflate(this, getContentId(), baseTitleBinding.flContainer);
    }

    fun showLine(isShow: Boolean) {
        // The null check lets layouts without a line view call this without crashing.
        if (findViewById<View?>(R.id.line) != null) {
            findViewById<View>(R.id.line).setVisible(isShow)
        }
    }

}
