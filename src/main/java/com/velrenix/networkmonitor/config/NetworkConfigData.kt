package com.velrenix.networkmonitor.config

/**
 * The network monitor's sampling: a rate and a channel for each kind of report. A rate of -999 is
 * not configured yet; the stored config's load makes it 0.
 */
class NetworkConfigData {
    var networkRate: Int = -999
    var networkChannel: Int = 1
    var bootRate: Int = -999
    var bootChannel: Int = 1
    var customRate: Int = -999
    var customChannel: Int = 1
}
