package com.transsion.lib_base.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.transsion.tecnospot.R

/**
 * Base of the MVVM fragments: the page's layout ([onBindLayout]) goes into a stub of a root that
 * also holds a state line for loading, empty and error; then [initCommonView], [initView] and
 * [initData] run.
 */
abstract class BaseFragment : Fragment() {

    private var stateView: TextView? = null

    abstract fun onBindLayout(): Int

    abstract fun initView(mView: View)

    abstract fun initData()

    open fun getLayoutId(): Int = onBindLayout()

    val hostActivity: Activity? get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        val stub = ViewStub(inflater.context)
        root.addView(stub, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        stateView = TextView(inflater.context).apply { gravity = Gravity.CENTER; visibility = View.GONE }
        root.addView(stateView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        initContentView(stub)
        return root
    }

    /** Puts the page's layout into the root; data-binding fragments inflate it with their binding. */
    open fun initContentView(mViewStubContent: ViewStub) {
        mViewStubContent.layoutResource = getLayoutId()
        mViewStubContent.inflate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCommonView(view)
        initView(view)
        initData()
    }

    open fun initCommonView(view: View) {}

    private fun showState(text: String?) {
        stateView?.text = text
        stateView?.visibility = if (text == null) View.GONE else View.VISIBLE
    }

    fun showLoading(show: Boolean) = showState(if (show) getString(R.string.state_loading) else null)

    fun showEmpty(message: String?) = showState(message ?: getString(R.string.state_empty))

    fun showError(message: String?) = showState(message ?: getString(R.string.state_error))

    fun showNetworkError(message: String?) = showState(message ?: getString(R.string.state_network_error))

    /** Opens [clz] with [bundle] as its extras; a null class opens nothing. */
    fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        if (clz == null) return
        startActivity(Intent(requireContext(), clz).apply { bundle?.let { putExtras(it) } })
    }
}
