/*
 * Lets a FragmentActivity pick one image or video and turns the result into a file path.
 * pickSingleImage adds a fragment under a fixed tag, suspends on its pickMedia call and then
 * removes it. pickSingleImageAndToRealPath passes the returned Uri to uriToRealPath.
 * pickSingleImageThen runs that chain in the activity's lifecycleScope and hands the path to a
 * callback.
 */
package com.transsion.tecnospot.model

import android.content.Context
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

abstract class SystemImagePicker {

    companion object{
        // Resolves a content Uri to its file path through the "_data" column
        fun uriToRealPath(context: Context, uri: Uri): String? {
            // Any exception from the query, such as a missing column, is printed and becomes null;
            // a null cursor or an empty result also gives null.
            return runCatching {
                val columns = arrayOf("_data")
                context.contentResolver.query(uri,columns,null,null,null)?.use {
                    if (it.moveToFirst()){
                        it.getString(it.getColumnIndexOrThrow(columns[0]))
                    }else{
                        null
                    }
                }
            }.onFailure { it.printStackTrace() }.getOrNull()
        }

        suspend fun pickSingleImage(activity: FragmentActivity, onlyImageOrOnlyVideo: Boolean?):Uri? {
            val tag = _BlankSystemImagePickerFragment::class.java.simpleName
            val fragmentManager = activity.supportFragmentManager
            // A fragment found by tag is reused instead of adding a second one; commitNow makes
            // the add take effect before pickMedia is called.
            var fragment = fragmentManager.findFragmentByTag(tag) as _BlankSystemImagePickerFragment?
            if (fragment == null){
                fragment = _BlankSystemImagePickerFragment()
                fragmentManager.beginTransaction().add(fragment,tag).commitNow()
            }
            // true: images only, false: videos only, null: both
            val mediaType = when(onlyImageOrOnlyVideo){
                true -> ActivityResultContracts.PickVisualMedia.ImageOnly
                false -> ActivityResultContracts.PickVisualMedia.VideoOnly
                else -> ActivityResultContracts.PickVisualMedia.ImageAndVideo
            }
            // The Uri is returned unchanged, null included, after the fragment is removed.
            return fragment.pickMedia(mediaType).also {
                fragmentManager.beginTransaction().remove(fragment).commitNow()
            }
        }

        suspend fun pickSingleImageAndToRealPath(activity: FragmentActivity,onlyImageOrOnlyVideo: Boolean?):String? {
            return pickSingleImage(activity,onlyImageOrOnlyVideo)?.let {uri ->
                uriToRealPath(activity,uri)
            }
        }

        fun pickSingleImageThen(onResult: (String?) -> Unit, activity: FragmentActivity, onlyImageOrOnlyVideo: Boolean?) {
            // The callback runs inside this coroutine, so it is skipped if lifecycleScope is
            // cancelled before picking finishes.
            activity.lifecycleScope.launch {
                onResult(pickSingleImageAndToRealPath(activity,onlyImageOrOnlyVideo))
            }
        }
    }

}
