package hyperion.interstore.impl

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class TranStorePrefs(context: Context, name: String) {
    val keys = ObservableArrayList<String>()
    private val lock = Mutex()

    private val Context.stringDataStore by preferencesDataStore(
        name = name,
        produceMigrations = { emptyList() }
    )

    val dataStore: DataStore<Preferences> = context.stringDataStore

    init {
        // Blocks the constructing thread until the first stored snapshot has been read.
        runBlocking {
            // Fill the key list with the names already stored
            dataStore.data.first().asMap().keys.forEach { keys.add(it.name) }
        }

        // Registered after the initial fill, so keys that already exist do not fire the listener.
        keys.addOnListChangedCallback(StorePrefsListener(this))
    }

    suspend fun saveBytes(key: String, bytes: ByteArray) =
        saveString(key, bytes.toString(Charsets.ISO_8859_1))

    suspend fun loadBytes(key: String): ByteArray? =
        (dataStore.data.map { it[stringPreferencesKey(key)] }.firstOrNull())?.toByteArray(Charsets.ISO_8859_1)

    suspend fun saveString(key: String, value: String): Unit = lock.withLock {
        dataStore.edit { it[stringPreferencesKey(key)] = value }
        // Keeps the key list free of duplicates when a value is overwritten.
        if (key !in keys) {
            keys.add(key)
        }
    }

    suspend fun remove(key: String): Unit = lock.withLock {
        val keyInner = stringPreferencesKey(key)
        dataStore.edit { it.remove(keyInner) }
        keys.remove(key)
    }

    /**
     * The key list's insert and remove handlers (StorePrefsListener): the list names exactly the
     * stored keys. A name put on the list without a stored value is taken off again; a stored value
     * whose name left the list is dropped. saveString and remove keep both in step already, so for
     * them nothing changes. They block the changing thread, which may hold the lock: they don't take it.
     */
    fun onItemRangeInserted(sender: ObservableList<String>) = runBlocking {
        val stored = dataStore.data.first().asMap().keys.map { it.name }
        sender.filter { it !in stored }.forEach { sender.remove(it) }
    }

    fun onItemRangeRemoved(sender: ObservableList<String>) {
        runBlocking { dataStore.edit { prefs -> prefs.asMap().keys.filter { it.name !in sender }.forEach { prefs.remove(it) } } }
    }
}
