/*
 * Connects a WebView chrome client to an activity-result launcher, so that web file inputs open a
 * system chooser and receive the picked result. When the page requests a file, onShowFileChooser
 * keeps the callback, builds a chooser intent and hands it to the lambda, which stores it in
 * compose state. The changed state restarts the LaunchedEffect, which launches the intent. The
 * result goes back through callbackReceived, and a failed launch answers the page with null
 * through cancelFileChooser.
 */
package com.transsion.tecnospot.ui.widget

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.multiplatform.webview.web.b
import com.multiplatform.webview.web.n_2

abstract class WebViewUtils {

    companion object {
        @Composable
        fun getPlatformWebViewParams(): n_2 {
            // Each request builds a new Intent object, so the LaunchedEffect key changes per
            // request even though this state is not cleared.
            val fileChooserIntent = remember { mutableStateOf<Intent?>(null) }
            // Remembered so the same client, along with its stored callback, survives
            // recomposition and receives the launcher result.
            val client = remember {
                FileChoosableWebChromeClient { intent ->
                    fileChooserIntent.value = intent
                }
            }

            val launcher = rememberLauncherForActivityResult(aj.w_2(7)) {
                client.callbackReceived(it)
            }

            val intent = fileChooserIntent.value

            LaunchedEffect(intent) {
                val pendingIntent = fileChooserIntent.value
                if (pendingIntent != null) {
                    try {
                        launcher.launch(pendingIntent)
                    } catch (e: ActivityNotFoundException) {
                        client.cancelFileChooser()
                    } catch (e: Exception) {
                        client.cancelFileChooser()
                    }
                }
            }
            return n_2(client)
        }

        class FileChoosableWebChromeClient(
            val onChooseFileLauncher: (Intent) -> Unit
        ) : b() {

            /**
             * Set by onShowFileChooser and cleared after one answer, so each page request gets at
             * most one reply.
             */
            var filePathCallback: ValueCallback<Array<Uri>>? = null

            fun callbackReceived(result: Intent) {
                Log.d("FileChoosableWebChromeClient", "callbackReceived: ${result.data}")
                filePathCallback?.onReceiveValue(result.getDatasOrData())
                filePathCallback = null
            }

            fun cancelFileChooser() {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                this.filePathCallback = filePathCallback

                // The camera intent is created but not offered in the chooser
                val intentTakePhoto = Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)

                // Uses the WebView's own intent when params exist; otherwise it falls back to
                // picking an openable image.
                val intent = fileChooserParams?.createIntent() ?: run {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    intent.type = "image/*"
                    intent
                }

                val chooserIntent = Intent(Intent.ACTION_CHOOSER).apply {
                    putExtra(Intent.EXTRA_INTENT, intent)
                }

                onChooseFileLauncher.invoke(chooserIntent)
                // Returning true tells WebView that the app has taken over the chooser and will
                // answer through filePathCallback.
                return true
            }
        }
    }
}
