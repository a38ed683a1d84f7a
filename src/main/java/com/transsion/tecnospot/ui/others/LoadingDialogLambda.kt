/*
 * Composable content for a loading dialog that also hands the current activity out through a
 * shared reference before drawing.
 */
package com.transsion.tecnospot.ui.others

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import kotlin.jvm.internal.Ref

class LoadingDialogLambda(
    private val activityRef: Ref.ObjectRef<ComponentActivity>,
    private val label: String?,
    private val cancelable: Boolean,
    private val dimmed: Boolean,
) : @Composable (ComponentActivity) -> Unit {
    @Composable
    override operator fun invoke(activity: ComponentActivity) {
        // Written on every composition, so whoever holds activityRef sees the latest activity
        // passed in.
        activityRef.element = activity
        val finalLabel = label ?: stringResource(R.string.loading)
        OsLoadingDialog(finalLabel, cancelable, dimmed)
    }
}
