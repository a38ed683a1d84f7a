/*
 * Base for the app's activities. onCreate applies window flags, inflates activity_root, then calls
 * the hooks initParams, initListener, initView and afterInitView in that order, while initData is
 * called again on every onResume. Subclasses must supply initData and initListener. If a subclass
 * assigns titleView, it receives title changes. attachBaseContext keeps the context it was given
 * in the context field.
 */
package com.transsion.lib_base.view

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.CallSuper
import com.transsion.tecnospot.R

abstract class BaseActivity : net.quamebex.base.activity.BaseActivity(){

    private var lastClickTime = 0L

    /**
     * Reports true when less than 500 ms have passed since the previous call, and records the time
     * on every call. Example: calls at 1000, 1400 and 2000 ms give true at 1400 (a gap of 400) and
     * false at 2000 (a gap of 600).
     */
    protected open fun isFastDoubleClick():Boolean {
        val time = System.currentTimeMillis()
        val isFast = time - lastClickTime < 500
        lastClickTime = time
        return isFast
    }

    protected open fun isFullScreen() :Boolean{
        return false
    }

    protected open fun setupWindow() {
        // requestWindowFeature must run before setContentView, which is why onCreate calls
        // setupWindow first.
        if(isFullScreen()){
            //全屏 去除标题栏和状态栏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    protected open fun afterInitView(){

    }

    companion object {
        private val TAG = javaClass.simpleName
    }

    var titleView: TextView? = null

    /**
     * Turns null into an empty string. It overloads getString(Int) by parameter type, so it does
     * not replace it.
     */
    fun getString(str: String?): String {
        if(str == null){
            return ""
        }
        return str
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val startInitTime = SystemClock.elapsedRealtime()
        //全屏设置
        setupWindow()
        //在onCreate和setContentView之间
        setContentView(R.layout.activity_root)
        //初始化参数
        init()
        initParams()
        initListener()
        initView()
        afterInitView()
        val endLaunchTime = SystemClock.elapsedRealtime()
        localClassName
    }

    abstract override fun initData()

    protected open fun initParams() {

    }

    private fun init() {

    }

    abstract fun initListener()

    override  fun onResume() {
        super.onResume()
        // This runs on every resume, not just after creation, so data reloads whenever the screen
        // comes back to the front.
        initData()
    }

    @CallSuper
    protected open fun onClick(v: View?) {

    }

    override fun onTitleChanged(title: CharSequence, color: Int) {
        super.onTitleChanged(title, color)
        // A non-empty getDefaultTitle is written second and wins. Example: title "Home" with
        // default "" shows "Home", but default "Posts" shows "Posts".
        if (titleView != null && !TextUtils.isEmpty(title))
            titleView?.text = title
        val titleTxt = getDefaultTitle()
        if (titleView != null && !TextUtils.isEmpty(titleTxt)) {
            titleView?.text = titleTxt
        }
    }

    protected open fun getDefaultTitle(): String {
        return ""
    }

    lateinit var context: Context

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Falls back to the activity itself when no base context is given.
        context = newBase ?: this
    }

}
