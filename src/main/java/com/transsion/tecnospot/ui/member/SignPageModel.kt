/*
 * Loads a member's daily sign-in state and sign tasks into loadable holders, and records a
 * sign-in. Each loader marks its holder as loading and requires an interactive login first. If the
 * server then reports the user as not logged in, it logs in again non-interactively, passing the
 * time the request started, and retries once. Any failure except cancellation ends in the holder's
 * error state. The sign method calls the remote sign endpoint, updates the cached info locally
 * instead of refetching it, then tracks the click.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.DailySignInfo
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SignTaskItem
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.time.TimeSource

class SignPageModel {

    val dailySignInfo = LoadableValue<DailySignInfo>()

    suspend fun loadDailySignInfo() {
        try {
            dailySignInfo.setLoading()
            // A null login result is treated as a user cancel and reaches the catch below as an
            // error state.
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            // Taken after login and passed as validDate to the retry login.
            val requestTime = TimeSource.Monotonic.markNow()

            kotlin.runCatching {
                RemoteApi.getInstance().fetchDailySignInfo()
            }.onSuccess { info ->
                dailySignInfo.setValue(info)
            }.onFailure {
                // Rethrowing here escapes runCatching to the outer catch, which stores it as the
                // error.
                if (it !is NotLoginException) throw it

                // Session expired: log in again once, then retry the request
                TecnoIdLoginModel.getInstance().login(false, validDate = requestTime) ?: throw it

                val info = RemoteApi.getInstance().fetchDailySignInfo()
                dailySignInfo.setValue(info)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled coroutine is not recorded as a load error.
            if (e is CancellationException) throw e
            dailySignInfo.setError(e)
        }
    }

    /**
     * First holds the daily tasks (fetchSignTasks(true)), second the weekly ones.
     */
    val tasks = LoadableValue<Pair<List<SignTaskItem>, List<SignTaskItem>>>()

    suspend fun loadTasks() {
        try {
            tasks.setLoading()
            TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
            val requestTime = TimeSource.Monotonic.markNow()

            kotlin.runCatching {
                coroutineScope {
                    // Daily runs concurrently with the weekly fetch; coroutineScope cancels the
                    // other if either fails and rethrows that failure.
                    val daily = async { RemoteApi.getInstance().fetchSignTasks(true) }

                    val weekly = RemoteApi.getInstance().fetchSignTasks(false)
                    Pair(first = daily.await(), second = weekly)
                }
            }.onSuccess { result ->
                tasks.setValue(result)
            }.onFailure { ex ->
                if (ex !is NotLoginException) throw ex

                // Session expired: log in again once, then retry the request
                TecnoIdLoginModel.getInstance().login(false, validDate = requestTime) ?: throw ex

                val result = coroutineScope {
                    val daily = async { RemoteApi.getInstance().fetchSignTasks(true) }

                    val weekly = RemoteApi.getInstance().fetchSignTasks(false)
                    Pair(first = daily.await(), second = weekly)
                }
                tasks.setValue(result)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            tasks.setError(e)
        }
    }

    suspend fun sign(){
        try {
            // Snapshot taken before signing; if nothing was loaded, no local update happens.
            val oldValue = dailySignInfo.getValueOrNull()
            RemoteApi.getInstance().dailySign()
            val newSignInfo = oldValue?.let { old->
                val newTotalDays = old.totalDays + 1
                // position within the 7-day sign cycle
                val dayInCycle = (old.totalDaysInCycle + 1) % 7
                val dayIems =  old.dailySignItems.toMutableList()
                val needSignItem = dayIems.firstOrNull {
                    !it.isSigned
                }
                // Marks only the first unsigned day; if every day is already signed, the list is
                // left as it was.
                needSignItem?.apply {
                    isSigned = true
                }
                DailySignInfo(newTotalDays,dayInCycle,dayIems)
            }
            if(newSignInfo!=null){
                dailySignInfo.setValue(newSignInfo)
            }
            trackClick("tasks","task_signed_click") {
                mapOf(
                    "task_id" to newSignInfo?.run {
                        // A cycle day of 0 is reported as "1"; without local info the id is
                        // "null".
                        totalDaysInCycle.coerceAtLeast(1)
                    }.toString()
                )
            }
        }catch (e:Throwable){
            if (e is CancellationException) throw e
            // Sign failures are only printed; the holder's state is left unchanged.
            e.printStackTrace()
        }
    }

}
