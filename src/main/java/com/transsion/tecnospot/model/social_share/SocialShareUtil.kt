/*
 * Shares to a given app when it is installed, otherwise opens a fallback link. Each supplier runs
 * once; an installed app gets a package-bound intent filled by writeExtra and shown in a chooser,
 * while a missing app or a null package name falls back to bundle, or link when bundle is null.
 */
package com.transsion.tecnospot.model.social_share

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.transsion.tecnospot.model.SpecialUtil

class SocialShareUtil {
    companion object {
        fun shareContent(
            context: Activity,
            packageName: () -> String?,
            bundle: () -> String?,
            link: () -> String?,
            writeExtra: (Intent) -> Intent,
            openAsWeb: Boolean,
        ) {
            val app = packageName()
            val bundle = bundle()
            val link = link()

            if (app != null) {
                // Only NameNotFoundException is read as not installed; other exceptions propagate.
                val appInstalled = try {
                    context.packageManager.getPackageInfo(app, PackageManager.GET_ACTIVITIES); true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (appInstalled) {
                    println("!!shareRaw: app installed")
                    val inputShareIntent = Intent().setPackage(app)
                    val outShareIntent = writeExtra(inputShareIntent)
                    val chooserIntent = Intent.createChooser(outShareIntent, "Share to")
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    // The result returns to context's onActivityResult under this request code.
                    context.startActivityForResult(chooserIntent, 347784)
                    return
                }
            }

            // FALLBACK
            val fallbackUrl = bundle ?: link
            if (fallbackUrl != null) {
                if (openAsWeb) SpecialUtil.openWebLink(fallbackUrl, context, showNavbar = true)
                else SpecialUtil.openExternalLink(context, fallbackUrl, null)
            }
        }
    }
}
