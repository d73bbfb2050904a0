/*
 * Builds the view models and the review list mapper for the checkout review screen.
 * reviewViewModelFactory wraps newReviewViewModel in an initializer, so the same construction runs
 * whether a ViewModelProvider creates the review view model or a caller builds it directly. The
 * caller's callbacks and string resource id go only into the card promo and savings calculator
 * mappers. Every other dependency comes from HomeUseCaseProvider, MyBagDependencies or
 * AppDependencies, or is constructed on the spot. The class holds no fields, so each call builds
 * its own helpers.
 */
package app.bag.factories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics2.BagAnalyticsTracker
import com.valvirex.bronga.framework.preferences.impl.PreferencesImpl
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.payment.add.AcceleratedAddPaymentViewModel
import app.bag.checkout.CheckoutCardMapper
import app.checkout.mapping.CheckoutAddressMapper
import com.valvirex.bronga.common.forms.validations.card.CardValidatorImpl
import paymentui.AcceleratedAddPaymentUIMapper
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.CheckoutReviewViewModel
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import app.fraud.FraudForceProvider
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.core.MyBagDependencies
import app.viewmodel2.SessionDependencies
import afterpay.AfterpayButtonUseCase
import app.checkout.CheckoutAnalytics
import app.checkout.mapping.CheckoutParcelableMapper
import com.valvirex.bronga.domain.home.buy.cart.BagSellerType
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import payment.PayPalButtonStateUseCase
import uimapper.GiftCardListUiMapper
import accelerated.review.MelteNexMapper
import accelerated.review.UPSMessageUiMapper
import android.content.Context
import app.bag.card.EarliestShipDateHelper
import app.bag.card.GetItByDateTextFormatter
import app.bag.checkout.RewardsItemFactory
import app.brand.DomainToPresentationBrandMapper
import app.checkout.mapping.ThumbnailProductMapper
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.cart.mapper.EstShipDateFormatter
import com.valvirex.bronga.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter
import promo.PromoRewardsUiMapper
import spannable.DefaultSpannableStringProvider
import thumbnails.ThumbnailUtils

/**
 * Declares no fields, so every method builds its result anew from its arguments and the app's
 * locators.
 */
class CheckoutReviewViewModelFactory : SessionDependencies() {

    /**
     * The initializer lambda captures the three arguments. They reach newReviewViewModel only when
     * the provider creates the view model, which normally happens once per ViewModelStore.
     */
    fun reviewViewModelFactory(
        onWebViewClickCallback: (String) -> Unit,
        savingsCalculatorCallback: ((String) -> Unit)?,
        stringResourceId: Int,
    ): ViewModelProvider.Factory =
        viewModelFactory {
            initializer {
                newReviewViewModel(
                    onWebViewClickCallback,
                    savingsCalculatorCallback,
                    stringResourceId
                )
            }
        }

    /**
     * onWebViewClickCallback and stringResourceId configure the card promo mapper together with
     * AppLocator.context. A null savingsCalculatorCallback is passed unchanged to the savings
     * calculator mapper. FraudForceProvider, PreferencesImpl, BagAnalyticsTracker and
     * CardApplyDataHelperImpl are constructed new on each call, and every other argument comes
     * from the providers.
     */
    fun newReviewViewModel(
        onWebViewClickCallback: (String) -> Unit,
        savingsCalculatorCallback: ((String) -> Unit)?,
        stringResourceId: Int,
    ): CheckoutReviewViewModel =
        CheckoutReviewViewModel(
            HomeUseCaseProvider.checkoutPlaceOrderUseCase(),
            MyBagDependencies.cardPromoUiMapper(
                AppLocator.context,
                onWebViewClickCallback,
                stringResourceId
            ),
            HomeUseCaseProvider.accountUseCase,
            HomeUseCaseProvider.shippingInfoUseCase,
            HomeUseCaseProvider.brandUseCase,
            FraudForceProvider(AppLocator.context),
            AppDependencies.provideFeatureFlagHelper(),
            PreferencesImpl(AppLocator.context),
            MyBagDependencies.deliveryUiMapper,
            HomeUseCaseProvider.redeemPointsUseCase,
            MyBagDependencies.redeemingStatusMessageUiMapper,
            MyBagDependencies.promoCodeMapper,
            HomeUseCaseProvider.billingInfoUseCase,
            AppDependencies.provideCheckoutFeatureFlagsHelper(),
            HomeUseCaseProvider.savingCalculatorUseCase,
            AppDependencies.provideWalletFeatureFlagHelper(),
            BagAnalyticsTracker(AppDependencies.provideAnalyticsService()),
            MyBagDependencies.savingsCalculatorMapper(savingsCalculatorCallback),
            HomeUseCaseProvider.amsKeyValueLocalContentUseCase,
            HomeUseCaseProvider.signedInStatusUseCase,
            HomeUseCaseProvider.cardAcquisitionAmsUseCase,
            HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
            AppDependencies.provideNewRelicClient(),
            CardApplyDataHelperImpl(
                AppDependencies.provideCheckoutFeatureFlagsHelper()
            ),
            AppDependencies.providePersonalizationPreferences(),
            AppDependencies.provideCardValidator(),
            HomeUseCaseProvider.checkoutUPSMessagePreferenceUseCase(),
            HomeUseCaseProvider.upsUseCase(),
            AppDependencies.provideBeltatoSdk(),
        )

