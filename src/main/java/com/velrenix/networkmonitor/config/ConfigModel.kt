/*
 * Holds a nullable RateInfo list and a nullable channel that defaults to 1.
 */
package com.velrenix.networkmonitor.config

import java.util.ArrayList

data class ConfigModel(var rate:ArrayList<RateInfo>?, var channel:Int? = 1)
