/*
 * Drives the music player screen against a local server that hands out stream addresses.
 * Robolectric's media player shadow is told about each song address so it can play them. Each test
 * gets its own server and answers map. start stores the server as the API base in preferences and
 * registers three songs, and stop releases the player, runs queued main-thread work and stops the
 * server. Songs are queued in MusicPlayer the way the album list does it before the activity is
 * built. Tests then click controls or send broadcasts and wait on MusicPlayer's playing state and
 * the musicId the stream request carried.
 */
package com.transsion.tecnospot.boomplay

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.BoomPlayListBean
import com.transsion.tecnospot.boomplay.service.MusicService
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ui.MusicPlayer

/** Runs the main thread's due work until [condition] holds, for up to 30 s of work off it. */
fun waitFor(condition: () -> Boolean) {
    // Unlike the other files' pollers, this one asserts the condition at the end, so a timeout
    // fails at the wait itself.
    val end = System.currentTimeMillis() + 30_000
    while (!condition() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
    assertTrue(condition())
}

/**
 * The music player (job 80) and its playback service (job 81): a song picked from an album is
 * played from the address the music service gives, paused and moved on from the player screen, and
 * the notification that the service posts steers the player through NotificationReceiver.
 */
@RunWith(RobolectricTestRunner::class)
class MusicPlayerActivityTest {
    private val answers = mutableMapOf<String, String>()
    private val server = ForumApiServer(answers)
    /**
     * Declared after server because song reads server.baseUrl, and property initializers run top
     * to bottom.
     */
    private val songs = listOf(song(1, "First"), song(2, "Second"), song(3, "Third"))

    /**
     * Each song's staticAddr is the server's address and its iconMagicUrl a path under it, with
     * the id in the name.
     */
    private fun song(id: Long, title: String) = BoomPlayListBean().apply {
        musicId = id
        musicTitle = title
        creator = "The Band"
        staticAddr = server.baseUrl
        iconMagicUrl = "/cover$id.png"
    }

    private fun streams(id: Int) {
        // The answer names a file under the server. Only the addresses registered in start for ids
        // 1 to 3 are known to the media player shadow.
        answers["/boomplay/music/stream"] = """{"url":"${server.baseUrl}/song$id.mp3"}"""
    }

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // The music service's address: the app's API base (SpecialModel's "apiBaseUrl" setting).
        ApplicationProvider.getApplicationContext<android.content.Context>().getSharedPreferences("special", 0).edit()
            .putString("apiBaseUrl", server.baseUrl).commit()
        for (id in 1..3) {
            // MediaInfo(180_000, 0) gives each song a 180-second duration and no preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${server.baseUrl}/song$id.mp3"), ShadowMediaPlayer.MediaInfo(180_000, 0))
        }
    }

    @After
    fun stop() {
        // MusicPlayer keeps static state across tests, so it is released here before the next test
        // queues songs.
        MusicPlayer.release()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    /** As the album list opens a song: the album's songs queued from the one tapped, then the player. */
    private fun openSong(position: Int): MusicPlayerActivity {
        // Sets the start position and the from-list flag, clears the queue, then adds all three
        // songs; openSong(2) therefore starts at "Third".
        MusicPlayer.setCurrentPosition(position)
        MusicPlayer.setFromList(true)
        MusicPlayer.reset()
        MusicPlayer.addMusics(songs)
        val intent = Intent(ApplicationProvider.getApplicationContext(), MusicPlayerActivity::class.java)
            .putExtra("keyMusicFromList", true).putExtra("musicControlSHow", false)
        return Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()
    }

    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.tv_title)!!.text.toString()

    /**
     * Identifies the shown icon by the resource id its drawable was created from.
     */
    private fun playIcon(activity: Activity) = shadowOf(activity.findViewById<android.widget.ImageView>(R.id.iv_play)!!.drawable).createdFromResId

    @Test
    fun aSongFromTheAlbumPlaysPausesAndGoesOnToTheNext() {
        streams(1)
        val activity = openSong(0)
        // Opening the player starts MusicService as a started service.
        assertEquals(MusicService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        waitFor { MusicPlayer.isPlaying }
        assertEquals("First", title(activity))
        assertEquals("1", server.paramsOf("/boomplay/music/stream")!!["musicId"])

        activity.findViewById<android.view.View>(R.id.iv_play)!!.performClick()
        // Pause and resume take effect on the click itself: icon_music_play_pause is shown while
        // paused, and icon_music_play_resume while playing.
        assertFalse(MusicPlayer.isPlaying)
        assertEquals(R.mipmap.icon_music_play_pause, playIcon(activity))
        activity.findViewById<android.view.View>(R.id.iv_play)!!.performClick()
        assertTrue(MusicPlayer.isPlaying)
        assertEquals(R.mipmap.icon_music_play_resume, playIcon(activity))

        streams(2)
        activity.findViewById<android.view.View>(R.id.next_play)!!.performClick()
        // The title changes at once on next, while playback of song 2 only starts after its stream
        // address comes back.
        assertEquals("Second", title(activity))
        waitFor { MusicPlayer.isPlaying && server.paramsOf("/boomplay/music/stream")!!["musicId"] == "2" }
    }

    @Test
    fun pausedAndPlayedAgainWithinASecondTheProgressComesOnceASecond() {
        streams(1)
        val activity = openSong(0)
        waitFor { MusicPlayer.isPlaying }
        var ticks = 0
        // Listeners are keyed by name. This one counts every progress callback and is removed
        // again before the count is checked.
        MusicPlayer.progressListeners()["count"] = MusicPlayer.PlayProgressListener { _, _ -> ticks++ }
        activity.findViewById<android.view.View>(R.id.iv_play)!!.performClick()
        activity.findViewById<android.view.View>(R.id.iv_play)!!.performClick()
        // Runs 2.5 s of main-looper time after the quick pause and resume. 3 ticks is the count
        // expected when progress comes once a second.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        MusicPlayer.progressListeners().remove("count")
        assertEquals(3, ticks)
    }

    @Test
    fun theNotificationsButtonsReachThePlayerThroughTheReceiver() {
        // Creates and binds the service so that it posts its notification, looked for below under
        // id 1.
        Robolectric.buildService(MusicService::class.java).create().bind()
        streams(1)
        val activity = openSong(0)
        val notifications = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(NotificationManager::class.java)
        waitFor { shadowOf(notifications).getNotification(1) != null }
        // The service's notification must carry a content intent.
        assertTrue(shadowOf(notifications).getNotification(1).contentIntent != null)

        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        streams(2)
        // The broadcasts are limited to the app's package. "next" moves to song 2, each "play"
        // toggles pause and resume, and "exit" stops playback and finishes the player.
        context.sendBroadcast(Intent("next").setPackage(context.packageName))
        waitFor { MusicPlayer.isPlaying && MusicPlayer.currentBean()!!.musicTitle == "Second" }
        assertEquals("Second", title(activity))

        context.sendBroadcast(Intent("play").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MusicPlayer.isPlaying)
        assertEquals(R.mipmap.icon_music_play_pause, playIcon(activity))
        context.sendBroadcast(Intent("play").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MusicPlayer.isPlaying)

        context.sendBroadcast(Intent("exit").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MusicPlayer.isPlaying)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextAtTheLastSongGoesRoundAndAFailedAddressPlaysNothing() {
        streams(3)
        val activity = openSong(2)
        waitFor { MusicPlayer.isPlaying }
        assertEquals("Third", title(activity))
        streams(1)
        // At the last song, next wraps round to the first.
        activity.findViewById<android.view.View>(R.id.next_play)!!.performClick()
        assertEquals("First", title(activity))
        waitFor { MusicPlayer.isPlaying && server.paramsOf("/boomplay/music/stream")!!["musicId"] == "1" }

        // The music service knows no address: the song shows, and nothing plays.
        answers.clear()
        // From the first song, previous wraps back to the third. The title changes even though no
        // address comes back.
        activity.findViewById<android.view.View>(R.id.pre_play)!!.performClick()
        assertEquals("Third", title(activity))
        waitFor { server.paramsOf("/boomplay/music/stream")!!["musicId"] == "3" }
        // The request still goes out; the short sleep and idle give its empty answer time to be
        // handled before checking that nothing plays.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        assertFalse(MusicPlayer.isPlaying)
    }

    @Test
    fun thePlayerOpensStoppedWithNoSongQueued() {
        // With an empty queue, the player opens showing the pause icon, the same icon shown while
        // playback is paused.
        MusicPlayer.reset()
        val intent = Intent(ApplicationProvider.getApplicationContext(), MusicPlayerActivity::class.java)
        val activity = Robolectric.buildActivity(MusicPlayerActivity::class.java, intent).setup().get()
        assertEquals(R.mipmap.icon_music_play_pause, playIcon(activity))
    }
}
