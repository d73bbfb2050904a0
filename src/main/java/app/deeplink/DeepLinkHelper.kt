/*
 * Registers the app's deep-link URI patterns on a navigation graph, and classifies or rewrites
 * incoming link URIs by testing their text. registerDeepLinks looks up destinations through
 * findNested and attaches patterns to them. Each pattern uses either the current brand's URL
 * scheme from AppConfig or a web host derived from the brand. The is* predicates run substring or
 * regex tests on the link's full text. isExternalInfoLink and isSocialLink share isOptoroLink, so
 * Optoro-style links count as social and never as external. rewriteSearchLink turns a web link
 * that carries a cid into the in-app search form, and the lazily built scannerUrl is shared by
 * registration and getScannerUri.
 */
package app.deeplink

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.R
import app.ui.widget.AppConfig
import brand2.Brand
import kotlin.text.Regex

/**
 * Keeps no state of its own except the lazily built scanner URL; every other method reads the
 * brand from AppConfig each time it is called.
 */
class DeepLinkHelper {

    /**
     * The pattern is unanchored, so "shopping-bag" anywhere in the text counts, whether it is in
     * the path or the query.
     */
    private fun matchesShoppingBag(url: String) = Regex("shopping-bag").containsMatchIn(url)
    /**
     * True when the text holds "Optoro" or "OPTORO" (only these two casings), "mweb=true" or
     * "shopping-bag". The last test repeats matchesShoppingBag, so every shopping-bag link is also
     * an Optoro link here.
     */
    private fun isOptoroLink(url: String) =
        Regex("Optoro").containsMatchIn(url) ||
            Regex("OPTORO").containsMatchIn(url) ||
            Regex("mweb=true").containsMatchIn(url) ||
            Regex("shopping-bag").containsMatchIn(url)

    /**
     * Call this only after navController has a graph, because every lookup goes through
     * navController.graph. If findNested cannot find a destination, its link is skipped without
     * any error. isBrandSwitcherOnCenter only decides which destination receives the bare web root
     * link.
     */
    fun registerDeepLinks(navController: NavController, isBrandSwitcherOnCenter: Boolean) {
        val brandAssetsUrlPrefix = AppConfig.brandConfig.brand.urlScheme

        navController.graph.findNested(R.id.category_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://departments/{departmentId}"
            )
        }

        // Banana Republic sends scheme product links to the container destination, and every other
        // brand uses product_fragment. The web product links further down always target
        // product_fragment, whatever the brand.
        if (AppConfig.brandConfig.brand == Brand.BananaRepublic) {
            navController.graph.findNested(R.id.product_container_fragment)?.apply {
                addDeepLink(
                    "$brandAssetsUrlPrefix://products/{productId}"
                )
            }
        } else {
            navController.graph.findNested(R.id.product_fragment)?.apply {
                addDeepLink(
                    "$brandAssetsUrlPrefix://products/{productId}"
                )
            }
        }

