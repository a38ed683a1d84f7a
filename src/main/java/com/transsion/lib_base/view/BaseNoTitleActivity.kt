package com.transsion.lib_base.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.transsion.tecnospot.R

/**
 * Base of the screens that carry no shared title bar: the screen's own layout ([getLayoutId]),
 * which may hold title-bar views of its own, fills the window under a state line for loading,
 * empty and error. Then [initTitleBar], [initCommonView], [initView] and [initData] run.
 */
abstract class BaseNoTitleActivity : AppCompatActivity() {

    private var stateView: TextView? = null

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    /** Looks up the title-bar views in the screen's layout. */
    open fun initTitleBar() {}

    open fun initCommonView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        layoutInflater.inflate(getLayoutId(), root, true)
        stateView = TextView(this).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(stateView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)
        initTitleBar()
        initCommonView()
        initView()
        initData()
    }

    fun getString(str: String?): String = str ?: ""

    private fun showState(text: String?) {
        stateView?.text = text
        stateView?.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun showLoading(show: Boolean) = showState(if (show) getString(R.string.state_loading) else null)

    fun showEmpty(message: String?) = showState(message ?: getString(R.string.state_empty))

    fun showError(message: String?) = showState(message ?: getString(R.string.state_error))

    /** Hides the state line, so the screen's content shows. */
    fun showContent(show: Boolean) {
        if (show) showState(null)
    }

    /** Opens [clz] with [bundle] as its extras; a null class opens nothing. */
    fun openActivity(clz: Class<*>?, bundle: Bundle?) {
        if (clz == null) return
        startActivity(Intent(this, clz).apply { bundle?.let { putExtras(it) } })
    }
}
