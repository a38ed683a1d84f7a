package com.transsion.tecnospot.model

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.others.UserProfilePage
import com.transsion.tecnospot.ui.post.PostDetailPage
import com.transsion.tecnospot.ui.video.VideoDetailPage
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.WebViewPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

/**
 * The app's shared helpers: the JSON format of its API, messages to the user, and opening links,
 * posts, videos, users and web pages. A screen opens on the given navigator when there is one,
 * else in its own ComposeActivity.
 */
class SpecialUtil {
    companion object {
        @JvmField
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
        }

        @JvmStatic
        fun appendHeader(name: String, value: String, headers: MutableList<Pair<String, String>>) {
            headers.add(name to value)
        }

        /**
         * Toasts [message]; without one, the text for [throwable] (I18nUtil), and without either,
         * that the operation succeeded.
         */
        @JvmStatic
        @JvmOverloads
        fun showMessage(context: Context, message: String? = null, throwable: Throwable? = null) {
            val text = message
                ?: throwable?.let { I18nUtil.getErrorMessage(context, it) }
                ?: context.getString(R.string.success)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        @JvmOverloads
        fun showError(context: Context, message: String? = null, throwable: Throwable? = null) =
            showMessage(context, message, throwable)

        /** Whether an in-app web page may open [url]: http(s) on a white-listed domain or below it. */
        @JvmStatic
        fun isUrlAllowed(url: String): Boolean {
            val uri = Uri.parse(url)
            if (uri.scheme != "https" && uri.scheme != "http") return false
            val host = uri.host?.lowercase() ?: return false
            return SpecialModel.getInstance().domainList.any { host == it || host.endsWith(".$it") }
        }

        /**
         * Hands [url] to another app (the one of [packageName] if given). False when no app takes
         * it.
         */
        @JvmStatic
        fun openExternalLink(context: Context, url: String, packageName: String?): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (packageName != null) intent.setPackage(packageName)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return try {
                context.startActivity(intent)
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        /**
         * Opens one of the app's links (tecno://spot... or a web address) through handleFunc.
         * With [loginRequired] the user signs in first, and nothing opens if that fails.
         */
        @JvmStatic
        @JvmOverloads
        fun handleLink(
            context: Context,
            url: String,
            loginRequired: Boolean? = null,
            controller: NavigatorController? = null,
        ) {
            val scope = controller?.scope ?: GlobalScope
            scope.launch(Dispatchers.Main) {
                runCatching {
                    if (loginRequired == true && !TecnoIdLoginModel.getInstance().logIn()) {
                        return@launch
                    }
                    handleFunc(url, context, controller)
                }.onFailure { it.printStackTrace() }
            }
        }

        @JvmStatic
        fun showComposeScreen(
            context: Context?,
            content: @Composable () -> Unit,
            nav: NavigatorController?,
        ) {
            if (nav != null) {
                nav.pushSync(content = content)
            } else {
                ComposeActivity.start(context!!, content = content)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun openWebLink(
            url: String,
            context: Context?,
            nav: NavigatorController? = null,
            showNavbar: Boolean = false,
        ) {
            showComposeScreen(context, { WebViewPage(url, isShowNavbar = showNavbar) }, nav)
        }

        @JvmStatic
        fun showUserPage(nav: NavigatorController, uid: Long) {
            nav.pushSync { UserProfilePage(uid) }
        }

        /**
         * Opens a post from the post itself or from its (id, thread type, title); thread type 2
         * is a video.
         */
        @JvmStatic
        fun showPostDetail(nav: NavigatorController, post: Post?, idTypeTitle: Triple<Long, Int, String>?) {
            val id = post?.tid ?: idTypeTitle?.first ?: return
            val isVideo = post?.isVideoType ?: (idTypeTitle?.second == 2)
            if (isVideo) {
                nav.pushSync { VideoDetailPage(videoId = id) }
            } else {
                nav.pushSync { PostDetailPage(postId = id, post = post) }
            }
        }

        /** Opens a post's page from the post or from (post id, to its comments). */
        @JvmStatic
        @JvmOverloads
        fun showPostSheet(
            context: Context?,
            nav: NavigatorController?,
            post: Post? = null,
            entrance: Pair<Long, Boolean>? = null,
        ) {
            val id = post?.tid ?: entrance?.first ?: return
            showComposeScreen(context, { PostDetailPage(postId = id, post = post) }, nav)
        }

        @JvmStatic
        fun showVideoPost(context: Context?, nav: NavigatorController?, id: Long) {
            openSpecial(context, id, nav)
        }

        /** Opens a video post's detail page. */
        @JvmStatic
        @JvmOverloads
        fun openSpecial(
            context: Context?,
            videoId: Long,
            nav: NavigatorController? = null,
            autoPlay: Boolean = true,
            showComments: Boolean = false,
            source: RemoteApi.VideoPostSource = RemoteApi.VideoPostSource.ALL,
        ) {
            showComposeScreen(context, {
                VideoDetailPage(videoId = videoId, autoPlay = autoPlay, showComments = showComments, source = source)
            }, nav)
        }
    }
}
