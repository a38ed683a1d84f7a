/*
 * Runs one of nine behaviours chosen by kind. Kinds 0 to 6 treat p0 as a composer and p1 as an Int
 * of change bits, then either emit a piece of screen content or call X. Kind 7 passes the composer
 * straight to ProductCategoryPage2Content without that check. Any other kind tests a string
 * against keywords and returns a Boolean instead of Unit.
 */
package com.transsion.tecnospot.ui.product_mall

import com.transsion.tecnospot.ui.post.ForumSearchPage
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import java.util.Locale

/**
 * Arguments are cast according to kind, so passing the wrong types for the chosen kind throws
 * ClassCastException.
 */
class ScreenContentLambda(b: Byte, val kind: Int) : Function2<Any?, Any?, Any> {
        /**
         * The argument is ignored, and this constructor always builds a kind 7 instance.
         */
        constructor(ignored: Int) : this(0, 0x07)

        override fun invoke(p0: Any?, p1: Any?): Any {
            if (kind==0) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // U receives bit 0 of changed and whether the low two bits differ from 2. For
                // changed = 2 that is U(0, false), and for changed = 3 it is U(1, true). Content
                // is emitted only when U returns true; otherwise X is called.
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    ProductReservationListPage(composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            } else if (kind==1) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                // Kind 1 emits nothing itself and only calls X when U returns false.
                if (!composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.X()
                }
                return Unit
            }
            else if (kind==2) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    ForumSearchPage(composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else if (kind==3) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    StoreListPage2(null, false, composer, 48, 1)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else if (kind==4) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Passes a chain that starts at l_2.a, goes through d_2.B with 16f and 0f and
                    // then through n2_2.c with 1f. It also passes 0.5f and the fillWeaker colour
                    // read from LocalOsColorScheme through j.
                    androidx.compose.material3.m_2.e(
                        androidx.compose.foundation.layout.n2_2.c(
                            androidx.compose.foundation.layout.d_2.B(androidx.compose.ui.l_2.a, 16f, 0f, 2),
                            1f),
                        0.5f,
                        (composerImpl.j(LocalOsColorScheme) as OsColorScheme).fillWeaker,
                        composer,
                        54,
                        0
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else if (kind==5) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // Kinds 5 and 6 take identical steps: the icon from g_2.M(), no description, a
                    // 48f size chain and the scheme's brandPrimary tint.
                    val icon = coil3.network.g_2.M()
                    val tint = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).brandPrimary
                    androidx.compose.material3.d1_2.b(icon,
                        null,
                        androidx.compose.foundation.layout.n2_2.j(androidx.compose.ui.l_2.a, 48f),
                        tint,
                        composer,
                        432,
                        0
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else if (kind==6) {
                val composer = p0 as androidx.compose.runtime.j_2
                val changed = p1 as Int
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val icon = coil3.network.g_2.M()
                    val tint = (composerImpl.j(LocalOsColorScheme) as OsColorScheme).brandPrimary
                    androidx.compose.material3.d1_2.b(icon,
                        null,
                        androidx.compose.foundation.layout.n2_2.j(androidx.compose.ui.l_2.a, 48f),
                        tint,
                        composer,
                        432,
                        0
                    )
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else if (kind==7) {
                val composer = p0 as androidx.compose.runtime.j_2
                // p1 is not read here, so no change bits are checked before the call.
                ProductCategoryPage2Content(composer, androidx.compose.runtime.p_2.K(1))
                return Unit
            }
            else{
                // True when the lower-cased source contains every keyword.
                val src = p0 as String
                val keyWords = p1 as List<*>
                // An empty keyword list skips the loop and yields true, and the first missing
                // keyword returns false at once.
                for (el in keyWords) {
                    val keyWord = el as String
                    val lowerSrc = src.lowercase(Locale.ROOT)
                    // Only the source is lower-cased and the match is case-sensitive. For src
                    // "Blue Phone", the keyword "phone" matches while "Phone" does not.
                    if (!lowerSrc.contains(keyWord, false)) return false
                }
                return true
            }

        }
}
