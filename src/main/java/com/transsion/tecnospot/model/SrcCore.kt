package com.transsion.tecnospot.model

/**
 * The configuration of the account service that PalmRemoteApi calls. Its API server
 * (host, or host:port) is a setting of the app ("accountApiServer" among SpecialModel's preferences);
 * unset, there is no server to call.
 */
object SrcCore {
    class Api(val server: String?)

    class AppConfiguration(val api: Api)

    val appConfiguration: AppConfiguration
        get() = AppConfiguration(Api(SpecialModel.getInstance().prefs.getString("accountApiServer", null)))
}
