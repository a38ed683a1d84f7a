/*
 * Bound service that owns the media session and builds the music notification. onCreate registers
 * the service with MusicPlayer, and each onBind replaces the MediaSessionCompat; unbinding or
 * removing the task releases MusicPlayer. showNotification builds RemoteViews whose buttons send
 * broadcasts to NotificationReceiver, fills in the current track and starts a Glide load. The
 * notification is posted later, either by ImageTarget on success or by ImageLoadListener on
 * failure, through postNotification, which also broadcasts a PlayProgressEvent. syncPlayState
 * mirrors MusicPlayer's playing flag and position onto the session.
 */
package com.transsion.tecnospot.boomplay.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.widget.RemoteViews
import org.greenrobot.eventbus.EventBus
import com.bumptech.glide.request.RequestOptions
import com.transsion.tecnospot.R
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.boomplay.MusicPlayerActivity
import com.transsion.tecnospot.utils.UrlUtils
import events.PlayProgressEvent
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import logging.LogUtils
import notification.NotificationHelper
import notification.NotificationStyle
import ui.MusicPlayer

class MusicService: Service(),AudioManager.OnAudioFocusChangeListener {

    /**
     * Every onBind returns this binder, and LocalBinder hands a client in the same process the
     * service instance directly.
     */
    var binder = LocalBinder()
    /**
     * The session is created only in onBind, so every other use first checks isInitialized.
     */
    lateinit var mediaSession: MediaSessionCompat

    inner class LocalBinder : Binder() {
        fun getService(): MusicService {
            return this@MusicService
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        //注册一个多媒体session
        if (::mediaSession.isInitialized) mediaSession.release()
        mediaSession = MediaSessionCompat(baseContext, "TECNO SPOT")
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        MusicPlayer.release()
        // The base implementation returns false, so onRebind is not requested for later binds.
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.log("MusicService onCreate")
        // MusicPlayer gets a reference to this service as soon as it is created.
        MusicPlayer.service = this
    }

    override fun onDestroy() {
        if (::mediaSession.isInitialized) mediaSession.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after killing it, in which case a
        // null intent may be delivered.
        return START_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Swiping the app out of recents releases the player but does not stop the service itself.
        MusicPlayer.release()
    }

    /** Brings the media session's playback state (playing or paused, and where) in line with the player. */
    fun syncPlayState() {
        // Before the first bind there is no session, so this is a no-op.
        if (!::mediaSession.isInitialized) return
        // Any state other than playing, including a player that has never started, is reported as
        // paused.
        val state = if (MusicPlayer.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
        // The position comes from MusicPlayer, and a speed of 1f means normal playback.
        mediaSession.setPlaybackState(PlaybackStateCompat.Builder().setState(state, MusicPlayer.position(), 1f).build())
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are only logged, and playback is neither paused nor ducked.
        LogUtils.log("=focusChange===="+focusChange)
    }

    fun showNotification() {
        // Without an application context, nothing is built or posted.
        if (MyApp.getInstance().context == null) {
            return
        }
        val musicNotificationRemoteViews = RemoteViews(
            MyApp.getInstance().context.packageName,
            R.layout.music_notification
        )

        // setPackage limits the broadcast to this app's package, where NotificationReceiver
        // handles the "previous" action.
        val preIntent = Intent("previous").setPackage(MyApp.getInstance().context.packageName)
        // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
        // passed there and no flags on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //第四个参数设置为PendingIntent.FLAG_IMMUTABLE,适配Android12
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_pre, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    preIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_pre, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    preIntent,
                    0
                )
            )
        }




