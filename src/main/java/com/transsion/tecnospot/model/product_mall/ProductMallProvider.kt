/*
 * Maps an integer type to a value on each invoke. Types 0 to 5, 19 and 22 throw instead of
 * returning. Other types return constants, strings, null or Unit, or construct new objects such as
 * containers, fonts, serializers or a Room database. Type 25 also logs a click event, and types
 * outside 0 to 28 fall through to null.
 */
package com.transsion.tecnospot.model.product_mall

import android.content.Context
import android.content.res.AssetManager
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.room.Room
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.CallbackUtil
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.post.PostDraftDatabase
import kotlinx.serialization.builtins.ListSerializer

class ProductMallProvider(val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Types 0 to 5 throw here, so invoking them fails at the caller.
                throw Exception("LocalBookProductPageModel is not set")
            }
            1 -> {
                throw Exception("LocalProductCategoryPageModel is not set")
            }
            2 -> {
                throw Exception("LocalProductDetailPageModel is not set")
            }
            3 -> {
                throw Exception("LocalProductReservationListPageModel is not set")
            }
            4 -> {
                throw Exception("LocalProductSeriesPageModel is not set")
            }
            5 -> {
                throw Exception("LocalStoreListPageModel is not set")
            }
            6 -> {
                // Types 6 and 7 each return a new container per call rather than a shared one.
                return CallbackUtil.GlobalCallbackContainer<Any>()
            }
            7 -> {
                return CallbackUtil.GlobalCallbackContainer<Any>()
            }
            8, 9 -> return null
            // Types 10 to 13 return app package names and their store links as plain strings.
            10 -> return "com.whatsapp"
            11 -> return "market://details?id=com.whatsapp"
            12 -> return "com.instagram.android"
            13 -> return "https://play.google.com/store/apps/details?id=com.instagram.android"
            14 -> {
                // The !! throws if MyApp.instance is still null, so types 14, 15, 16 and 26 need
                // the application instance set first.
                return TecnoIdLoginModel(MyApp.instance!!)
            }
            15 -> {
                val context: Context = MyApp.instance!!
                val assets: AssetManager = context.assets
                return FontFamily(Font("vector/icon.ttf", assets))
            }
            16 -> {
                val context: Context = MyApp.instance!!
                val assets: AssetManager = context.assets
                return FontFamily(Font("tossymbol.ttf", assets))
            }
            17 -> return null
            18 -> return Unit
            19 -> {
                throw Exception("LocalAskActivityModel is not set")
            }
            20 -> return false
            21 -> return 2
            22 -> {
                throw RuntimeException("no MessagesPageModel")
            }
            23 -> return 1
            24 -> {
                // Yields null when no one is logged in or the login info carries no user info.
                return TecnoIdLoginModel.instance.loggedInInfo?.userInfo
            }
            25 -> {
                // Records a click event as a side effect, so each invoke of type 25 logs once.
                trackClick("pointsmall", "redirect_click") { putString("redirect_to", "morepoints") }
                return Unit
            }
            26 -> {
                // Builds the post draft database and checks its configuration
                val app = MyApp.instance!!
                // A new database is built on every call, so repeated invokes give separate
                // instances.
                return Room.databaseBuilder(app, PostDraftDatabase::class.java, "post_draft_db").build()
            }
            27 -> {
                return ListSerializer(UserMin.serializer())
            }
            28 -> {
                return ListSerializer(UploadFileItem.serializer())
            }
        }
        // Any type not matched above, such as -1 or 29, returns null.
        return null
    }
}
