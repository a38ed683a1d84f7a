package com.transsion.xuanniao.account.model.data

import com.google.gson.Gson
import com.transsion.xuanniao.account.comm.mvpbase.BaseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorExtendTest {

    @Test
    fun limitEndIsMovedToTheDeviceClock() {
        // The server's clock runs 10 minutes ahead and the limit ends 2 minutes after its now.
        val serverNow = System.currentTimeMillis() + 600_000L
        val json = """{"code":400411,"message":"limited","errorExtend":
            {"currentTime":$serverNow,"endTime":${serverNow + 120_000L},"needCaptcha":true}}"""
        val data = Gson().fromJson(json, BaseData::class.java)

        assertEquals(400411, data.code)
        assertTrue(data.errorExtend.needCaptcha)
        val remaining = data.errorExtend.getEndTime() - System.currentTimeMillis()
        assertTrue("remaining $remaining", remaining in 110_000L..120_000L)

        // Without the server's time the end is taken as given.
        val plain = ErrorExtend().apply { endTime = 5L }
        assertEquals(5L, plain.getEndTime())
    }
}
