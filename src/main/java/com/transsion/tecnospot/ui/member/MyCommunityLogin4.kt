/*
 * Passes nav, false and MinePageClickHandler(nav, 4) to loginThen, returning its result.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun myCommunityLogin4(nav: NavigatorController) =
    loginThen(nav, false, MinePageClickHandler(nav, 4))
