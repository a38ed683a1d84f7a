/*
 * Holds the three config sections that Gson fills from the JSON.
 */
package com.velrenix.networkmonitor.config

data class NetworkConfigModel(
    var network: ConfigModel?,
    var boot: ConfigModel?,
    var custom: ConfigModel?
)