    /** The review list's mapper: the rows (shipping, payment, gift cards, promos, totals) of the checkout shown. */
    fun melteNexMapper(context: Context, onWebViewClickCallback: (String) -> Unit): MelteNexMapper {
        // The mapper and RewardsItemFactory receive this one provider instance, so the rewards
        // items and the rest of the list build their text with the same spannable provider.
        val spannableStringProvider = DefaultSpannableStringProvider()
        // ThumbnailProductMapper and the mapper itself share this single instance.
        val thumbnailUtils = ThumbnailUtils()
        // Reads the brand from AppConfig.instance at call time. GetItByDateTextFormatter formats
        // its dates with the R.string.bag_get_it_by_date template.
        return MelteNexMapper(
            context,
            AppDependencies.provideSharedFeatureFlagsHelper(),
            AppDependencies.provideCheckoutFeatureFlagsHelper(),
            spannableStringProvider,
            onWebViewClickCallback,
            RewardsItemFactory(context, spannableStringProvider),
            PromoRewardsUiMapper(context),
            ThumbnailProductMapper(thumbnailUtils, DomainToPresentationBrandMapper(), AppConfig.instance.brand),
            thumbnailUtils,
            GetItByDateTextFormatter(context, R.string.bag_get_it_by_date, OrderSummaryGetItByDateFormatter()),
            EarliestShipDateHelper(EstShipDateFormatter()),
            UPSMessageUiMapper(context),
            HomeUseCaseProvider.upsUseCase(),
        )
    }

    /** The view model of the review's card form (the card's vault token, then the checkout's billing info). */
    fun addPaymentViewModelFactory(): ViewModelProvider.Factory =
        viewModelFactory {
            // Passes fromPaymentChooser = false to every view model from this factory. The UI
            // mapper, the card and address mappers and the card validator are new instances each
            // time the initializer runs.
            initializer {
                AcceleratedAddPaymentViewModel(
                    HomeUseCaseProvider.billingInfoUseCase,
                    HomeUseCaseProvider.creditCardVaultEntriesUseCase,
                    AcceleratedAddPaymentUIMapper(),
                    CheckoutCardMapper(CardValidatorImpl()),
                    CheckoutAddressMapper(),
                    fromPaymentChooser = false,
                )
            }
        }

    /**
     * The checkout's shared view model, which the review's sheets take from the activity: promo codes,
     * the chosen shipping method, card expiry updates and the payment buttons of [bagSellerType]'s bag.
     */
    fun sharedViewModelFactory(
        isThereBackorderCartItem: Boolean = false,
        bagSellerType: BagSellerType = BagSellerType.FIRST_PARTY,
    ): ViewModelProvider.Factory =
        viewModelFactory {
            // The lambda captures both arguments when the factory is created. With the defaults, a
            // view model made here is told there is no backordered item and the seller is
            // FIRST_PARTY.
            initializer {
                // Constructs a new CheckoutParcelableMapper, GiftCardListUiMapper,
                // CardValidatorImpl, Afterpay and PayPal button use cases and CheckoutAnalytics
                // for each view model, while the use cases and flag helpers come from the
                // providers.
                CheckoutSharedViewModel(
                    HomeUseCaseProvider.checkoutPromoCodesUseCase,
                    HomeUseCaseProvider.billingInfoUseCase,
                    CheckoutParcelableMapper(),
                    HomeUseCaseProvider.offersUseCase,
                    HomeUseCaseProvider.signedInStatusUseCase,
                    AppDependencies.provideNewRelicClient(),
                    isThereBackorderCartItem,
                    bagSellerType,
                    HomeUseCaseProvider.getCheckoutUseCase,
                    HomeUseCaseProvider.getCardMemberExclusiveItemsUseCase,
                    GiftCardListUiMapper(AppLocator.context),
                    AppDependencies.provideCheckoutFeatureFlagsHelper(),
                    CardValidatorImpl(),
                    AfterpayButtonUseCase(),
                    PayPalButtonStateUseCase(),
                    CheckoutAnalytics(AppDependencies.provideAnalyticsService()),
                    AppDependencies.providePersonalizationPreferences(),
                    AppDependencies.provideSharedFeatureFlagsHelper(),
                )
            }
        }
}
