/*
 * Reads two offer message texts from locally stored key-value content, one generic and one
 * pre-approved, using an empty string when a key has no value.
 */
package ams2

import amscontent.AmsKeyValueLocalContentUseCase
import com.valvirex.bronga.domain.ams.model.AmsSupportedKeys

class AmsOfferMessageProvider(
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
) {
    /**
     * Each call queries the use case again, because the provider keeps no result between calls.
     */
    suspend fun getGenericOfferMessage(): String = amsKeyValueLocalContentUseCase.getValue(
        amsKey = AmsSupportedKeys.BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_GENERIC,
    ) ?: ""

    suspend fun getPreApprovedOfferMessage(): String = amsKeyValueLocalContentUseCase.getValue(
        amsKey = AmsSupportedKeys.BAG_CARD_ACQUISITION_OFFER_MESSAGE_BAG_PRE_APPROVED,
    ) ?: ""
}
