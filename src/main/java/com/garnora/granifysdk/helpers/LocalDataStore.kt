/*
 * Persists ints and string sets across app sessions in a Preferences DataStore named
 * "localDataStore", reached through an application context that initialize stores. Until
 * initialize succeeds, every read returns null and every write or clear silently does nothing.
 * Writes are launched on a shared IO coroutine scope and return their Job so callers can join
 * before reading. Reads are suspend functions that take the first emitted snapshot of the data.
 */
package com.garnora.granifysdk.helpers

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The preferencesDataStore delegate gives one DataStore per process for this file name, so every
 * Context reaches the same store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("localDataStore")

/**
 * A datastore for locally retaining values across app sessions
 */
object LocalDataStore {
    private var appContext: Context? = null

    private val ioCoroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // Reads one key from the current snapshot; a value of another type under the same name is
    // logged and yields null instead of throwing.
    private suspend inline fun <reified ValueT: Any> retrieve(preferencesKey: Preferences.Key<ValueT>): ValueT? = withContext(ioCoroutineScope.coroutineContext) {
        val context = appContext ?: return@withContext null
        val dataStore = context.dataStore ?: return@withContext null
        val preferences = dataStore.data?.first() ?: return@withContext null

        return@withContext try {
            preferences.toPreferences()[preferencesKey]
        } catch (e: ClassCastException) {
            Logger.write("Failed to retrieve key \"${preferencesKey.name}\" from local data store;" +
                    "value at that key cannot be cast to specified type `${ValueT::class.java}`.", Level.INFO
            )

            null
        }
    }

    // Removes every key; the returned Job completes once the edit has been written.
    fun clear(): Job {
        return ioCoroutineScope.launch {
            val context = appContext ?: return@launch
            val dataStore = context.dataStore ?: return@launch

            dataStore.edit { p ->
                p.clear()
            }
        }
    }

    /**
     * Get a Preferences object representative of the current state of the data store.
     */
    suspend fun currentStateAsPreferences(): Preferences? = withContext(ioCoroutineScope.coroutineContext) {
        val context = appContext ?: return@withContext null
        val dataStore = context.dataStore ?: return@withContext null

        // first() takes the current snapshot and stops collecting, so the call returns instead of
        // following later updates.
        val preferences = dataStore.data?.first() ?: return@withContext null

        return@withContext preferences.toPreferences()
    }

    fun initialize(appContext: Context) {
        try {
            // Keeps the application context rather than the caller's, so an Activity passed in is
            // not held alive by this object.
            this.appContext = appContext.applicationContext
        } catch (e: Exception) {
            Logger.write("${LocalDataStore::class.java} Failed to acquire application context given context `$appContext, ${appContext.javaClass.name}`", Level.INFO)
        }
    }

    fun removeInt(key: String): Job {
        val prefKey = intPreferencesKey(key)

        return ioCoroutineScope.launch {
            val context = appContext ?: return@launch
            val dataStore = context.dataStore ?: return@launch

            dataStore.edit { p ->
                p.remove(prefKey)
            }
        }
    }

    // Returns null both when the key is absent and when the store has not been initialized.
    suspend fun retrieveInt(key: String): Int? {
        val optInt: Preferences.Key<Int> = intPreferencesKey(key)

        return retrieve(optInt)
    }

    suspend fun retrieveStringSet(key: Preferences.Key<Set<String>>): Set<String>? {
        return retrieve(key)
    }

    fun storeInt(key: String, value: Int): Job {
        val prefKey = intPreferencesKey(key)

        return ioCoroutineScope.launch {
            val context = appContext ?: return@launch
            val dataStore = context.dataStore ?: return@launch

            dataStore.edit { p ->
                p[prefKey] = value
            }
        }
    }

    fun storeStringSet(key: Preferences.Key<Set<String>>, set: Set<String>): Job {
        return ioCoroutineScope.launch {
            val context = appContext ?: return@launch
            val dataStore = context.dataStore ?: return@launch

            dataStore.edit { p ->
                p[key] = set
            }
        }
    }
}
