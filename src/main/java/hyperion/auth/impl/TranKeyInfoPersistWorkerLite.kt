/*
 * Keeps each alias's key type in a PersistStore as decimal text, wrapping every store call in
 * runBlocking so both methods return synchronously.
 */
package hyperion.auth.impl

import app.security.keystore.auth.core.store.delegate.PersistStore
import app.security.keystore.auth.core.store.worker.PersistKeyInfo
import kotlinx.coroutines.runBlocking

class TranKeyInfoPersistWorkerLite : PersistKeyInfo {

    @Throws(InterruptedException::class)
    override fun getKeyType(delegate: PersistStore, alias: String): Int? = runBlocking {
        // A null read gives null, and stored text that is not a decimal integer makes toInt throw
        // NumberFormatException.
        delegate.read(alias)?.toInt()
    }

    @Throws(InterruptedException::class)
    override fun saveKeyType(delegate: PersistStore, alias: String, type: Int) {
        runBlocking {
            delegate.write(alias, type.toString())
        }
    }
}
