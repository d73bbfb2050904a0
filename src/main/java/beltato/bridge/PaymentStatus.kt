package beltato.bridge

/**
 * The status of payment for an order
 */
enum class PaymentStatus(val paymentStatus: String) {
    /**
     * The paymentStatus string is lowercase, so it differs from the constant's name.
     */
    PAID("paid"),
    FRAUD("fraud")
}
