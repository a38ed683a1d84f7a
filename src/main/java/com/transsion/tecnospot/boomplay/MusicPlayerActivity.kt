/*
 * Shows the track that MusicPlayer reports as current, with its title, creator, album art and
 * blurred background, plus a seek bar, time labels and controls for play, mode, next, previous,
 * queue and download. onCreate builds the binding, starts MusicService, subscribes to EventBus and
 * posts a PlayerRefreshEvent. initData wires the controls, registers a progress listener and
 * either starts playback or only redraws the paused progress. Playback progress arrives through
 * the listener stored in MusicPlayer.progressListeners(), and EventBus events update the icons or
 * close the screen. Local LitePal rows for the current musicId decide whether the download icon
 * shows, and the companion seek fields are shared by every instance.
 */
package com.transsion.tecnospot.boomplay

import com.transsion.tecnospot.utils.NetworkConfig
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import events.DownloadCompleteEvent
import events.PlaybackControlEvent
import events.PlaybackStateEvent
import events.PlayListChangedEvent
import events.PlayerRefreshEvent
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.BoomPlayListBean
import com.transsion.tecnospot.boomplay.service.MusicService
import com.transsion.tecnospot.utils.TimeUtils
import com.transsion.tecnospot.utils.UrlUtils
import com.transsion.tecnospot.utils.UserUtils
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal
import pi.PlayQueueDialog
import logging.LogUtils
import ui.DownloadManagerHolder
import ui.MusicPlayer
import xo.DeviceUtil
import xo.ImageUtil
import common.ToastUtils
import zi.MusicPlayBinding

/**
 * Every registered view sends its clicks to onClick, which branches on the view id.
 */
class MusicPlayerActivity : TECNOBaseActivity() ,View.OnClickListener {
    private lateinit var binding: MusicPlayBinding
    /**
     * Read from the "keyMusicFromList" intent extra in initData.
     */
    private var isFromList = false
    private var showControl = false
    /**
     * True when the activity is rebuilt from saved state, because onSaveInstanceState always
     * stores true, or after onWindowLayoutInfoAccept. While true, initData skips starting playback
     * and only redraws progress.
     */
    private var isScreenChanged = false
    /**
     * Last formatted position written to the seek bar. The bar's progress is only set when this
     * still reads "00:00" or the newly formatted time differs from it; the time label is updated
     * on every call anyway.
     */
    var currentTimeText="00:00"
    /**
     * Kept so onDestroy removes the shared map entry only while it is still this instance's
     * listener.
     */
    private var progressListener: MusicPlayer.PlayProgressListener? = null

    companion object{
        /**
         * Shared by every instance. onProgressChanged sets seekPending from fromUser and
         * seekPosition from progress, so the value seen at release comes from the last progress
         * change.
         */
        var seekPending:Boolean? = false
        var seekPosition = 0
    }


    /**
     * 设置模糊的蒙版
     */
    fun setBlurredCover(drawable: Drawable?, blur: Boolean?) {
        // True means the drawable is already blurred and is set directly; false or null hands it
        // to ImageUtil.
        if (blur == true) {
            binding.ivBlurBg.setImageDrawable(drawable)
        } else {
            ImageUtil.setDrawable(binding.ivBlurBg, drawable)
        }
    }

