/*
 * Seeds the local database with one finished song and one song still to fetch. It then walks from
 * the album screen, which gets no albums, into the downloads screen and checks both tabs. The
 * pending song is fetched from the local server through the stream answer's address, so the test
 * watches its row, its stored state and its file change together. Deleting the finished song is
 * confirmed through the dialog. Rows are LitePal records, so stored states are read straight from
 * the database.
 */
package com.transsion.tecnospot.boomplay.download

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import adapters.BoomPlayAdapter
import com.transsion.tecnospot.R
import com.transsion.tecnospot.boomplay.waitFor
import com.transsion.tecnospot.bean.BoomPlayListBean
import com.transsion.tecnospot.boomplay.activity.BoomPlayActivity
import com.transsion.tecnospot.leaveComposeSnapshotManagerUnstarted
import com.transsion.tecnospot.model.ForumApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The music downloads (job 83), opened from the album screen's Downloads entry: the downloaded tab
 * lists the songs kept as downloaded, the downloading tab the ones still to fetch, which it
 * fetches; a song whose download completes moves to the downloaded tab, and a deleted one leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class DownLoadMusicActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val answers = mutableMapOf<String, String>()
    private val server = ForumApiServer(answers)

    @After
    fun stop() = server.stop()

    /**
     * Saves a song record with LitePal and returns it. For state 3 it also writes a four-byte file
     * at the song's download path and records 4 of 4 bytes, and the test expects such a song in
     * the downloaded tab. A song with state 0 is expected in the downloading tab.
     */
    private fun keep(id: Long, title: String, state: Int) = BoomPlayListBean().apply {
        musicId = id
        musicTitle = title
        creator = "Harbor Band"
        downLoadState = state
        if (state == 3) {
            // The parent folders are made first because writeText does not create them.
            File(downloadUrl).apply { parentFile!!.mkdirs(); writeText("tune") }
            encryptUrl = downloadUrl
            soFarBytes = 4
            totalBytes = 4
        }
        save()
    }

    @Test
    fun aFailedAlbumLoadStillLeadsToTheDownloadsWhereAFinishedDownloadMovesTab() {
        leaveComposeSnapshotManagerUnstarted()
        app.getSharedPreferences("special", 0).edit().putString("apiBaseUrl", server.baseUrl).commit()
        keep(1, "Morning Walk", 3)
        keep(2, "Evening Tide", 0)
        // No answer is set for the album items, so that request yields no albums; the stream
        // address and the song body are all the download needs.
        answers["/boomplay/music/stream"] = """{"url":"${server.baseUrl}/song2.mp3"}"""
        answers["/song2.mp3"] = "a whole song"

        // The music service knows no albums: the screen stays empty, its Downloads entry still works.
        val albums = Robolectric.buildActivity(BoomPlayActivity::class.java).setup().get()
        // Waits only until the album request has gone out, then idles once so its answer is
        // handled before the lists are checked.
        waitFor { server.requests.any { it.first == "/boomplay/group/items" } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, (albums.findViewById<RecyclerView>(R.id.rc_boomplay)!!.adapter as BoomPlayAdapter).data.size)
        assertEquals(0, albums.findViewById<RecyclerView>(R.id.rv_header)!!.adapter!!.itemCount)
        // The Downloads entry starts the downloads screen from the album screen, so its intent is
        // that activity's next started one.
        albums.findViewById<View>(R.id.ll_download)!!.performClick()
        val downloads = Robolectric.buildActivity(DownLoadMusicActivity::class.java, shadowOf(albums).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val downloaded = downloads.downloadedFragment!!.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // At first only song 1, saved with state 3, is in the downloaded tab.
        assertEquals(1, downloaded.adapter!!.itemCount)
        val downloading = downloads.downloadingFragment!!.view!!.findViewById<LinearLayout>(R.id.ll_root)!!
        // Song 2, saved with state 0, is the downloading tab's first row.
        assertEquals("Evening Tide", downloading.getChildAt(0).findViewById<TextView>(R.id.item_name)!!.text.toString())

        // The download has ended once song 2 joins the downloaded tab: 1 + 1 = 2 rows.
        waitFor { downloads.downloadedFragment!!.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!.itemCount == 2 }
        assertEquals(3, LitePal.where("musicId = ?", "2").find(BoomPlayListBean::class.java)[0].downLoadState)
        // A bean carrying only musicId 2 gives the same path the download wrote to, and the file
        // holds the body served at /song2.mp3.
        assertEquals("a whole song", File(BoomPlayListBean().apply { musicId = 2 }.downloadUrl).readText())
        // With its only song gone, the downloading tab shows its empty view.
        assertEquals(View.VISIBLE, downloads.downloadingFragment!!.view!!.findViewById<View>(R.id.rl_empty)!!.visibility)

        // Deleting a downloaded song, once confirmed, removes its file and takes it off the tab.
        downloaded.measure(0, 0)
        downloaded.layout(0, 0, 1080, 1920)
        // The delete on row 0 opens a confirm dialog, and nothing changes until its positive
        // button is pressed.
        downloaded.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_delete)!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, downloaded.adapter!!.itemCount)
        // Song 1's record stays in the database, now with state 4, while its file is deleted.
        assertEquals(4, LitePal.where("musicId = ?", "1").find(BoomPlayListBean::class.java)[0].downLoadState)
        assertFalse(File(BoomPlayListBean().apply { musicId = 1 }.downloadUrl).exists())
    }
}
