/*
 * Dispatches on kind between composable bodies that draw an image preview dialog, a web view or
 * the debug category page for the held text, and input validators that return null when a
 * CharSequence passes. A validator returns the held text when the input fails its pattern. Two
 * validators also call e() on the field when its c exceeds a length limit. The two-argument
 * constructor always selects kind 4, and the three-argument one keeps the given kind.
 */
package com.transsion.tecnospot.ui.indep

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2

import com.transsion.tecnospot.ui.widget.SimpleImagePreviewDialog
import com.transsion.tecnospot.ui.widget.TspotWebView

import kotlin.text.Regex

class SiteContentLambda : (Any?, Any?) -> Any? {
    /**
     * The kind is fixed at construction and selects the invoke branch; values above 6 fall to the
     * digits-and-spaces validator.
     */
    val kind: Int
    val text: String

    // Always builds the recomposition lambda, whatever kind is passed
    constructor(text: String, ignoredKind: Int) {
        this.kind = 4
        this.text = text
    }

    /**
     * The marker byte is never read and only tells this overload apart from the two-argument one.
     */
    constructor(text: String, kind: Int, marker: Byte) {
        this.kind = kind
        this.text = text
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                // This is false only when the low two bits equal 2, in which case X is called and
                // nothing is drawn.
                val shouldRun = (changed and 0x3) != 0x2
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, shouldRun)) SimpleImagePreviewDialog(
                    text, composer, 0
                ) else composerImpl.X()
                Unit
            }

            // Kind 1 behaves exactly like kind 0.
            1 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val shouldRun = (changed and 0x3) != 0x2
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, shouldRun)) SimpleImagePreviewDialog(
                    text, composer, 0
                ) else composerImpl.X()
                Unit
            }

            2 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val shouldRun = (changed and 0x3) != 0x2
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, shouldRun)) TspotWebView(
                    nm.a_2.l(text, "/h5/pages/stores/stores?referrer=homepage"), false, composer, 0, 2
                ) else composerImpl.X()
                Unit
            }

            3 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val shouldRun = (changed and 0x3) != 0x2
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, shouldRun)) TspotWebView(text, false, composer, 0, 2)
                else composerImpl.X()
                Unit
            }

            4 -> {
                val composer = p1 as j_2
                p2 as Int
                // Ignores the caller's flags and computes them from K(0x31).
                val changed = androidx.compose.runtime.p_2.K(0x31)
                DebugProductCategoryPage3(text, composer, changed)
                Unit
            }

            5 -> {
                val field = p1 as o1.g_2
                p2 as CharSequence
                if (field.c.length > 20) field.e()
                // Empty input passes; otherwise the input needs at least one letter, at least one
                // digit and only characters 0x21 to 0x7E, so "abc1" passes, and "abc" or "ab 1"
                // returns text.
                if (p2.length == 0 || Regex("^(?=.*[a-zA-Z])(?=.*\\d)[\\x21-\\x7E]+$")
                        .matches(p2)
                ) null else text
            }

            6 -> {
                val field = p1 as o1.g_2
                p2 as CharSequence
                // Empty input passes, as do letters, digits and underscores only: "a_b" passes,
                // "a-b" does not.
                val isValid =
                    p2.length == 0 || Regex("^[a-zA-Z0-9_]+$").matches(p2)

                // The limit here is 35 characters, against 20 for kind 5.
                if (field.c.length > 35) field.e()

                if (!isValid) text else null
            }

            else -> {
                p1 as o1.g_2
                p2 as CharSequence
                // Empty input passes, as do digits and spaces only: "12 34" gives null, and "12a"
                // gives text.
                if (p2.length == 0 || Regex("^[0-9 ]+$").matches(p2)) null else text
            }
        }
    }

}
