/*
 * Declares suspend operations to read, save, clear and check a locally stored
 * PersonalizationEntity; the read returns a nullable entity.
 */
package personalization.cache

import com.valvirex.wallet.personalization.library.framework.room.PersonalizationEntity

interface PersonalizationLocalSource {
    suspend fun getPersonalization(): PersonalizationEntity?

    suspend fun clearPersonalization()

    suspend fun isPersonalizationSaved(): Boolean

    suspend fun savePersonalization(personalizationEntity: PersonalizationEntity)

}
