package redemption

/** What the bag says about rewards being redeemed on the order; no text means nothing to show. */
data class RedemptionMessage(val text: String?, val isRedeeming: Boolean)
