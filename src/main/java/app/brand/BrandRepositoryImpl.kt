package app.brand

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The model size the shopper chose per brand, kept in [preferences] under the brand's name. */
class BrandRepositoryImpl(private val preferences: SharedPreferences) : BrandRepository {

    override fun saveModelSize(brandName: String, modelSize: String): Flow<Unit> = flow {
        preferences.edit().putString(key(brandName), modelSize).apply()
        emit(Unit)
    }

    override fun getModelSize(brandName: String): Flow<String?> = flow {
        emit(preferences.getString(key(brandName), null))
    }

    private fun key(brandName: String) = KEY_PREFIX + brandName.lowercase()

    private companion object {
        const val KEY_PREFIX = "model_size_"
    }
}
