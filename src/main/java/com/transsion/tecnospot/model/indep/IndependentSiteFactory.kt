/*
 * Builds one of two objects for an IndependentSiteModel, chosen by type. The result is returned
 * through an unchecked cast to T, so the caller's T must match the branch.
 */
package com.transsion.tecnospot.model.indep

class IndependentSiteFactory<T>(
    private val model: IndependentSiteModel,
    private val type: Int
) : () -> T {
    override operator fun invoke(): T {
        when (type) {
            0 -> {
                // Type 0 requires the mall API URL, and null throws here.
                val baseUrl = model.siteItem.independentSiteMallApiUrl!!
                val remoteApi = IndependentSiteRemoteApi(baseUrl)
                // Headers pass through the model's auth extension each time configureHeaders is
                // invoked.
                remoteApi.configureHeaders = { headers ->
                    model.run { headers.auth() }
                }

                return remoteApi as T
            }
            else -> {
                val login = IndependentSiteLoginModel(model.context, model)
                return login as T
            }
        }
    }
}
