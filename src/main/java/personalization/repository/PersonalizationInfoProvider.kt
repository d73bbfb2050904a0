/*
 * Declares a suspending read of personalization info whose refresh flag defaults to false.
 */
package personalization.repository

import com.valvirex.wallet.personalization.library.domain.personalization.model.PersonalizationInfo

interface PersonalizationInfoProvider {
    suspend fun getPersonalizationInformation(flushCache: Boolean = false): PersonalizationInfo
}
