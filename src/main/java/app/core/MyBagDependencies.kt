/*
 * Builds the bag and checkout screens' UI mappers on demand from a companion object, taking the
 * application context from AppLocator, brand data from AppConfig and feature flags from
 * AppDependencies. Most entries are getters; the functions instead take the screen's callbacks or
 * context as arguments. myBagUiMapper assembles the largest graph, reading
 * shippingBannerWithDynamicAmountTextMapper and promoRewardsUiMapper and sharing one cart item
 * mapper and one cardmember-exclusive mapper among its parts. The rewards tender-shift mapper
 * wraps an order-summary one built on the same read.
 */
package app.core

import accelerated.review.CardPromoUiMapper
import accelerated.review.PromoCodeMapper
import accelerated.review.SavingsCalculatorMapper
import android.content.Context
import accelerated.review.DeliveryUiMapper
import accelerated.review.RedeemingStatusMessageUiMapper
import android.view.animation.TranslateAnimation
import app.ui.widget.AppConfig
import bagmessages.MyBagUiMapperMessageProvider
import banner.BannerUIMapperHelper
import bannermapper.BannerUIMapper
import checkoutanalytics.CheckoutAnalyticsDetailMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.buy.bag.model.BannerMessageType
import com.valvirex.bronga.presentation.home.buy.bag.model.BottomBannerData
import com.valvirex.bronga.presentation.home.buy.bag.view.InfoBannerMessage

/**
 * The mappers of the bag and checkout screens. Callers reach them as MyBagDependencies.x; each read
 * builds a new mapper (they hold no state).
 */
abstract class MyBagDependencies : HomeHelperRegistry() {

