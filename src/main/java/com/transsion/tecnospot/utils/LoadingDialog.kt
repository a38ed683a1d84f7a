/*
 * Shows and hides one loading dialog per activity: a ComposeDialogFragment whose content is an
 * OsLoadingDialog with the localized loading text. show and showIn go through requireDialogPair,
 * which gets the dialog from the activity's holder and creates it if needed. dismiss goes through
 * findDialogPair, which only returns a dialog that already exists, so dismissing never builds one.
 * Both lookups handle three activity types, return null for an Application, and throw for any
 * other context, including null.
 */
package com.transsion.tecnospot.utils

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.base.TECNONewBaseActivity
import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.ui.others.OsLoadingDialog

abstract class LoadingDialog {
    companion object {

        fun buildLoadingDialogFragment(
            context: Context,
        ): ComposeDialogFragment {
            // The text is read inside the content lambda, from the context passed to this builder.
            return ComposeDialogFragment(null, null, null, null) {
                val text = context.getString(R.string.loading)
                OsLoadingDialog(text = text)
            }
        }

        @JvmStatic
        fun show(context: Context?) {
            // The dialog is attached to the activity's own supportFragmentManager.
            requireDialogPair(context)?.let { (dialog, manager) ->
                ComposeDialogFragment.showDialog(dialog, manager, null)
            }
        }

        @JvmStatic
        fun showIn(context: Context?, childFragmentManager: FragmentManager) {
            // The activity's manager is ignored, and the caller's fragment manager hosts the
            // dialog instead.
            requireDialogPair(context)?.let { (dialog, _) ->
                ComposeDialogFragment.showDialog(dialog, childFragmentManager, null)
            }
        }

        // Returns the activity's loading dialog, creating it if it does not exist yet
        fun requireDialogPair(context: Context?):
                Pair<ComposeDialogFragment, FragmentManager>? {
            val dialog: ComposeDialogFragment
            // Branches are tested top to bottom, so an activity matching more than one type uses
            // the first branch that matches.
            when (context) {
                is TECNOBaseActivity -> {
                    dialog = context.dialogHolder.getOrCreate()
                }
                is TECNONewBaseActivity -> {
                    dialog = context.getLoadingDialog().getOrCreate()
                }
                is OldLoadingWorkaroundActivity -> {
                    dialog = context.loadingDialog.getOrCreate()
                }
                is Application ->{
                    println("!!Application has no LoadingDialog")
                    // Returning null makes show and showIn do nothing for an application context
                    // instead of failing.
                    return null
                }
                else -> {
                    // A null context matches no "is" branch and also ends up here.
                    throw RuntimeException("this context has no LoadingDialog")
                }
            }
            val manager = (context as FragmentActivity). supportFragmentManager
            return Pair(dialog, manager)
        }

        // Returns the activity's loading dialog only if it has already been created
        fun findDialogPair(context: Context?): Pair<ComposeDialogFragment, FragmentManager>? {
            val dialog: ComposeDialogFragment?
            when (context) {
                is TECNOBaseActivity -> {
                    dialog = context.dialogHolder.getIfCreated()
                }
               is TECNONewBaseActivity ->{
                    dialog = context.getLoadingDialog().getIfCreated()
               }
                is OldLoadingWorkaroundActivity ->{
                    dialog = context.loadingDialog.getIfCreated()
                }
                is Application ->{
                    println("!!Application has no LoadingDialog")
                    return null;
                }
                else -> {
                    throw RuntimeException("this context has no LoadingDialog")
                }
            }
            val manager = (context as FragmentActivity). supportFragmentManager
            // Null when the holder never created a dialog, which turns dismiss into a no-op.
            return if (dialog != null) Pair(dialog, manager) else null
        }

        @JvmStatic
        fun dismiss(context: Context?) {
            // Using the find lookup means calling dismiss before any show creates nothing.
            findDialogPair(context)?.let { (dialog, _) ->
                ComposeDialogFragment.dismissDialogFragment(dialog)
            }
        }
    }


}
