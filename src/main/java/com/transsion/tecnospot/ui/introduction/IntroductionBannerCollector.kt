/*
 * Collects pager snapshots shaped as a (page, offset fraction) pair and a pair of two flags, and
 * prints all four values to standard output.
 */
package com.transsion.tecnospot.ui.introduction

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

class IntroductionBannerCollector(
    private val pagerState: PagerState
) : FlowCollector<Pair<Pair<Int, Float>, Pair<Boolean, Boolean>>> {
    override suspend fun emit(value: Pair<Pair<Int, Float>, Pair<Boolean, Boolean>>) {
        val (pageInfo, scrollInfo) = value
        // The values print in this order: page, offset, first flag, second flag.
        println("!!: ${pageInfo.first}, ${pageInfo.second}, ${scrollInfo.first}, ${scrollInfo.second}")
        val (page, offset) = pageInfo
        val (scrolling, pastSecondPage) = scrollInfo
        pagerState.pageCount
    }
}