    /**
     * In the companion, callers reach these without an instance; the enclosing class is abstract.
     */
    companion object {
        val redeemingStatusMessageUiMapper: RedeemingStatusMessageUiMapper
            get() = RedeemingStatusMessageUiMapper()

        val checkoutAnalyticsDetailMapper: CheckoutAnalyticsDetailMapper
            get() = CheckoutAnalyticsDetailMapper()

        /** Blue banners for information, red ones for alerts; the brand name is the current brand's. */
        val myBagUiMapperMessageProvider: MyBagUiMapperMessageProvider
            get() = object : MyBagUiMapperMessageProvider {
                // The when is an expression with no else, so it covers every BannerMessageType; a
                // new constant stops compilation until it gets a colour.
                override fun getInfoBannerMessage(message: CharSequence, type: BannerMessageType) =
                    InfoBannerMessage.MessageData(
                        message,
                        type,
                        when (type) {
                            BannerMessageType.INFORMATIVE_BLUE -> R.color.blue_500
                            BannerMessageType.ALERT_RED -> R.color.error_text
                        },
                    )

                // Read from AppConfig on each call, not captured when the provider is built.
                override fun getBrandName(): String = AppConfig.getInstance().getBrandName()
            }

        /**
         * The bottom banner slides up by its own height and back down; a failed action shows the
         * warning icon and stays until dismissed.
         */
        val bannerUIMapper: BannerUIMapper
            get() = BannerUIMapper { textMessage, isSuccess ->
                val height = BannerUIMapperHelper(AppLocator.applicationContext).getBannerHeight().toFloat()
                // The height is measured again for each banner; both animations move only on the Y
                // axis, e.g. with a height of 120 the banner enters from 120 below its place to 0
                // and leaves from 0 to 120.
                BottomBannerData(
                    if (isSuccess) R.drawable.ic_alert_success else R.drawable.ic_alert_warning,
                    TranslateAnimation(0f, 0f, height, 0f),
                    TranslateAnimation(0f, 0f, 0f, height),
                    textMessage,
                    isSuccess,
                )
            }

        /**
         * Comes from AppDependencies rather than being constructed here.
         */
        val favoritesDataMapper: mapper.FavoritesDataMapper get() = AppDependencies.provideFavoritesDataMapper()

        /** Matches the current brand's empty-cart schemes (prefix: its code in lower case). */
        val emptyCartRecommendationsUIMapper: com.valvirex.bronga.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper
            get() = com.valvirex.bronga.presentation.home.buy.bag.mapper.EmptyCartRecommendationsUIMapper(
                AppLocator.handle.getBrandCode().lowercase(), AppLocator.handle
            )
        /**
         * Always built on the application context from AppLocator; unlike cardPromoUiMapper,
         * callers cannot pass their own.
         */
        val deliveryUiMapper: DeliveryUiMapper
            get() = DeliveryUiMapper(AppLocator.applicationContext)

        /**
         * Context, callback and string resource id are passed straight through, so the mapper uses
         * whatever context the calling screen supplies.
         */
        fun cardPromoUiMapper(context: Context, onWebViewClickCallback: (String) -> Unit, stringResourceId: Int): CardPromoUiMapper =
            CardPromoUiMapper(context, onWebViewClickCallback, stringResourceId)

        val promoCodeMapper: PromoCodeMapper get() = PromoCodeMapper()

        /**
         * A null callback is accepted and passed on unchanged; myBagUiMapper forwards its own
         * callback the same way.
         */
        fun savingsCalculatorMapper(savingsCalculatorCallback: ((String) -> Unit)?): SavingsCalculatorMapper =
            SavingsCalculatorMapper(savingsCalculatorCallback)
        val promotionDescriptionUIMapper: promotion.PromotionDescriptionUIMapper
            get() = promotion.PromotionDescriptionUIMapper(AppLocator.applicationContext)
        /**
         * Also read by myBagUiMapper, which therefore gets a fresh instance each time it is built.
         */
        val promoRewardsUiMapper: promo.PromoRewardsUiMapper
            get() = promo.PromoRewardsUiMapper(AppLocator.applicationContext)
        val checkoutParcelableMapper: app.checkout.mapping.CheckoutParcelableMapper
            get() = app.checkout.mapping.CheckoutParcelableMapper()
        val bagTypeParcelableMapper: app.checkout.mapping.BagTypeParcelableMapper
            get() = app.checkout.mapping.BagTypeParcelableMapper()
        /** The shipping banner's text: the amount still to add for free shipping changes with the bag. */
        val shippingBannerWithDynamicAmountTextMapper: com.valvirex.bronga.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
            get() = com.valvirex.bronga.presentation.home.buy.bag.mapper.ShippingBannerTextMapper(AppLocator.applicationContext)
        /** The bag list's mapper for the app's brand and the bag flags as they are now. */
        fun myBagUiMapper(savingsCalculatorCallback: ((String) -> Unit)?): presentation.mybag.MyBagUiMapper {
            // Context, brand and the bag flag helper are read once here and shared by every part
            // built below.
            val context = AppLocator.applicationContext
            val brand = AppConfig.getInstance().getBrand()
            val bagFlags = AppDependencies.provideBagFeatureFlagsHelper()
            // One CartItemMapper, built with the brand code, serves the item grouper, the
            // out-of-stock mapper and MyBagUiMapper itself.
            val cartItemMapper = com.valvirex.bronga.domain.home.buy.cart.mapper.CartItemMapper(brand.getBrandCode())
            // Shared by the flag notification mapper and the notification builder, while each of
            // them gets its own UiMapperUtils.
            val cardmemberExclusiveUiMapper = com.valvirex.bronga.presentation.home.shared.dropship.mapper.CardmemberExclusiveUiMapper(context)
            // Arguments are positional, so their order must follow MyBagUiMapper's constructor;
            // the dropship_products check and the bag flag booleans are passed as values, while
            // the shared flags helper is handed over whole.
            return presentation.mybag.MyBagUiMapper(
                context,
                shippingBannerWithDynamicAmountTextMapper,
                bag.cart.CartItemGrouper(cartItemMapper, com.valvirex.bronga.domain.home.buy.cart.mapper.OutOfStockItemMapper(cartItemMapper)),
                app.bag.card.MyBagProductCardMapper(
                    context,
                    com.valvirex.bronga.presentation.home.shared.dropship.mapper.ProductFlagNotificationMapper(context, cardmemberExclusiveUiMapper, uimapper.UiMapperUtils()),
                    app.mybag2.ProductNotificationBuilder(context, cardmemberExclusiveUiMapper, uimapper.UiMapperUtils()),
                    com.valvirex.bronga.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper(),
                    app.bag.card.SavingsSummaryBuilder(context),
                    app.bag.notifications.ProductNotificationsBuilder(context, brand),
                    brand,
                    bagFlags.isBopisMenuOptionEnabled,
                    AppDependencies.provideFeatureFlagHelper().isFeatureEnabled("dropship_products"),
                ),
                promoRewardsUiMapper,
                app.bag.checkout.RewardsItemFactory(context, spannable.DefaultSpannableStringProvider()),
                cartItemMapper,
                app.bag.card.GetItByDateTextFormatter(
                    context, R.string.bag_get_it_by_date, com.valvirex.bronga.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter()
                ),
                bagFlags.isOOSFindSimilarBagEnabled,
                AppDependencies.provideSharedFeatureFlagsHelper(),
                bagFlags.isBagPriceCornEnabled,
                savingsCalculatorCallback
            )
        }
        /**
         * Each read builds a new order-summary mapper with the flag helper AppDependencies
         * provides at that moment.
         */
        val myBagUiMapperTenderShiftOrderSummaryNorthStar: tendershift.MyBagUiMapperTenderShiftOrderSummaryNorthStar
            get() = tendershift.MyBagUiMapperTenderShiftOrderSummaryNorthStar(
                AppLocator.applicationContext, AppDependencies.provideBagFeatureFlagsHelper()
            )
        /**
         * Reading this also runs the getter above, so the rewards mapper wraps its own new
         * order-summary instance, shared with no other caller.
         */
        val myBagUiMapperTenderShiftRewardsNorthStar: tendershift.MyBagUiMapperTenderShiftRewardsNorthStar
            get() = tendershift.MyBagUiMapperTenderShiftRewardsNorthStar(myBagUiMapperTenderShiftOrderSummaryNorthStar)
        /** The recommendation carousels' mapper (ProfileViewModelFactoryHolder). */
        fun belnolixMapper(): recommendations2.BelnolixCarouselMapper =
            recommendations2.BelnolixCarouselMapper(AppConfig.getInstance(), AppDependencies.provideFeatureFlagHelper())
    }
}
