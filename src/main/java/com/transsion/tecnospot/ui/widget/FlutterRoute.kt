package com.transsion.tecnospot.ui.widget

import android.content.Intent
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.model.Post
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity

/**
 * Stand-in for the Flutter routes that the Compose feeds push (no Flutter engine here): each route
 * opens the app's own View screen for it, a user's profile (OtherActivity) or a post
 * (ArticleDetailActivity, which also holds its comments).
 */
class FlutterRoute {
    private fun start(intent: Intent) =
        MyApp.instance.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

    fun pushUserInfo(userId: Long) = start(OtherActivity.createIntent(MyApp.instance, userId.toString()))

    fun pushPostDetail(post: Post) =
        start(Intent(MyApp.instance, ArticleDetailActivity::class.java).putExtra("id", post.tid.toString()))

    fun pushPostComments(post: Post) = pushPostDetail(post)
}

val LocalFlutterRoute: ProvidableCompositionLocal<FlutterRoute> = staticCompositionLocalOf { FlutterRoute() }

/** The second route that the feeds push the comment and detail pages through; the same screens. */
val LocalOtherFlutterRoute: ProvidableCompositionLocal<FlutterRoute> = staticCompositionLocalOf { FlutterRoute() }
