/*
 * Fetches contacts for the given query map from the remote source, through the inherited
 * dealDataFlow helper.
 */
package com.transsion.tecnospot.mvvm.ui.selectuser

import com.transsion.lib_net.BaseRepository

class SelectUsersDataImpl : BaseRepository() {

    /**
     * Created once, on first use, under a lock.
     */
    private val remoteDataImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SelectUserRemoteDataImpl()
    }

    suspend fun getContacts(map: HashMap<String, String>) = dealDataFlow {
        remoteDataImpl.getContacts(map)
    }


}
