/*
 * Draws login pager pages; which constructor ran sets kind. With kind 0, page 0 shows password
 * login and page 1 shows a LazyPage whose content is a kind 1 instance of this class. That
 * instance shows verify-code login with a LoginRegisterCallback(0, scope, pagerState) handler.
 * Every other page index opens and closes an empty group.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.ui.widget.LazyPage
import kotlinx.coroutines.CoroutineScope

class LoginRegisterPagerContent :
    (androidx.compose.foundation.pager.a0_2, Int, androidx.compose.runtime.j_2, Int) -> Unit {
    val kind: Int
    val horizontalPadding: Float
    val model: IndependentSiteModel
    val pagerState: androidx.compose.foundation.pager.h0_2
    val scope: CoroutineScope

    /**
     * Sets kind 0. It takes pagerState before scope, typed c_2 and stored in the h0_2 field.
     */
    constructor(
        horizontalPadding: Float,
        model: IndependentSiteModel,
        pagerState: androidx.compose.foundation.pager.c_2,
        scope: CoroutineScope,
    ) {
        kind = 0
        this.horizontalPadding = horizontalPadding
        this.model = model
        this.pagerState = pagerState
        this.scope = scope
    }

    /**
     * Sets kind 1. It takes scope before pagerState, and the page-1 branch below builds it this
     * way.
     */
    constructor(
        horizontalPadding: Float,
        model: IndependentSiteModel,
        scope: CoroutineScope,
        pagerState: androidx.compose.foundation.pager.h0_2,
    ) {
        kind = 1
        this.horizontalPadding = horizontalPadding
        this.model = model
        this.scope = scope
        this.pagerState = pagerState
    }

    override fun invoke(
        p1: androidx.compose.foundation.pager.a0_2,
        p2: Int,
        p3: androidx.compose.runtime.j_2,
        p4: Int,
    ) {
        when (kind) {
            0 -> {
                // Pager page content: 0 = password login, 1 = verify code login
                if (p2 != 0) {
                    // Any index other than 0 or 1 opens a group with impl.d0 and closes it with
                    // nothing emitted.
                    if (p2 != 1) {
                        val impl = p3 as androidx.compose.runtime.g0_2
                        impl.d0(73015582)
                        impl.p(false)
                    } else {
                        val impl = p3 as androidx.compose.runtime.g0_2
                        impl.d0(-1383141239)
                        val pageContent = e2.b.d(
                            1930220580, true,
                            LoginRegisterPagerContent(horizontalPadding, model, scope, pagerState),
                            p3
                        )
                        LazyPage(
                            p1, p2, pagerState, p2, 500L,
                            `ComposableSingletons$LoginRegisterPageKt`.b, pageContent, p3,
                            ((p4 shl 6) and 0x1c00) or ((p4 and 0xe) or 0x1b6000 or (p4 and 0x70)), 0
                        )
                        impl.p(false)
                    }
                } else {
                    val impl = p3 as androidx.compose.runtime.g0_2
                    impl.d0(-1383150292)
                    LoginByPassword(
                        androidx.compose.foundation.layout.d_2.B(
                            androidx.compose.ui.l_2.a, horizontalPadding, 0.0f, 2
                        ),
                        model, p3, 6
                    )
                    impl.p(false)
                }
            }

            else -> {
                val modifier = androidx.compose.foundation.layout.d_2.B(
                    androidx.compose.ui.l_2.a, horizontalPadding, 0.0f, 2
                )
                val impl = p3 as androidx.compose.runtime.g0_2
                // Uses or, so both checks always run; the handler is rebuilt when either reports a
                // change or the stored value is the sentinel.
                val changed = impl.h(scope) or impl.f(pagerState)
                var onLoginClick = impl.R()
                if (changed || onLoginClick === androidx.compose.runtime.i_2.a) {
                    // scope must be primary and pagerState secondary; LoginRegisterCallback casts
                    // them in that order and would throw if they were swapped.
                    onLoginClick = LoginRegisterCallback(0, scope, pagerState)
                    impl.o0(onLoginClick)
                }
                LoginByVerifyCode(modifier, model, onLoginClick as (String) -> Unit, p3, 6)
            }
        }
    }
}
