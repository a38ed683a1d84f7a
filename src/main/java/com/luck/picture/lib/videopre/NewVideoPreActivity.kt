/*
 * Previews the first video in the selector's shared selection in a GSY player that starts playing
 * as soon as the screen is built. The back icon closes the screen. The right text posts a
 * VideoSelectEvent carrying that media on the EventBus, then closes. Lifecycle callbacks pause,
 * resume and release the player and the orientation listener.
 */
package com.luck.picture.lib.videopre

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.event.VideoSelectEvent
import com.luck.picture.lib.config.SelectorProviders
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.transsion.tecnospot.R
import logging.LogUtils
import org.greenrobot.eventbus.EventBus
import util.StatusBarHelper

class NewVideoPreActivity:AppCompatActivity() {

    private var video_player: StandardGSYVideoPlayer? = null
    var orientationUtils: OrientationUtils? = null
    private var path:String?=null
    private var localMedia: LocalMedia?=null
    private var tv_right:TextView?=null
    private var iv_back:ImageView?=null


    override fun onCreate(savedInstanceState: Bundle?) {

        val decorView = window.decorView
        val rootView: View = decorView.rootView

        // Runs before super.onCreate and setContentView, using the window's decor root rather than
        // the inflated layout.
        StatusBarHelper.setupStatusBar( this, rootView, true)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_video_pre_new)


        val rl_top=findViewById<View>(R.id.rl_top)!!
        StatusBarHelper.applyInsetsPadding( rl_top,false,true,false,false)

        // This local shadows the player field, which is only assigned later in initView.
        val video_player = findViewById<View>(R.id.video_player)!!
        StatusBarHelper.applyInsetsPadding( video_player,false,false,false,true)

        initView()

    }

    private fun initView(){
        // Needs at least one selected item; only the first is previewed and later posted.
        localMedia = SelectorProviders.getInstance().selectorConfig.selectedResult[0]
        path= localMedia?.realPath
        LogUtils.log("==path=$path")
        // Fills the player field that the lifecycle callbacks below use.
        video_player = findViewById<StandardGSYVideoPlayer>(R.id.video_player)
        //设置路径
        video_player?.setUp(path, true, "")

        //设置旋转
        orientationUtils = OrientationUtils(this, video_player)

        video_player?.backButton?.visibility = View.GONE
        video_player?.fullscreenButton?.visibility=View.GONE

        //是否可以滑动调整
        video_player?.setIsTouchWiget(true)
        video_player?.startPlayLogic()

        //设置返回键
        iv_back=findViewById(R.id.iv_back)
        iv_back?.setOnClickListener {
            finish()
        }

        tv_right=findViewById(R.id.tv_right)
        tv_right?.setOnClickListener {
            //将所选择的视频通过事件传出去
            EventBus.getDefault().post(VideoSelectEvent(localMedia!!))
            finish()
        }

    }


    override fun onBackPressed() {
        // Clears the player's callbacks before the default back handling finishes the screen.
        video_player?.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The non-null assertion relies on initView having set the field during onCreate.
        video_player!!.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        video_player!!.onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player first, then the orientation listener created in initView.
        video_player?.release()
        orientationUtils?.releaseListener()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change that reaches here swaps the back icon to icon_next.
        iv_back?.setImageResource(R.mipmap.icon_next)
    }

}
