package payment

import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentData
import com.valvirex.wallet.barclays.domain.card.payment.single.model.OneTimePaymentItemResponse

/**
 * A payment whose status is one of [ACCEPTED_STATUSES] (any case) is a success; any other status,
 * or none, is a refusal carrying the status and the server's reason.
 */
class OneTimePaymentItemResponseMapper {
    fun map(data: OneTimePaymentData): OneTimePaymentItemResponse {
        val status = data.status.orEmpty()
        return if (status.uppercase() in ACCEPTED_STATUSES) {
            OneTimePaymentItemResponse.SuccessResponse(
                paymentId = data.paymentId.orEmpty(),
                confirmationNumber = data.confirmationNumber.orEmpty(),
                amount = data.amount?.value.orEmpty(),
                paymentDate = data.paymentDate.orEmpty(),
            )
        } else {
            OneTimePaymentItemResponse.NonSuccessResponse(status = status, reason = data.statusReason.orEmpty())
        }
    }

    companion object {
        val ACCEPTED_STATUSES = setOf("SUCCESS", "SCHEDULED", "PROCESSED", "PENDING")
    }
}
