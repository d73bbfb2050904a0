package promo

/** A prominent promo banner as the home screen shows it (see HomeSharedViewModel.mapToPromoProminenceModel). */
data class PromoProminenceModel(
    val title: String?,
    val boldTitle: Boolean,
    val subtitle: String?,
    val bannerColor: String?,
    val titleColor: String?,
    val promoId: String?,
    val description: String?,
    val displayDescription: Boolean,
    val displayCtaButton: Boolean,
    val ctaButtonTitle: String?,
    val ctaLink: String?,
)
