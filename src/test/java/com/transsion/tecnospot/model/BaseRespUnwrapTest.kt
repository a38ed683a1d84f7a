/*
 * Checks how BaseResp.unwrap reads its code. Code 0 returns the data field, even when it is null.
 * Code 10001 throws NotLoginException carrying that code and message. Code 500 throws a
 * RemoteApiException that is not a NotLoginException. Data is ignored whenever the code is not 0.
 */
package com.transsion.tecnospot.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class BaseRespUnwrapTest {

    @Test
    fun codeDecidesBetweenDataNotLoginAndRemoteError() {
        assertEquals("posts", BaseResp(0, null, null, "posts", null).unwrap())
        assertNull(BaseResp<String>(0, "ok", null, null, null).unwrap())

        val notLogin = assertThrows(NotLoginException::class.java) {
            BaseResp(10001, null, "login first", "ignored", null).unwrap()
        }
        assertEquals(10001, notLogin.code)
        assertEquals("login first", notLogin.message)

        val remote = assertThrows(RemoteApiException::class.java) {
            BaseResp(500, "server busy", "other", "ignored", 1uL).unwrap()
        }
        assertFalse(remote is NotLoginException)
        assertEquals(500, remote.code)
        assertEquals("server busy", remote.message)
    }
}
