package com.transsion.tecnospot.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Loads the sites and the domain white list through RemoteApi, each on its own: a failure keeps
 * what the model held before.
 */
fun SpecialModel.refresh() {
    GlobalScope.launch(Dispatchers.Main) {
        runCatching { RemoteApi.instance.fetchSites() }
            .onSuccess { onSitesLoaded(it) }
            .onFailure { it.printStackTrace() }
        runCatching { fetchDomainWhitelistResp(RemoteApi.instance, "{}") }
            .onSuccess { onDomainsLoaded(it) }
            .onFailure { it.printStackTrace() }
    }
}
