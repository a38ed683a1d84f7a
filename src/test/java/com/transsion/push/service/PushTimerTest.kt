/*
 * Drives the push SDK's alarm under Robolectric. After init and one received data message, the
 * single scheduled alarm is fired, and the PushIntentService work it starts is checked by its
 * service_type extra. A second firing within the interval must start nothing. Running the kept
 * work against a local push service then checks three things: the sync carries the stored client
 * id, its answer re-arms the alarm, and the report lists message 11.
 */
package com.transsion.push.service

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.transsion.push.PushManager
import com.transsion.push.broadcast.FCMMessageService
import com.transsion.push.broadcast.TimerBroadcastReceiver
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 181: the push alarm starts the config sync and the tracker report, and the sync re-arms it. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.push.sandbox.timer"])
class PushTimerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The sync answer's check_interval of 1800 s is expected back as the alarm's new interval in
     * milliseconds.
     */
    private val server = PushApiServer(mapOf(
        "/push/sync" to """{"check_interval":1800,"upload_interval":9000}""",
        "/push/report" to "{}",
    ))

    @After
    fun stop() = server.stop()

    @Test
    fun theAlarmStartsTheSyncAndTheReportOnceAnIntervalAndTheSyncReArmsIt() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        PushManager.getInstance().init(app)
        // A message arrives; its receipt is kept for the tracker report.
        Robolectric.buildService(FCMMessageService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("tcm_msg_id", "11"); putString("tcm_msg_type", "2"); putString("tcm_msg_pkg", "p1")
        }))
        // Drops the work that the message started, so only what the alarm starts is seen below.
        shadowOf(app).clearStartedServices()

        val alarm = alarms.scheduledAlarms.single()
        // Fifteen minutes, before any sync has answered.
        assertEquals(900_000L, alarm.intervalMs)
        assertEquals(TimerBroadcastReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        alarms.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every started service, in the order they were started.
        val work = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertEquals(listOf("sync_config", "report_tracker"), work.map { it.getStringExtra("service_type") })

        // Within the interval the next alarm starts nothing.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedService)

        val service = Robolectric.buildService(PushIntentService::class.java).create().get()
        work.forEach { service.onHandleIntent(it) }
        // Requests are taken in arrival order: here the sync, then the report.
        val (syncPath, sync) = server.next()!!
        assertEquals("/push/sync", syncPath)
        assertEquals(app.getSharedPreferences("tpush_client", Context.MODE_PRIVATE).getString("client_id", null),
            JSONObject(sync).getString("client_id"))
        // 1800 s from the sync's answer, times 1000.
        assertEquals(1_800_000L, alarms.scheduledAlarms.single().intervalMs)
        val (reportPath, report) = server.next()!!
        assertEquals("/push/report", reportPath)
        // The report is a JSON array; its first object is the receipt of message 11 from above.
        assertEquals(11L, JSONArray(report).getJSONObject(0).getLong("msg_id"))
    }
}
