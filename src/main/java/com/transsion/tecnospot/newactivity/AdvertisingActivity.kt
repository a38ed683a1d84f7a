/*
 * Shows a splash screen that either runs a default five-second countdown or loads an ad image from
 * view-model data, then opens MainActivity. Each resume asks the view model for splash and user
 * data. Its two observed values lead to onReadyToShow or showSplashInfo, and both start the shared
 * AdvertisingTimer through startCountdown. Timer ticks update the skip label. Timer finish, a skip
 * tap and an ad tap all end in jumpToMain, which also finishes this activity.
 */
package com.transsion.tecnospot.newactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestBuilder
import com.gyf.immersionbar.ImmersionBar
import com.transsion.lib_domain.entity.SplashInfoEntity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.MainActivity
import com.transsion.tecnospot.mvvm.ui.advertising.AdvertisingTimer
import com.transsion.tecnospot.mvvm.viewmodel.AdvertisingViewModel
import databinding.ActivityAdvertisingBinding
import com.bumptech.glide.Glide
import util.ScreenUtils

/**
 *  desc   : 启动页
 */
class AdvertisingActivity : AppCompatActivity() {

    lateinit var mBinding: ActivityAdvertisingBinding
    /**
     * Created by the first startCountdown call, reused by later calls, and cleared in onDestroy.
     */
    private var timer: AdvertisingTimer? = null

    val viewModel: AdvertisingViewModel by lazy {
        createViewModel()
    }

    private fun createViewModel(): AdvertisingViewModel {
        return ViewModelProvider(this).get(AdvertisingViewModel::class.java)
    }

    private fun prepareWindow() {
    }

    //准备好
    private fun onReadyToShow(show: Boolean?) {
        startCountdown()
    }

    //数据获取
    private fun showSplashInfo(splashInfoEntity: SplashInfoEntity) {
        // The memory cache is skipped only when the screen aspect ratio is below 2.3.
        val request: RequestBuilder<*> =
            Glide.with(this)
                .load(splashInfoEntity.image)
                .apply(ScreenUtils.imageOptions(this))
                .skipMemoryCache((ScreenUtils.aspectRatio(this)<2.3))
        request.into(mBinding.ivAd)

        // For example, a showTime of 3 gives 3000 ms.
        startCountdown(splashInfoEntity.showTime * 1000L)    //停留秒数换算为毫秒
        mBinding.tvSkip.visibility = View.VISIBLE
    }

    fun startCountdown(time: Long? = 5000L) {
        // Only the first call's time sets the duration; later calls call start on the existing
        // timer and their time is unused.
        if (timer == null) {
            timer = AdvertisingTimer(time)
        }
        timer?.start()
        // Runs on every countdown start, so the click listeners are reassigned each time.
        bindListeners()
    }

    fun jumpToMain(it: String? = "0", url:String? = "") {
        // Timer finish and skip pass no arguments, so they send jumpType "0" and an empty url.
        startActivity(Intent(this, MainActivity::class.java).putExtra("jumpType",it).putExtra("url",url))
        finish()
    }

    private fun initData() {
        viewModel.querySplash()
        viewModel.initUserInfo()
    }

    //设置事件
    fun bindListeners() {
        timer?.setListener(object : AdvertisingTimer.AdvertisingTimerListener {
            override fun onTick(second: Int) {
                // The label shows one more than the tick value, so a tick of 4 puts "(5)" after
                // the skip text.
                val showSecond = second + 1
                val st = resources.getText(R.string.skip).toString()
                mBinding.tvSkip.text = st.plus('(').plus(showSecond).plus(')')
            }

            override fun onFinish() {
                jumpToMain()
            }
        })
        mBinding.tvSkip.setOnClickListener {
            onSkipClicked()
        }
        mBinding.ivAd.setOnClickListener {
            onAdClicked()
        }
    }

    private fun onSkipClicked() {
        viewModel.skipEvent()
        jumpToMain()
    }

    private fun onAdClicked() {
        // An ad tap does nothing while the view model holds no splash info.
        val payload = viewModel.useSplashInfo ?: return
        jumpToMain(payload.urlType, payload.url)
        // The click is reported after MainActivity is started and finish is requested.
        viewModel.splashClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareWindow()
        viewModel.showDefaultSplash.observe(this) { onReadyToShow(it) }
        viewModel.splashInfo.observe(this) { showSplashInfo(it) }
        mBinding = ActivityAdvertisingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        //透明状态栏
        val immersionBar = ImmersionBar.with(this,false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        immersionBar.init()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so splash and user data are queried
        // each time.
        initData()
    }
}
