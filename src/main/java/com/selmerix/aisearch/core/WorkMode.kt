package com.selmerix.aisearch.core

/** Where the SDK sends its data: the test servers (MODE_DEV) or the live ones (MODE_ONLINE). */
enum class WorkMode {
    MODE_DEV,
    MODE_ONLINE
}
