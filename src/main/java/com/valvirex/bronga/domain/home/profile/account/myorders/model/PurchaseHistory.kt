package com.valvirex.bronga.domain.home.profile.account.myorders.model

/**
 * Represents a Purchase History.
 *
 * @property products represents a list of Purchase Products for each Order.
 */
data class PurchaseHistory(
  val id: String,
  val createdAt: String,
  val status: String,
  val cancellationWindowLimit: String?,
  val products: List<PurchaseHistoryProduct>,
  val groupedStatuses: List<PurchaseHistoryGroup>,
  val checkoutProvider: String?,
  val storeAddress: StoreLocation?,
  val orderPurchaseType: String
) {

  /**
   * True only when a store address exists and its address1 is non-empty; a null address or blank
   * address1 gives false.
   */
  fun isStoreOrder() = !storeAddress?.address1.isNullOrEmpty()
}
