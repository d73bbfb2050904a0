/*
 * Keeps lazily built helpers for the home screens in companion-level fields, so every instance of
 * every subclass shares the same objects. Each public val reads through a ReadOnlyProperty
 * delegate that builds its helper on first read and keeps it in a nullable backing field. clear()
 * nulls those fields so that the next read builds a fresh helper, then hands on to the parent's
 * clear(). The spannable text builder differs: it is held through a WeakReference and is emptied
 * before it is released. The two provide functions wrap these shared helpers and services in the
 * interfaces that bag analytics code uses.
 */
package app.core

import app.session.SessionServiceManagerWrapper
import app.session2.SessionServiceWrapper
import bag.cart.ProductSourceFormatter
import banner.BannerUIMapperHelper
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelper
import com.valvirex.bronga.presentation.home.shared.CardApplyDataHelperImpl
import java.lang.ref.WeakReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import mergebag.PostLoginMergeBagHelperImpl
import postlogin.PostLoginMergeBagHelper
import providers.HtmlProvider
import providers.HtmlProviderImpl
import text.spans.SpannableTextBuilder

/**
 * Being abstract, this class is only used through subclasses. Its state lives in the companion, so
 * calling clear() on any one instance resets the helpers for all callers.
 */
abstract class HomeHelperRegistry : AppDependencies() {

    /**
     * The live text builder is emptied of text and spans before the reference is dropped, so any
     * holder that still keeps it sees an empty builder rather than old content.
     */
    override fun clear() {
        _spannableStringBuilderWrapper?.get()?.clear()
        _spannableStringBuilderWrapper?.get()?.removeAllSpans()
        _spannableStringBuilderWrapper?.clear()
        _bagAnalyticsProductSourceHelper = null
        _bannerUIMapperHelper = null
        _cardApplyDataHelper = null
        _htmlProvider = null
        _postLoginMergeBagHelper = null
        _sessionServiceManagerWrapper = null
        _spannableStringBuilderWrapper = null
        // super.clear() runs after this class's fields are nulled. Helpers that took other
        // dependencies when they were built are rebuilt on their next read instead of keeping the
        // old ones.
        super.clear()
    }