    fun updateMusicInfo(
        boomPlayMusicBean: BoomPlayListBean,
    ) {
        binding.tvCreator.text = boomPlayMusicBean.creator
        binding.tvTitle.text = boomPlayMusicBean.musicTitle
        // Expand devices ask getLastUrl for the "_464_464" variant, all other devices for
        // "_320_320".
        val url = if (DeviceUtil.isExpandDevice()) {
            boomPlayMusicBean.getLastUrl("_464_464")
        } else {
            boomPlayMusicBean.getLastUrl("_320_320")
        }
        // Loads as a Bitmap so the same image can be shown and blurred. On failure the default
        // album icon is shown and the background keeps its earlier image.
        Glide
            .with(this)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    binding.ivAlbum.setImageResource(R.mipmap.icon_music_album)
                    LogUtils.log("load failed")
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    binding.ivAlbum.setImageBitmap(resource)
                    // Blurs with radius 10 and passes true, so setBlurredCover sets the result
                    // directly.
                    val bitmap =
                        UrlUtils.blur(resource, 10)
                    setBlurredCover(bitmap, true)
                    LogUtils.log("load success")
                }
            })
    }


    override fun isViewBindingActivity(): Boolean {
        return true
    }

    override fun getTitleText(): String? {
        return ""
    }

    override fun getLayoutId(): Int {
        LogUtils.log("getLayoutId")
        return if (DeviceUtil.isExpandDevice()) {
            R.layout.activity_music_play_expand
        } else {
            R.layout.activity_music_play
        }
    }

    override fun initView() {

    }


    override fun initStatusBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be built before setContentView and before any other method here touches
        // the lateinit field.
        binding = MusicPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.viewBindingInit()
        if (savedInstanceState != null) {
            // Any recreation from saved state counts as a screen change, since the stored value is
            // always true.
            isScreenChanged = savedInstanceState.getBoolean("isScreenChange", false)
        }
        startService(Intent(this, MusicService::class.java))
        setStatusBarLightMode(this)
        // Registration comes before the PlayerRefreshEvent post, so this subscriber is already in
        // place when the event goes out.
        EventBus.getDefault().register(this)
        EventBus.getDefault().post(PlayerRefreshEvent())
    }

    override fun initData() {
        isFromList = intent.getBooleanExtra("keyMusicFromList", false)
        showControl = intent.getBooleanExtra("musicControlSHow", false)

        binding.ivPlay.setOnClickListener(this)
        binding.flDownload.setOnClickListener(this)
        binding.playMode.setOnClickListener(this)

        binding.nextPlay.setOnClickListener(this)
        binding.prePlay.setOnClickListener(this)
        binding.playQueue.setOnClickListener(this)
        // The seek bar only records position while dragging; the actual seek happens in
        // onStopTrackingTouch.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekPending = fromUser
                seekPosition = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Seeks only if the last progress change came from the user. When paused, it also
            // resumes with setPlaying(true) and switches to the resume icon. Both paths refresh
            // the notification, and the flag is cleared afterwards.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if(seekPending==true){
                    val controller = MusicPlayer

                    if (controller.isPlaying) {
                        controller.getPlayer()?.seekTo(seekPosition)
                        controller.updateNotification()
                    } else {
                        controller.getPlayer()?.seekTo(seekPosition)
                        controller.setPlaying(true)
                        binding.ivPlay.setImageResource(R.mipmap.icon_music_play_resume)

                        controller.updateNotification()
                    }
                    seekPending=false
                }
            }
        })


        // Registered before any playback starts below, so the first progress callbacks reach this
        // screen.
        registerProgressListener()

        val controller = MusicPlayer
        val bean = controller.currentBean()
        if (bean != null) {
            updateMusicInfo(bean)
        }

        // From the list with showControl it calls playCurrent; from the list without it, it
        // requests a URL that PlayUrlCallback then plays. Not from the list, or after a screen
        // change, it only redraws the paused progress.
        if (!isScreenChanged) {
            if (isFromList) {
                if (showControl) {
                    // 恢复控制/直接播放
                    MusicPlayer.playCurrent()
                } else {
                    // 获取 URL 并传入 PlayUrlCallback
                    controller.requestPlayUrl(PlayUrlCallback())
                }
            }else{
                updateProgressUi()
            }
        } else {
            updateProgressUi()
        }

        // The icon follows isPlaying. When paused after a screen change, the notification is
        // refreshed too.
        if (controller.isPlaying) {
            binding.ivPlay.setImageResource(R.mipmap.icon_music_play_resume)
        } else {
            binding.ivPlay.setImageResource(R.mipmap.icon_music_play_pause)

            if (isScreenChanged) {
                controller.updateNotification()
            }
        }
        // With no current bean there is no row to look up. Without wildcards the LIKE only matches
        // rows whose musicId text equals this id, and only the first row is checked.
        val playListBeanS =
            if (bean == null) null else LitePal
                .where("musicId like ?", bean.musicId.toString())
                .find(BoomPlayListBean::class.java)

        // If a row is found, the icon shows only while that row's download is incomplete; with no
        // row, the icon is visible.
        if(playListBeanS!=null&&playListBeanS.isNotEmpty()){

            if(isDownloadIncomplete(playListBeanS[0])){
                binding.ivDownload.visibility = View.VISIBLE
            }else{
                binding.ivDownload.visibility = View.INVISIBLE
            }

        }else{
            binding.ivDownload.visibility = View.VISIBLE
        }
    }

    /**
     * An empty downloadUrl counts as incomplete. Otherwise, with totalBytes 5000, soFarBytes 5000
     * gives false and 4999 gives true; totalBytes 0 gives true whatever soFarBytes is.
     */
    fun isDownloadIncomplete(bean: BoomPlayListBean): Boolean {
        return if (TextUtils.isEmpty(bean.downloadUrl)) {
            true
        } else {
            bean.totalBytes <= 0 || bean.soFarBytes < bean.totalBytes
        }
    }

    /**
     * The key is the class name, so a later instance overwrites an earlier one's entry. Each
     * callback sets the resume icon, sets the seek bar max to the duration and updates both time
     * labels.
     */
    fun registerProgressListener() {
        MusicPlayer
            .progressListeners()[MusicPlayerActivity::class.java.toString()] =
            MusicPlayer.PlayProgressListener { currentPosition, duration ->
                binding.ivPlay.setImageResource(R.mipmap.icon_music_play_resume)

                binding.seekBar.max = duration.toString().toInt()
                if(TextUtils.equals(currentTimeText,"00:00")||!TextUtils.equals(TimeUtils.formatTime(currentPosition),currentTimeText))
                {
                    binding.seekBar.progress =("" + currentPosition).toInt()
                    currentTimeText = TimeUtils.formatTime(currentPosition)
                }
                binding.tvCurrentTime.text = TimeUtils.formatTime(currentPosition)
                binding.tvTotalTime.text = TimeUtils.formatTime(duration)


            }
        // Reads the stored entry back so onDestroy can compare it by identity.
        progressListener = MusicPlayer.progressListeners()[MusicPlayerActivity::class.java.toString()]
    }

    /**
     * A nested class, not inner, so it holds no reference to the activity; it only passes the URL
     * to playUrl.
     */
    class PlayUrlCallback : MusicPlayer.PlayUrlListener {
        override fun onUrlReady(url: String) {
            val controller = MusicPlayer
            controller.playUrl(url)

        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_play) {
            val controller = MusicPlayer
            // The icon is picked from the state after the toggle.
            controller.setPlaying(!controller.isPlaying)
            binding.ivPlay.setImageResource(if (controller.isPlaying) R.mipmap.icon_music_play_resume else R.mipmap.icon_music_play_pause)
            controller.updateNotification()
        } else if (v?.id == R.id.fl_download) {
            // checkNetwork only shows a toast; the login check runs whether or not there is a
            // connection. Without a login, the app-wide callback starts the download on this
            // activity later.
            checkNetwork()
            if (UserUtils.checkLogin(this, true)) {
                this.startDownloadIfNeeded()
            }else{
                MyApp.getInstance().setLoginCallback {
                    this@MusicPlayerActivity.startDownloadIfNeeded()
                }
            }

        } else if (v?.id == R.id.play_mode) {
            checkNetwork()
            val controller = MusicPlayer
            // 0: 列表循环, 1: 随机, 2: 单曲
            when (controller.playMode()) {
                0 -> {

                    controller.setPlayMode(1)
                    binding.playMode.setImageResource(R.mipmap.icon_music_playmode_random)

                }

                1 -> {
                    controller.setPlayMode(2)
                    binding.playMode.setImageResource(R.mipmap.icon_music_playmode_single)

                }

                else -> {
                    controller.setPlayMode(0)
                    binding.playMode.setImageResource(R.mipmap.icon_music_playmode_recycler)

                }
            }

        } else if (v?.id == R.id.next_play) {
            checkNetwork()
            // Runs only when connected. The event carries true for next; updateDownloadIndicator
            // then reads whichever bean is current right after the post.
            if (NetworkConfig.isConnected()) {
                LogUtils.log("==")
                EventBus.getDefault().post(PlaybackControlEvent(true))
                updateDownloadIndicator()
            }
        } else if (v?.id == R.id.pre_play) {
            checkNetwork()
            if (NetworkConfig.isConnected()) {
                LogUtils.log("==")
                // false asks for the previous track.
                EventBus.getDefault().post(PlaybackControlEvent(false))
                updateDownloadIndicator()
            }
        } else if (v?.id == R.id.play_queue) {
            checkNetwork()

            // A new dialog is built on each click. Both callbacks reload the track info from
            // currentBean, and a selection also shows the resume icon.
            val PlayQueueDialog = PlayQueueDialog(this@MusicPlayerActivity)
            PlayQueueDialog.setOnShow {// 显示时更新当前音乐信息
                val currentBean = MusicPlayer.currentBean()
                if (currentBean != null) {
                    updateMusicInfo(currentBean)
                }
            }
            PlayQueueDialog.setOnItemSelected {
                // 更新当前播放音乐信息
                val currentBean = MusicPlayer.currentBean()
                if (currentBean != null) {
                    updateMusicInfo(currentBean)
                }
                binding.ivPlay.setImageResource(R.mipmap.icon_music_play_resume)

            }
            PlayQueueDialog.show()
        }


    }

    fun checkNetwork() {
        // Only shows a toast; it neither returns a result nor stops the caller.
        if (!NetworkConfig.isConnected()) {
            ToastUtils.show(this@MusicPlayerActivity, getString(R.string.net_error))
        }
    }

    /**
     * 屏幕兼容相关
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resets the back icon on every configuration change.
        binding.ivBack.setImageResource(R.mipmap.back_white)

    }

    /**
     * 窗口布局变化后标记为屏幕已切换
     */
    override fun onWindowLayoutInfoAccept(isSeparating: Boolean) {

        super.onWindowLayoutInfoAccept(isSeparating)

        // Later initData runs treat the screen as switched and do not restart playback.
        isScreenChanged = true
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        LogUtils.log("===onRestoreInstanceState==" + DeviceUtil.isExpandDevice())

        val config: Configuration = resources.configuration
        val orientation = config.orientation

    }

    /**
     * 屏幕兼容
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "isFromList",
            isFromList
        )
        outState.putBoolean("isShow", showControl)
        // Always true, which is what onCreate reads back as isScreenChanged.
        outState.putBoolean("isScreenChange", true)
    }

    /**
     * Hides the download icon when a download finishes for the track on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(boomPlayMusicBean: DownloadCompleteEvent) {
        LogUtils.log("===接收到下载完的音乐=" + boomPlayMusicBean.musicId)
        // With no current bean nothing changes. Only a download of the track on screen hides the
        // icon.
        if (boomPlayMusicBean.musicId == MusicPlayer.currentBean()?.musicId) {
            binding.ivDownload.visibility = View.INVISIBLE
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(boomPlayMusicBean: PlaybackStateEvent) {
        // A stop closes this screen; any other state shows the pause icon.
        if(boomPlayMusicBean.isStop){
            this@MusicPlayerActivity.finish()
        }else{
            binding.ivPlay.setImageResource(R.mipmap.icon_music_play_pause)
        }

        LogUtils.log(
            "=StopMusicEvent===")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(boomPlayMusicBean: PlayListChangedEvent) {
        // With no current bean nothing changes; otherwise the info is reloaded and the resume icon
        // shown.
        val currentBean = MusicPlayer.currentBean()
        if (currentBean != null) {
            updateMusicInfo(currentBean)
            binding.ivPlay.setImageResource(R.mipmap.icon_music_play_resume)

        }
    }

    /**
     * Needs a connection first. The current bean must be present, because the !! throws if there
     * is none.
     */
    fun startDownloadIfNeeded() {
        if (!NetworkConfig.isConnected()) {
            ToastUtils.show(this@MusicPlayerActivity, getString(R.string.net_error))
            return
        }
        val bean = MusicPlayer.currentBean()!!
        val playListBeanS =
            LitePal
                .where("musicId like ?", bean.musicId.toString())
                .find(BoomPlayListBean::class.java)

        // A row with a complete download leaves everything as is. An incomplete row or no row sets
        // downLoadState to 0, saves the bean, starts the download by musicId and shows a toast.
        if(playListBeanS!=null&&playListBeanS.isNotEmpty()){

            if(isDownloadIncomplete(playListBeanS[0])){
                bean.downLoadState=0
                bean.save()
                //下载
                DownloadManagerHolder.manager.downloadMusic(bean.musicId)
                ToastUtils.show(this@MusicPlayerActivity, getString(R.string.downloading) + "...")
            }

        }else{
            bean.downLoadState=0
            bean.save()
            //下载
            DownloadManagerHolder.manager.downloadMusic(bean.musicId)
            ToastUtils.show(this@MusicPlayerActivity, getString(R.string.downloading) + "...")
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener entry is removed only if it is identical to this instance's, so a newer
        // instance that took the same key keeps its listener.
        EventBus.getDefault().unregister(this)
        val listenerKey = MusicPlayerActivity::class.java.toString()
        if (progressListener != null && MusicPlayer.progressListeners()[listenerKey] === progressListener) {
            MusicPlayer.progressListeners().remove(listenerKey)
        }
    }

    /**
     * Uses the stored downLoadState rather than byte counts: 0 shows the icon, any other value
     * hides it, and no row shows it. With no current bean the icon is left unchanged.
     */
    fun updateDownloadIndicator() {
        val bean = MusicPlayer.currentBean()
        if (bean != null) {
            val playListBeanS =
                LitePal.where("musicId like ?", bean.musicId.toString()).find(
                    BoomPlayListBean::class.java
                )
            if (playListBeanS != null && playListBeanS.isNotEmpty()) {
                if (playListBeanS[0].downLoadState == 0) {
                    binding.ivDownload.visibility = View.VISIBLE
                } else {
                    binding.ivDownload.visibility = View.INVISIBLE
                }
            } else {
                binding.ivDownload.visibility = View.VISIBLE
            }
        }
    }
    fun updateProgressUi() {
        val controller = MusicPlayer
        // Only acts while paused with a position and duration above 0; during playback the
        // progress listener draws these views.
        if (!controller.isPlaying && controller.position()>0 && controller.duration()>0) {
            val currentPosition =
                controller.position()
            val duration =
                controller.duration()
            binding.seekBar.max = duration.toString().toInt()
            if(TextUtils.equals(currentTimeText,"00:00")||!TextUtils.equals(TimeUtils.formatTime(currentPosition),currentTimeText))
            {
                binding.seekBar.progress =("" + currentPosition).toInt()
                currentTimeText = TimeUtils.formatTime(currentPosition)
            }
            binding.tvCurrentTime.text = TimeUtils.formatTime(currentPosition)
            binding.tvTotalTime.text = TimeUtils.formatTime(duration)

        }
    }


}
