/*
 * Passes nav, false and MinePageClickHandler(nav, 2) to loginThen, returning its result.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.ui.widget.NavigatorController

internal suspend fun myCommunityLogin2(nav: NavigatorController) =
    loginThen(nav, false, MinePageClickHandler(nav, 2))
