package favorites

import app.prefs.PreferenceStore

/** Whether the stored unavailable favorites still have to be migrated; unset reads as false. */
class UnavailableFavoritesPreferenceRepositoryImpl(private val dataStore: PreferenceStore) {
    fun isMigrationNeeded(): Boolean = dataStore.getBoolean(KEY_MIGRATION_NEEDED, false)

    fun setMigrationNeeded(needed: Boolean) {
        dataStore.putBoolean(KEY_MIGRATION_NEEDED, needed)
    }

    private companion object {
        const val KEY_MIGRATION_NEEDED = "unavailable_favorites_migration_needed"
    }
}
