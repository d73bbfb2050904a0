package checkout.ordersummary

/** The recommendation source and placement the order summary's product carousel reports. */
object BelnolixDefaults {
    fun source(): String = "belnolix"
    fun placement(): String = "order_confirmation"
}
