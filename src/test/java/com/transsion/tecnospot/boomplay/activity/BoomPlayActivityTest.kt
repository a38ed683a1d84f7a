/*
 * Drives the album screen end to end against a local forum API server. The test fills the answers
 * map with JSON for the album list, each album's songs and the stream address. It opens the screen
 * through the app's link handler, then clicks through the album header, the song list, the player
 * and the music bar. MusicPlayer is shared state that outlives the activities, so stop releases it
 * before the server goes away. The shadow media player is told about the one song file that the
 * stream answer points at.
 */
package com.transsion.tecnospot.boomplay.activity

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapters.BoomPlayAdapter
import com.transsion.tecnospot.R
import com.transsion.tecnospot.boomplay.waitFor
import com.transsion.tecnospot.boomplay.MusicPlayerActivity
import com.transsion.tecnospot.boomplay.service.MusicService
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialUtil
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ui.MusicPlayer

/**
 * The album list (job 82), opened by the app's page link: the music service's albums and the first
 * one's songs load, another album's songs load when it is picked, a song opens the player already
 * playing the album from it, and the music bar pauses and plays it through the player.
 */
@RunWith(RobolectricTestRunner::class)
class BoomPlayActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Paths, with any query, mapped to the body the server answers; the test fills it after the
     * server is built.
     */
    private val answers = mutableMapOf<String, String>()
    private val server = ForumApiServer(answers)

    @Before
    fun start() {
        leaveComposeSnapshotManagerUnstarted()
        // commit writes before it returns, so the screens built below already find the local
        // server's address under apiBaseUrl.
        app.getSharedPreferences("special", 0).edit().putString("apiBaseUrl", server.baseUrl).commit()
        // Robolectric's player plays only sources it has media info for. This one lasts 180 000 ms
        // and prepares with no delay, and it is the file the stream answer names for every song.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${server.baseUrl}/song3.mp3"), ShadowMediaPlayer.MediaInfo(180_000, 0))
    }

    @After
    fun stop() {
        // Runs first, so the idle that follows handles whatever the release posts before the
        // server stops.
        MusicPlayer.release()
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private fun RecyclerView.clickAt(position: Int) {
        // A RecyclerView creates no view holders until it is measured and laid out, so the root is
        // laid out at 1080 by 1920 before the holder is looked up; a position with no holder fails
        // at !!.
        rootView.measure(0, 0)
        rootView.layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Titles of the adapter's data, in order; the header row is not in it, so data index 1 (City
     * Lights) sits at list position 2.
     */
    private fun songs(list: RecyclerView) = (list.adapter as BoomPlayAdapter).data.map { it.musicTitle }

    @Test
    fun theAlbumsLoadAndASongPlaysInThePlayerThatTheMusicBarDrives() {
        answers["/boomplay/group/items"] = """{"staticAddr":"${server.baseUrl}","data":[{"itemId":10,"itemTitle":"Top Favourites"},{"itemId":11,"itemTitle":"After Dark"}]}"""
        answers["/boomplay/group/musics?itemId=10"] = """{"staticAddr":"${server.baseUrl}","data":[{"musicId":1,"musicTitle":"Morning Walk","creator":"Tide Band"}]}"""
        answers["/boomplay/group/musics?itemId=11"] = """{"staticAddr":"${server.baseUrl}","data":[{"musicId":2,"musicTitle":"Evening Tide","creator":"Night Owls"},{"musicId":3,"musicTitle":"City Lights","creator":"Night Owls"}]}"""
        answers["/boomplay/music/stream"] = """{"url":"${server.baseUrl}/song3.mp3"}"""
        // The music service is created and bound before the screen opens.
        Robolectric.buildService(MusicService::class.java).create().bind()
        // The link names the screen by class name with isComposePage=false; it is started from the
        // application context, so its intent is read from the application's started activities.
        SpecialUtil.handleLink(app, "appnav://pages.example/?isComposePage=false&id=${BoomPlayActivity::class.java.name}")
        shadowOf(Looper.getMainLooper()).idle()
        val albums = Robolectric.buildActivity(BoomPlayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = albums.findViewById<RecyclerView>(R.id.rc_boomplay)!!
        // Album 10 comes first in the items answer, so its one song shows without any click.
        waitFor { songs(list) == listOf("Morning Walk") }

        // Header position 1 is the second album, id 11, which the itemId check below confirms went
        // out.
        albums.findViewById<RecyclerView>(R.id.rv_header)!!.clickAt(1)
        waitFor { songs(list) == listOf("Evening Tide", "City Lights") }
        assertEquals("11", server.paramsOf("/boomplay/group/musics")!!["itemId"])

        // The list's first row is the header, so the second song is at 2.
        list.clickAt(2)
        // The player is built from the intent that the song click started on the album screen.
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, shadowOf(albums).nextStartedActivity).setup().get()
        waitFor { MusicPlayer.isPlaying }
        assertEquals("City Lights", MusicPlayer.currentBean()!!.musicTitle)
        // The queue is the whole picked album in list order, with the clicked song as the current
        // one.
        assertEquals(listOf("Evening Tide", "City Lights"), MusicPlayer.musics().map { it.musicTitle })
        // The stream request names song 3, the clicked City Lights, not the album's first song.
        assertEquals("3", server.paramsOf("/boomplay/music/stream")!!["musicId"])
        player.finish()

        // With the player closed and the song still playing, the album screen's music bar becomes
        // visible.
        val bar = albums.findViewById<View>(R.id.rl_root)!!
        waitFor { bar.visibility == View.VISIBLE }
        val playButton = albums.findViewById<ImageView>(R.id.iv_music_play_control)!!
        // Each click toggles the shared player: the first pauses it and sets the
        // icon_play_control_pause image, the second plays again.
        playButton.performClick()
        assertFalse(MusicPlayer.isPlaying)
        assertEquals(R.mipmap.icon_play_control_pause, shadowOf(playButton.drawable).createdFromResId)
        playButton.performClick()
        assertTrue(MusicPlayer.isPlaying)
    }
}