    // Helpers are created on first access and dropped again in clear().
    companion object {
        private var _bagAnalyticsProductSourceHelper: ProductSourceFormatter? = null
        private val bagAnalyticsProductSourceHelperDelegate = object : ReadOnlyProperty<Any?, ProductSourceFormatter> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): ProductSourceFormatter {
                // A first read after start, or after clear(), creates the formatter. Later reads
                // return that same instance.
                if (_bagAnalyticsProductSourceHelper == null) {
                    _bagAnalyticsProductSourceHelper = ProductSourceFormatter()
                }
                return _bagAnalyticsProductSourceHelper!!
            }
        }
        private var _bannerUIMapperHelper: BannerUIMapperHelper? = null
        private val bannerUIMapperHelperDelegate = object : ReadOnlyProperty<Any?, BannerUIMapperHelper> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): BannerUIMapperHelper {
                if (_bannerUIMapperHelper == null) {
                    // The application context is fetched when the helper is built, so it must be
                    // available before the first read of bannerUIMapperHelper.
                    _bannerUIMapperHelper =
                        BannerUIMapperHelper(AppLocator.getIdentifiedApplicationContext())
                }
                return _bannerUIMapperHelper!!
            }
        }
        private var _cardApplyDataHelper: CardApplyDataHelper? = null
        private val cardApplyDataHelperDelegate = object : ReadOnlyProperty<Any?, CardApplyDataHelper> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): CardApplyDataHelper {
                if (_cardApplyDataHelper == null) {
                    // The feature-flags helper is obtained once, when the card helper is built,
                    // and stays with it until clear().
                    _cardApplyDataHelper =
                            CardApplyDataHelperImpl(provideCheckoutFeatureFlagsHelper())
                }
                return _cardApplyDataHelper!!
            }
        }
        private var _htmlProvider: HtmlProvider? = null
        private val htmlProviderDelegate = object : ReadOnlyProperty<Any?, HtmlProvider> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): HtmlProvider {
                if (_htmlProvider == null) {
                    _htmlProvider = HtmlProviderImpl()
                }
                return _htmlProvider!!
            }
        }
        private var _postLoginMergeBagHelper: PostLoginMergeBagHelper? = null
        private val postLoginMergeBagHelperDelegate = object : ReadOnlyProperty<Any?, PostLoginMergeBagHelper> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): PostLoginMergeBagHelper {
                if (_postLoginMergeBagHelper == null) {
                    // The merge-bag use case is captured at creation, so a new one is only picked
                    // up after clear().
                    _postLoginMergeBagHelper = PostLoginMergeBagHelperImpl(provideMergeBagUseCase())
                }
                return _postLoginMergeBagHelper!!
            }
        }

        private var _sessionServiceManagerWrapper: SessionServiceManagerWrapper? = null
        private val sessionServiceManagerWrapperDelegate = object : ReadOnlyProperty<Any?, SessionServiceManagerWrapper> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): SessionServiceManagerWrapper {
                if (_sessionServiceManagerWrapper == null) {
                    // The session service manager is wrapped in SessionServiceWrapper, which is
                    // returned under the SessionServiceManagerWrapper type.
                    _sessionServiceManagerWrapper  = SessionServiceWrapper(provideSessionServiceManager())
                }
                return _sessionServiceManagerWrapper!!
            }
        }
        // Held weakly, so a new builder is created once the old one has been collected.
        private var _spannableStringBuilderWrapper: WeakReference<SpannableTextBuilder>? = null
        private val spannableStringBuilderWrapperDelegate = object : ReadOnlyProperty<Any?, SpannableTextBuilder> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): SpannableTextBuilder {
                // The referent is read once into a local, and that strong local keeps the builder
                // alive between the null check and the return.
                var helper = _spannableStringBuilderWrapper?.get()

                if (helper == null) {
                    // For example, after the old builder has been collected, get() yields null. A
                    // new builder is then made and the field is pointed at a fresh WeakReference.
                    helper = SpannableTextBuilder()
                    _spannableStringBuilderWrapper = WeakReference(helper)
                }

                return helper
            }
        }

        /**
         * Each val delegates to the matching object above, so every read calls getValue. The only
         * caching is in the backing fields.
         */
        val bagAnalyticsProductSourceHelper by bagAnalyticsProductSourceHelperDelegate
        val bannerUIMapperHelper by bannerUIMapperHelperDelegate
        val cardApplyDataHelper by cardApplyDataHelperDelegate
        val htmlProvider by htmlProviderDelegate
        val postLoginMergeBagHelper by postLoginMergeBagHelperDelegate
        val sessionServiceManagerWrapper by sessionServiceManagerWrapperDelegate
        /**
         * The registry does not keep this builder alive. Once no caller references it, the next
         * read may return a new, empty one.
         */
        val spannableStringBuilderWrapper by spannableStringBuilderWrapperDelegate

        /** The bag's product-source label of an added item (see ProductSourceFormatter). */
        fun provideEvergreenHelperAnalytics(): baganalytics.BagAnalyticsProductSourceHelper =
            object : baganalytics.BagAnalyticsProductSourceHelper {
                // Both arguments are passed straight to the shared formatter. Each call of
                // provideEvergreenHelperAnalytics makes a new wrapper, but all wrappers use one
                // formatter until clear().
                override fun getProductSource(productSourceCarousel: String?, isEmptyBag: Boolean): String? =
                    bagAnalyticsProductSourceHelper.formatProductSource(productSourceCarousel, isEmptyBag)
            }

        /** The bag's tracker, which the card promo's savings and taps are recorded through. */
        fun provideCardPromoAnalytics(): baganalytics.AnalyticsTracker = app.analytics2.BagAnalyticsTracker(provideAnalyticsService())
    }
}