        val playIntent = Intent("play").setPackage(MyApp.getInstance().context.packageName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //第四个参数设置为PendingIntent.FLAG_IMMUTABLE,适配Android12
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_play, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    playIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_play, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    playIntent,
                    0
                )
            )
        }
        val nextIntent = Intent("next").setPackage(MyApp.getInstance().context.packageName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //第四个参数设置为PendingIntent.FLAG_IMMUTABLE,适配Android12
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_next, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    nextIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_next, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    nextIntent,
                    0
                )
            )
        }

        // The close button sends "exit", which makes the receiver release the player.
        val closeIntent = Intent("exit").setPackage(MyApp.getInstance().context.packageName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { //第四个参数设置为PendingIntent.FLAG_IMMUTABLE,适配Android12
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_close, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    closeIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else {
            musicNotificationRemoteViews.setOnClickPendingIntent(
                R.id.iv_close, PendingIntent.getBroadcast(
                    MyApp.getInstance().context,
                    0,
                    closeIntent,
                    0
                )
            )
        }



    
        val currentMusic = MusicPlayer.currentBean()
        // With no current track, the RemoteViews are dropped and no notification is posted.
        currentMusic?.let {
            musicNotificationRemoteViews.setTextViewText(R.id.tv_music_name, it.musicTitle)
            musicNotificationRemoteViews.setTextViewText(R.id.tv_author_name, it.creator)

            // The icon shows the state when the notification is built; a tap on iv_play re-reads
            // MusicPlayer.isPlaying.
            if (MusicPlayer.isPlaying) {
                // While playing, the stop icon is shown, because a tap would pause.
                musicNotificationRemoteViews.setImageViewResource(
                    R.id.iv_play, R.mipmap.icon_play_music_notification_stop
                )
            } else {
                musicNotificationRemoteViews.setImageViewResource(
                    R.id.iv_play, R.mipmap.icon_play_music_notification_play
                )
            }

            var albumUrl: String = it.staticAddr + it.iconMagicUrl
            // An empty URL, or one without a dot, is passed to Glide unchanged; any other URL is
            // rewritten by UrlUtils.changeSongHeadAddress with "_80_80".
            if (!TextUtils.isEmpty(albumUrl) && albumUrl.contains(".")) {
                albumUrl = UrlUtils.changeSongHeadAddress(albumUrl, "_80_80")
            }


            // The listener and the target share the same RemoteViews, so whichever path runs posts
            // the notification with its texts and icons already set.
            Glide.with(MyApp.getInstance().context)
                .asBitmap()
                .load(albumUrl)
                .listener(ImageLoadListener(musicNotificationRemoteViews, this))
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(
                    ImageTarget(
                        musicNotificationRemoteViews,
                        this
                    )
                )
        }
    }

    fun postNotification(
        remoteViews: RemoteViews,
        bigRemoteViews: RemoteViews,
        bitmap: Bitmap
    ) {
        // Tapping the notification body opens MusicPlayerActivity with keyMusicFromList set to
        // false. FLAG_ACTIVITY_NEW_TASK is needed because the start does not come from an
        // activity.
        val intent = Intent(MyApp.getInstance().context, MusicPlayerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(
            "keyMusicFromList", false
        )

        //PendingIntent.FLAG_IMMUTABLE 适配Android12
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                MyApp.getInstance().context,
                3,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )!!
        } else {
            PendingIntent.getActivity(
                MyApp.getInstance().context,
                3,
                intent,
                0
            )!!
        }

        val builder = NotificationHelper(
            MyApp.getInstance().context,
            "Tecno_Spot"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later, vibration is turned off on the helper's channel.
            builder.getChannel().enableVibration(false)
        }
        val mediaStyle = NotificationStyle()
        // FLAG_ONLY_ALERT_ONCE stops each repost, such as the one after the image load, from
        // alerting again, and FLAG_NO_CLEAR keeps the notification from being removed by
        // clear-all.
        mediaStyle.addFlag(Notification.FLAG_ONLY_ALERT_ONCE)
        mediaStyle.addFlag(Notification.FLAG_NO_CLEAR)
        mediaStyle.setContentIntent(pendingIntent)
        mediaStyle.setContentView(remoteViews)
        mediaStyle.setBigContentView(bigRemoteViews)
        builder.setStyle(mediaStyle)
        builder.show(
            1,
            MyApp.getInstance().context.getString(R.string.app_name),
            "Close",
            R.mipmap.tecno_logo_notification,
            remoteViews,
            bitmap
        )
        // After posting, a PlayProgressEvent carries true as its first argument, followed by the
        // current playing flag, position and duration.
        val musicPlayer = MusicPlayer
        EventBus
            .getDefault()
            .post(
                PlayProgressEvent(
                    true,
                    musicPlayer.isPlaying,
                    musicPlayer.position(),
                    musicPlayer.duration()
                )
            )
    }

}
