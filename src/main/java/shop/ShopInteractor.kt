package shop

/** The shop screen's data (its promo drawer) from the shop repository. */
class ShopInteractor(private val shopRepository: ShopRepository)
