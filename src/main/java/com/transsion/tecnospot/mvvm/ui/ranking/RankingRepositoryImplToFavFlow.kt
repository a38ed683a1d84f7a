/*
 * Wraps one remote toFav call in a cold flow that emits its result each time it is collected.
 */
package com.transsion.tecnospot.mvvm.ui.ranking

import kotlinx.coroutines.flow.flow

fun RankingRepositoryImpl.toFavFlow(map: HashMap<String, String>) = flow {
    emit(remote.toFav(map))
}
