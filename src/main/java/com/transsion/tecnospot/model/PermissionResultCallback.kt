/*
 * Completes the fragment's pending permissionJob with the map from permission name to granted
 * flag, and drops the result when no job is pending.
 */
package com.transsion.tecnospot.model

import androidx.activity.result.ActivityResultCallback

class PermissionResultCallback(private val fragment: BlankFragment) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        fragment.permissionJob?.complete(result)
    }
}
