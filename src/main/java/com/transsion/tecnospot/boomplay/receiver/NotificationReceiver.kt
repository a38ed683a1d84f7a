/*
 * Turns taps on the music notification's buttons into playback commands. onReceive matches the
 * intent action string ("previous", "next", "play" or "exit"), and each branch posts an EventBus
 * event; exit also releases MusicPlayer first. The receiver keeps no state of its own, and
 * whichever subscribers receive these events do the actual work.
 */
package com.transsion.tecnospot.boomplay.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.greenrobot.eventbus.EventBus
import events.PlayMusicEvent
import events.PlaybackControlEvent
import events.PlaybackStateEvent
import logging.LogUtils
import ui.MusicPlayer

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.log("===NotificationReceiver=onReceive=")
        // A null intent, or an action other than these four, falls through with no effect.
        when(intent?.action){
            "previous"->{//上一首
                prevNextSong(false,context!!)
            }
            "next"->{//下一首
                prevNextSong(true,context!!)
            }
            "play"->{//播放暂停
                // The toggle reads MusicPlayer.isPlaying at the moment of the tap, not the icon
                // the notification was built with.
                if (MusicPlayer.isPlaying) {
                    //播放中->暂停
                    pauseMusic()
                } else {
                    playMusic()
                }
            }
            "exit"->{
                //退出
                exitApplication()
            }
        }

    }

    fun exitApplication() {
        LogUtils.log("NotificationReceiver exitApplication ")
        MusicPlayer.release()
        // Exit is signalled with PlaybackStateEvent(true). It is sent after MusicPlayer has
        // already been released.
        EventBus.getDefault().post(PlaybackStateEvent(true))
    }


    fun pauseMusic() {
        LogUtils.log("NotificationReceiver pauseMusic ")
        // Pause uses the same event type as exit, but with false, so subscribers must check the
        // flag to tell a pause from an exit.
        EventBus.getDefault().post(PlaybackStateEvent(false))
    }

    fun playMusic() {
        LogUtils.log("NotificationReceiver playMusic ")
        EventBus.getDefault().post(PlayMusicEvent())
    }

    fun prevNextSong(isPlayNext: Boolean, context: Context) {
        // isPlayNext is true for the next track and false for the previous one.
        EventBus.getDefault().post(PlaybackControlEvent(isPlayNext))
        LogUtils.log("NotificationReceiver prevNextSong ")
    }



}