        navController.graph.findNested(R.id.store_locator_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://account/storelocator"
            )
        }

        navController.graph.findNested(R.id.favorites_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://account/favorites"
            )
        }

        navController.graph.findNested(R.id.wallet_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://wallet"
            )
        }

        // The braces name the destination argument, so the link's fallbackURL query value arrives
        // in the argument fallbackUrl.
        navController.graph.findNested(R.id.cards_flow_nav_graph)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://wallet/cards/apply?fallbackURL={fallbackUrl}"
            )
        }

        // {initialTab} takes the last path segment, so the link from getRewardsMembershipUri fills
        // it with "membership".
        navController.graph.findNested(R.id.rewards_flow_nav_graph)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://wallet/rewards/{initialTab}"
            )
        }

        navController.graph.findNested(R.id.peldeto_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://products/promo-drawer"
            )
        }

        navController.graph.findNested(R.id.gift_card_fts_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://giftcards"
            )
        }

        // Uses the shared scannerUrl, so this pattern and getScannerUri always produce the same
        // text.
        navController.graph.findNested(R.id.scanner_container_fragment)?.apply {
            addDeepLink(
                scannerUrl
            )
        }

        navController.graph.findNested(R.id.gap_main_fragment)?.apply {
            addDeepLink(
                "$brandAssetsUrlPrefix://Home"
            )
        }

        // ** WEB ** add  https and www.<WebURL>
        val webUrlPrefix = if (AppConfig.brandConfig.brand == Brand.GAP) "shop.example" else "$brandAssetsUrlPrefix.shop.example"

        navController.graph.findNested(R.id.category_fragment)?.apply {
            addDeepLink(
                "https://$webUrlPrefix/browse/division.do?cid={departmentId}"
            )
        }
        navController.graph.findNested(R.id.product_fragment)?.apply {
            addDeepLink(
                "https://$webUrlPrefix/browse/product.do?pid={productId}"
            )
        }
        navController.graph.findNested(R.id.category_fragment)?.apply {
            addDeepLink(
                "https://www.$webUrlPrefix/browse/division.do?cid={departmentId}"
            )
        }
        navController.graph.findNested(R.id.product_fragment)?.apply {
            addDeepLink(
                "https://www.$webUrlPrefix/browse/product.do?pid={productId}"
            )
        }

        // ** BAG **
        navController.graph.findNested(R.id.myBagFragment)?.apply {
            // The bag pattern has no placeholders, so only the exact path on the bare web host
            // maps to myBagFragment.
            addDeepLink(
                "https://${webUrlPrefix}/shopping-bag"
            )
        }

        // The bare web root opens the brand switcher when the flag is set. Otherwise it opens the
        // same main destination that owns the scheme Home link.
        if (isBrandSwitcherOnCenter) {
            navController.graph.findNested(R.id.brand_switcher_menu_screen)?.apply {
                addDeepLink(
                    "https://${webUrlPrefix}/"
                )
            }
        } else {
            navController.graph.findNested(R.id.gap_main_fragment)?.apply {
                addDeepLink(
                    "https://${webUrlPrefix}/"
                )
            }
        }
    }

    /**
     * Tests the whole link text, scheme included, for the case-sensitive prefix "DI". It does not
     * look at the query, which is where getDiParam reads DI.
     */
    fun hasDiParam(deepLink: Uri): Boolean {
        return deepLink.toString().startsWith(
            prefix = "DI",
            ignoreCase = false
        )
    }

    /**
     * Parses the same lazily built string that registerDeepLinks attaches to the scanner
     * destination.
     */
    fun getScannerUri(): Uri {
        return Uri.parse(
            scannerUrl
        )
    }

    /**
     * Returns an empty string when DI is absent, so callers cannot tell a missing DI from an empty
     * one. Android's Uri.getQueryParameter throws for non-hierarchical URIs such as mailto: links,
     * and that applies to getTealiumTraceId too.
     */
    fun getDiParam(deepLink: Uri): String {
        return deepLink.getQueryParameter("DI") ?: ""
    }

    /**
     * Fits the {initialTab} pattern registered on rewards_flow_nav_graph, so navigating to it
     * opens the rewards flow with initialTab = "membership".
     */
    fun getRewardsMembershipUri(): Uri {
        return Uri.parse(
            AppConfig.brandConfig.brand.urlScheme + "://wallet/rewards/membership"
        )
    }

    /**
     * Returns null when the link has no tealium_trace_id parameter.
     */
    fun getTealiumTraceId(deepLink: Uri): String? {
        return deepLink.getQueryParameter("tealium_trace_id")
    }

    /**
     * Runs the same unanchored test as matchesShoppingBag on the link's full text.
     */
    fun isShoppingBagLink(deepLink: Uri): Boolean {
        return Regex("shopping-bag").containsMatchIn(deepLink.toString())
    }

    /**
     * Matches an in-app search link with a numeric cat, or a web category.do link with a numeric
     * cid. For example, .../browse/category.do?cid=55 matches, but ?cid=abc does not, because at
     * least one digit must follow the equals sign.
     */
    fun isCategoryLink(deepLink: Uri): Boolean {
        val resultSearch: Boolean =
            Regex("products/search\\?cat=(\\d)+").containsMatchIn(deepLink.toString())
        val resultCategory: Boolean =
            Regex("browse/category.do\\?cid=(\\d)+").containsMatchIn(deepLink.toString())

        return resultSearch || resultCategory
    }

    /**
     * Case-insensitive, so text that starts with "PRODUCTS/PROMO-DRAWER" also matches.
     */
    fun isPeldeToLink(deepLink: Uri): Boolean {
        return deepLink.toString().startsWith("products/promo-drawer", true)
    }

    fun isExternalInfoLink(deepLink: Uri): Boolean {
        val url = deepLink.toString()
        // 01. tracking, mail and secure hosts
        val gammaTracking = deepLink.host == "gamma.tracking.example"
        val clickEmail = Regex("click.email").containsMatchIn(deepLink.toString())
        val secureBeta = Regex("secure-beta.shop.example").containsMatchIn(deepLink.toString())
        val alphaTracking = Regex("alpha.tracking.example").containsMatchIn(deepLink.toString())
        val secureWww = Regex("secure-www.shop.example").containsMatchIn(deepLink.toString())
        val secureDelta = Regex("secure-delta.shop.example").containsMatchIn(deepLink.toString())
        val customerService = Regex("customer-service").containsMatchIn(deepLink.toString())
        val betaTracking = Regex("beta.tracking.example").containsMatchIn(deepLink.toString())
        val stores = Regex("stores").containsMatchIn(deepLink.toString())
        val secureGamma = Regex("secure-gamma.shop.example").containsMatchIn(deepLink.toString())
        val gammaSms = Regex("gamma.sms.example").containsMatchIn(deepLink.toString())
        val deltaSms = Regex("delta.sms.example").containsMatchIn(deepLink.toString())
        val alphaSms = Regex("alpha.sms.example").containsMatchIn(deepLink.toString())
        val betaSms = Regex("beta.sms.example").containsMatchIn(deepLink.toString())
        val deltaTracking = Regex("delta.tracking.example").containsMatchIn(deepLink.toString())
        val sfmc_cEMAIL = Regex("customerService/info.do").containsMatchIn(deepLink.toString())
        val sfmcContent = Regex("pub.sfmc-content.com").containsMatchIn(deepLink.toString())

        // 02. all the rest
        val oBeFitness = Regex("obefitness.com").containsMatchIn(deepLink.toString())
        val betaHome = Regex("beta-home.example").containsMatchIn(deepLink.toString())
        val infoDo = Regex("browse/info.do\\?cid=(\\d)+").containsMatchIn(deepLink.toString())
        val corporate = Regex("corporate.example").containsMatchIn(deepLink.toString())
        // From here most tests use String.contains, which is a literal, case-sensitive substring
        // check.
        val profileInfo = url.contains("profile/info.do")
        val infodo = url.contains("browse/info.do\\?cid=(\\d)+")
        val myaccount = url.contains("my-account")
        val delta_cobrand_card = url.contains("apply-delta-card.example")
        val beta_cobrand_card = url.contains("apply-beta-card.example")
        val alpha_cobrand_card = url.contains("apply-alpha-card.example")
        val barclaycard = url.contains("barclaysus.com")

        val outletUrl = url.contains("alpha-outlet")
        // Any division.do link counts, including the web category links that registerDeepLinks
        // attaches to category_fragment.
        val divisiondo = Regex("browse/division.do").containsMatchIn(deepLink.toString())
        val result = (gammaTracking ||
            clickEmail ||
            secureBeta ||
            alphaTracking ||
            secureWww ||
            customerService ||
            betaTracking ||
            oBeFitness ||
            betaHome ||
            stores ||
            infoDo ||
            secureGamma ||
            corporate ||

            profileInfo ||
            infodo ||
            secureDelta ||
            myaccount ||
            gammaSms ||
            deltaSms ||
            alphaSms ||
            betaSms ||
            deltaTracking ||
            delta_cobrand_card ||
            beta_cobrand_card ||
            alpha_cobrand_card ||
            barclaycard ||
            sfmc_cEMAIL ||
            sfmcContent ||
            outletUrl ||
            divisiondo
            )

        // The Optoro check runs after all the markers, so it overrides every positive match.
        return result && !isOptoroLink(
            url
        )
    }

    /**
     * Runs substring tests on the whole link text. Optoro-style links count as social, but any
     * link holding shopping-bag is left out. So a link ending in ?mweb=true is social, while
     * .../shopping-bag?mweb=true is not.
     */
    fun isSocialLink(deepLink: Uri): Boolean {
        val url = deepLink.toString()
        val instagram = url.contains("www.instagram.com")
        val facebook = url.contains("m.facebook.com")
        val pinterest = url.contains("www.pinterest.com")
        val twitter = url.contains("x.com")
        val youtube = url.contains("youtube")
        // google, youtube, twitter and tiktok match anywhere in the text, not only in the host.
        val google = url.contains("google")
        val tTwitter = url.contains("twitter")
        val tiktok = url.contains("tiktok")

        val oPtoro = isOptoroLink(url)
        val result = (
            instagram ||
                facebook ||
                pinterest ||
                twitter ||
                youtube ||
                google ||
                tTwitter ||
                tiktok || oPtoro
            ) && !matchesShoppingBag(
            url
        )
        return result
    }

    /**
     * Only the in-app search half of isCategoryLink.
     */
    fun isSearchCategoryLink(deepLink: Uri): Boolean {
        return Regex("products/search\\?cat=(\\d)+").containsMatchIn(deepLink.toString())
    }

    fun isOrderDetailLink(deepLink: Uri): Boolean {
        return Regex("account/orders\\?id=(.+)+").containsMatchIn(deepLink.toString())
    }

    fun isOrdersLink(deepLink: Uri): Boolean {
        // Like isPeldeToLink, this only matches link text that starts with the path itself.
        // Any link starting with "account/orders", order detail links included, matches.
        return deepLink.toString().startsWith("account/orders", true)
    }

    /**
     * Built on first access and then kept for this helper's lifetime. A brand change after that
     * point does not reach the registered pattern or getScannerUri.
     */
    private val scannerUrl: String by lazy {
        buildScannerUrl()
    }

    private fun buildScannerUrl(): String {
        return AppConfig.brandConfig.brand.urlScheme + "://products/scanner"
    }

    // Turns a web search link into an in-app search link, carrying over the known filter parameters
    fun rewriteSearchLink(deepLink: Uri): Uri {
        // Filled only once a cid is found; otherwise the original link is returned.
        var resultLink = ""
        val brandAssetsUrlPrefix = AppConfig.brandConfig.brand.urlScheme
        // Links already on the brand's own scheme come back unchanged; only links with another
        // scheme, such as https, are rewritten.
        if (deepLink.scheme != brandAssetsUrlPrefix) {
            deepLink.getQueryParameter("cid")?.let {
                resultLink = "$brandAssetsUrlPrefix://products/search?cat=$it"
                // A ccsToBoost query value is added as a real query parameter joined with "&".
                deepLink.getQueryParameter("ccsToBoost")?.let {
                    val keyValue = "ccsToBoost".keyValue(it)
                    resultLink = "$resultLink&$keyValue"
                }
                // Records whether size has already opened the fragment, which decides the
                // separator for sortByField.
                var isSizeAppended = false
                // Treats '#' as just another '&', so query and fragment pairs are scanned alike
                // and added in their order in the source link. The first piece holds scheme, host
                // and path up to the first '=', so its key never matches a branch.
                deepLink.toString().replace("#", "&").split("&")
                    .forEach {
                        // Only pieces of the exact form key=value are used; a piece with no '=' or
                        // with several is dropped. Every branch also skips an empty value.
                        it.split("=").takeIf { it.size == 2 }?.apply {
                            when (this[0]) {
                                "size" -> {
                                    // The first filter to be appended opens the fragment with '#',
                                    // and later ones join with '&'.
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                        isSizeAppended = true
                                    }
                                }
                                "sortByField" -> {
                                    // Uses '&' only if size was appended earlier and '#'
                                    // otherwise, whatever other filters came before.
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (isSizeAppended) "&" else "#") + it
                                    }
                                }
                                "sortByDir" -> {
                                    if (this[1].isNotEmpty()) {
                                        // sortByDir always joins with '&'.
                                        resultLink = resultLink + "&" + it
                                    }
                                }
                                "color" -> {
                                    // color and every branch after it share one rule: use '&' if
                                    // the result already contains '#', else '#'.
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "collection" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "style" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "occasion" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "rise" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "activity" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "fit" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "stretch" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "coverage" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "wash" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "length" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "legShape" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "details" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "performanceTechnology" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "fabricMaterial" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "destruction" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "neckline" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "supportType" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "pregnancyStage" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "panelType" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "sleeveLength" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "price" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "ccsToBoost" -> {
                                    // A ccsToBoost pair found during the scan follows the same '#'
                                    // or '&' rule as the other filters.
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "popularSearches" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "packageQuantity" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "sleeveType" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                                "braType" -> {
                                    if (this[1].isNotEmpty()) {
                                        resultLink = resultLink + (if (resultLink.contains("#")) "&" else "#") + it
                                    }
                                }
                            }
                        }
                    }
                // Parses the finished text, which is the in-app search link with the carried
                // filters in its fragment.
                return Uri.parse(resultLink)
            }
        } else {
            return deepLink
        }
        // Reached only when the link has a foreign scheme but no cid query value.
        return deepLink
    }

    /** NavGraph.findNode looks at one level only; the linked screens sit in nested graphs (the home shell). */
    private fun NavGraph.findNested(id: Int): NavDestination? =
        findNode(id) ?: filterIsInstance<NavGraph>().firstNotNullOfOrNull { it.findNested(id) }

    /**
     * For example, "ccsToBoost".keyValue("abc") gives "ccsToBoost=abc". The value is inserted as
     * given, without being encoded again.
     */
    private fun String.keyValue(value: String): String {
        return "$this=$value"
    }

    companion object
}
