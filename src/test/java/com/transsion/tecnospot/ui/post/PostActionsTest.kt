/*
 * Checks the post page's favourite and like actions, and the comment like, against a stub forum
 * server under Robolectric. Each test first calls signedIn, which starts a ForumApiServer that
 * answers the sign-in paths plus the test's own paths, points SpecialModel's API base URL at it
 * and replaces the PalmID singleton with one holding a SignedInAccount; stop undoes this after
 * every test. Post tests load a PostDetailPageModel for thread 1001 before acting, then assert on
 * the request body and headers the server recorded and on the model's updated postDetail.
 */
package com.transsion.tecnospot.ui.post

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.palmsdk.PalmID
import com.transsion.palmsdk.SignedInAccount
import com.transsion.tecnospot.model.ForumApiServer
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 45/46's actions on a post page: favouriting and liking the post and liking a comment reach the forum for the signed-in member. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.transsion.tecnospot.ui.post.actions"])
class PostActionsTest {
    /**
     * Set by signedIn and stopped in stop; every test here calls signedIn, so stop never meets an
     * uninitialized lateinit.
     */
    private lateinit var server: ForumApiServer


    /**
     * The three sign-in answers come first and the test's pairs are added with map plus, so a pair
     * naming one of those paths replaces its answer.
     */
    private fun signedIn(vararg answers: Pair<String, String>) {
        server = ForumApiServer(
            mapOf(
                "/member/loginToApp" to """{"code":0,"data":{"tspotToken":"tok-1","mallToken":"m-1"}}""",
                "/member/getMemberInfo" to """{"code":0,"data":{"uid":42,"username":"ada"}}""",
                "/mall/userInfo/levelList" to """{"code":0,"data":[]}""",
            ) + answers
        )
        SpecialModel.getInstance().apiBaseUrl = server.baseUrl
        // Clears PalmID's private static sInstance by reflection, so no instance from an earlier
        // test is in place when createInstance runs below.
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Resets the lazy holder of the login model as well, so nothing from an earlier sign-in is
        // reused.
        TecnoIdLoginModel.lazyInstance.reset()
        PalmID.createInstance(ApplicationProvider.getApplicationContext<Context>(), PalmAuthParam.Builder().build(), SignedInAccount())
    }

    // The next tests find no member signed in.
    @After
    fun stop() {
        server.stop()
        PalmID::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        TecnoIdLoginModel.lazyInstance.reset()
    }

    @Test
    fun favouritingAPostSendsItsIdAndTheDirection() = runBlocking {
        signedIn(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":{"tid":1001,"pid":1,"fid":2,"authorId":501,"author":"Ada","threadType":1,"views":120,"createTime":1765900000,"subject":"Battery tips","message":"Dark mode.","isFavorite":false,"favTimes":3}}""",
            "/forumPlate/favtimesPlate" to """{"code":0,"data":true}""",
        )
        // postDetail must be loaded before acting, because the action is given a value read from
        // it and the assertions read isFavorite and favTimes back from it.
        val model = PostDetailPageModel(1001L, null)
        model.loadPostDetail(true)

        // The loaded post is not a favourite, so false is passed and the body carries delete 0; on
        // success the detail flips to favourite and favTimes goes from 3 to 4.
        assertTrue(model.addToFavorite(model.postDetail.valueOrNull!!.isFavorite))
        assertEquals("""{"tid":1001,"delete":0}""", server.bodyOf("/forumPlate/favtimesPlate"))
        // The expected header value access-1 appears in none of the served answers.
        assertEquals("access-1", server.headersOf("/forumPlate/favtimesPlate")["accesstoken"])
        assertTrue(model.postDetail.valueOrNull!!.isFavorite)
        assertEquals(4, model.postDetail.valueOrNull!!.favTimes)
    }

    @Test
    fun aRefusedFavouriteLeavesThePostAsItWas() = runBlocking {
        signedIn(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":{"tid":1001,"pid":1,"fid":2,"authorId":501,"author":"Ada","threadType":1,"views":120,"createTime":1765900000,"subject":"Battery tips","message":"Dark mode.","isFavorite":true,"favTimes":3}}""",
            "/forumPlate/favtimesPlate" to """{"code":1,"msg":"the post is gone"}""",
        )
        val model = PostDetailPageModel(1001L, null)
        model.loadPostDetail(true)

        // The post is already a favourite, so the body carries delete 1; the server answers code
        // 1, so the call returns false and isFavorite stays true.
        assertFalse(model.addToFavorite(true))
        assertEquals("""{"tid":1001,"delete":1}""", server.bodyOf("/forumPlate/favtimesPlate"))
        assertTrue(model.postDetail.valueOrNull!!.isFavorite)
    }

    @Test
    fun likingThePostAndWithdrawingTheLikeTakeTheirOwnPaths() = runBlocking {
        signedIn(
            "/forumPlate/getThreadPostFirst" to """{"code":0,"data":{"tid":1001,"pid":1,"fid":2,"authorId":501,"author":"Ada","threadType":1,"views":120,"createTime":1765900000,"subject":"Battery tips","message":"Dark mode.","isRate":false,"rates":3}}""",
            "/forumPlate/postRates" to """{"code":0,"data":true}""",
            "/forumPlate/cancelPostRates" to """{"code":0,"data":true}""",
        )
        val model = PostDetailPageModel(1001L, null)
        model.loadPostDetail(true)

        // isRate starts false, so this call goes to postRates and rates goes from 3 to 4; the next
        // call passes the now true isRate, goes to cancelPostRates and brings rates back to 3.
        assertTrue(model.likePost(model.postDetail.valueOrNull!!.isRate))
        assertEquals(4, model.postDetail.valueOrNull!!.rates)
        assertTrue(model.likePost(model.postDetail.valueOrNull!!.isRate))
        // uid 42 is the member served by getMemberInfo during sign-in.
        assertEquals("""{"isViewerLiked":true,"tid":1,"uid":42}""", server.bodyOf("/forumPlate/cancelPostRates"))
        assertEquals(3, model.postDetail.valueOrNull!!.rates)
    }

    @Test
    fun likingACommentSendsTheCommentAndUnlikingUsesTheOtherPath() = runBlocking {
        // No post detail is served: likeComment is given the comment id directly, and its second
        // argument picks the path, true for postRates and false for cancelPostRates; a code 0
        // answer with no data still counts as success.
        signedIn("/forumPlate/postRates" to """{"code":0}""", "/forumPlate/cancelPostRates" to """{"code":0}""")

        assertTrue(CommentItemViewModel().likeComment(11L, true, false))
        assertEquals("""{"pid":11}""", server.bodyOf("/forumPlate/postRates"))
        assertTrue(CommentItemViewModel().likeComment(11L, false, false))
        assertEquals("""{"pid":11}""", server.bodyOf("/forumPlate/cancelPostRates"))
    }
}
