package app.sort

import com.transsion.xuanniao.account.model.data.LoginDeviceListRes
import java.util.Comparator

/**
 * The logoff screen's devices, most recently active first (mode 18 of the merged sort comparator).
 */
class LoginDeviceComparator : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        val latestThree = o1 as LoginDeviceListRes.LoginDevice
        val remainThree = o2 as LoginDeviceListRes.LoginDevice
        // The more recent lastRefreshTimestamp sorts first.
        return if (remainThree.lastRefreshTimestamp > latestThree.lastRefreshTimestamp) 1
        else if (remainThree.lastRefreshTimestamp < latestThree.lastRefreshTimestamp) -1 else 0
    }
}
