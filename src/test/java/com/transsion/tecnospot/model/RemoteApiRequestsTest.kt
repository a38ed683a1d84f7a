/*
 * Points RemoteApi at a stub forum server with canned replies per path. For each call it checks
 * the JSON body the server received, and for the user search it also checks the parsed reply.
 */
package com.transsion.tecnospot.model

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RemoteApi's calls that stood without a path (the merged RemoteApi.10 group): each reaches its path. */
@RunWith(RobolectricTestRunner::class)
class RemoteApiRequestsTest {
    /**
     * Left unclosed: each user in the search reply below appends its uid, its username and the
     * closing brace.
     */
    private val user = """{"signature":null,"regdate":null,"avatarImg":null,"badgeImg":null,"levelIcon":null"""
    private val server = ForumApiServer(mapOf(
        "/forumPlate/doNotLikeThis" to """{"code":0,"data":null}""",
        "/forumPlate/share" to """{"code":0,"data":null}""",
        "/member/getSearchUserResult" to """{"code":0,"data":[$user,"uid":3,"username":"ada"},$user,"uid":9,"username":"adam"}]}""",
    ))

    @Before
    fun start() {
        // Every RemoteApi call made in a test goes to the stub through this base URL.
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aDislikeSendsTheThread() = runBlocking {
        RemoteApi.getInstance().submitDislikePost(7)
        assertEquals(7, JSONObject(server.bodyOf("/forumPlate/doNotLikeThis")!!).getInt("tid"))
    }

    @Test
    fun aShareTheForumAcceptsReturnsWithoutError() = runBlocking {
        RemoteApi.getInstance().submitSharePost(7, "FaceBook")
        assertEquals(7, JSONObject(server.bodyOf("/forumPlate/share")!!).getInt("tid"))
    }

    @Test
    fun aSearchWithoutLoginSendsItsKeywordAndAnswersTheLastUid() = runBlocking {
        val (last, users) = RemoteApi.getInstance().searchUsersNoLogin("ada", 2, 20)
        // The last uid is 9, the uid of the final user in the reply, and the names keep the
        // reply's order.
        assertEquals(9L to listOf("ada", "adam"), last to users.map { it.userName })
        val sent = JSONObject(server.bodyOf("/member/getSearchUserResult")!!)
        // The keyword is sent as srchcont, next to page and size as given.
        assertEquals(listOf("ada", 2, 20), listOf(sent.getString("srchcont"), sent.getInt("page"), sent.getInt("size")))
    }
}
