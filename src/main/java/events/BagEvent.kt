/*
 * Builds the analytics payload for each shopping bag action: every subclass names its action and
 * supplies a details map, and the base class turns these into the sent name and properties. A
 * caller may set eventName, page type and page name on an instance before it is tracked. Those
 * values live in the base class, outside each data class's constructor, so equals, hashCode and
 * toString ignore them. Only five event types (RewardsDisplayed, RewardsSelected, BagLoaded,
 * PromoCodeApplied, PromoCodeRemoved) add the page values to their details.
 */
package events

import analytics.AnalyticsEvent
import experiments.ExperimentVariation

/**
 * Shopping bag events. The tracker sets [eventName] (the brand's bag page name) before sending, and
 * the event is then sent under that name with its action in "bag_action_app"; without it the
 * action is the name.
 */
sealed class BagEvent(private val action: String) : AnalyticsEvent {

    /**
     * Mutable and held per instance; it stays null until the tracker assigns it, and assigning it
     * switches name from the action to this value.
     */
    var eventName: String? = null

    /**
     * Each subclass's own keys, declared as a getter, so the map is built again on every read of
     * properties and picks up page values set just before sending.
     */
    protected abstract val details: Map<String, Any?>

    /**
     * Example: CodeEntered("SAVE10", "bag") with eventName "Bag Page" is sent as "Bag Page" with
     * bag_action_app="Code Entered", promo_code_app="SAVE10" and screen_app="bag"; with eventName
     * null it is sent as "Code Entered".
     */
    override val name: String get() = eventName ?: action

    /**
     * The action entry comes first, so a details key named bag_action_app would replace the action
     * in the sent map.
     */
    override val properties: Map<String, Any?> get() = mapOf("bag_action_app" to action) + details

    /** Which reward a redemption used, by the value sent. */
    enum class RewardSource(val value: String) {
        SuperCash("Super Cash"),
        GapCash("Gap Cash"),
        LoyaltyRewards("Loyalty Rewards"),
        /**
         * The constant's name is singular, but the value sent is "Points".
         */
        Point("Points"),
    }

    /**
     * A single shared object, so an eventName or page value set on it stays set for every later
     * send of this event.
     */
    object ScreenOpened : BagEvent("Bag Opened") {
        override val details: Map<String, Any?> get() = emptyMap()
    }

    data class CodeEntered(val code: String, val screen: String) : BagEvent("Code Entered") {
        override val details: Map<String, Any?> get() = mapOf("promo_code_app" to code, "screen_app" to screen)
    }

    data class CodeError(val code: String, val errorCode: String, val errorMessage: String, val screen: String) :
        BagEvent("Code Error") {
        override val details: Map<String, Any?>
            get() = mapOf(
                "promo_code_app" to code,
                "error_code_app" to errorCode,
                "error_message_app" to errorMessage,
                "screen_app" to screen,
            )
    }

    /**
     * This event, RedeemRewardsCancelTapped and RewardsRedemptionSuccess send the same two keys
     * and differ only in their action.
     */
    data class RedeemRewardsTapped(val source: RewardSource, val screen: String) : BagEvent("Redeem Rewards Tapped") {
        override val details: Map<String, Any?> get() = mapOf("reward_source_app" to source.value, "screen_app" to screen)
    }

    data class RedeemRewardsCancelTapped(val source: RewardSource, val screen: String) : BagEvent("Redeem Rewards Cancel Tapped") {
        override val details: Map<String, Any?> get() = mapOf("reward_source_app" to source.value, "screen_app" to screen)
    }

    data class RewardsRedemptionSuccess(val source: RewardSource, val screen: String) : BagEvent("Rewards Redemption Success") {
        override val details: Map<String, Any?> get() = mapOf("reward_source_app" to source.value, "screen_app" to screen)
    }

    /**
     * Sends the same error and screen keys as CodeError without the promo code, plus the reward
     * source's value.
     */
    data class RewardsRedemptionFailure(val errorCode: String, val errorMessage: String, val screen: String, val source: RewardSource) :
        BagEvent("Rewards Redemption Failure") {
        override val details: Map<String, Any?>
            get() = mapOf(
                "error_code_app" to errorCode,
                "error_message_app" to errorMessage,
                "screen_app" to screen,
                "reward_source_app" to source.value,
            )
    }

    /**
     * Sends the two ids flat: ExperimentVariation("exp1", "var2") gives experiment_id_app="exp1"
     * and variation_id_app="var2".
     */
    data class ExperimentSelected(val experiment: ExperimentVariation) : BagEvent("Experiment Selected") {
        override val details: Map<String, Any?>
            get() = mapOf("experiment_id_app" to experiment.experimentId, "variation_id_app" to experiment.variationId)
    }

    /** The bag's items, one entry per item in each list (discounts: one per adjustment). */
    data class MyBagItems(
        val bagType: String,
        val bopisEnabled: List<String>,
        val brands: List<String>,
        val names: List<String?>,
        val prices: List<String>,
        val colors: List<String?>,
        val sizes: List<String>,
        val styleIds: List<String>,
        val sizeOptions: List<String>,
        val quantities: List<String>,
        val skuIds: List<String?>,
        val lineAndBrandLevelDiscounts: List<String>?,
        val orderLevelDiscounts: List<String>?,
        val plccLevelDiscounts: List<String>?,
        val shippingTypes: List<String>,
        val stockStatuses: List<String>,
        val vendorNameFlags: List<String>,
        val finalSaleFlags: List<String>,
        val madeToOrderFlags: List<String>,
        val vendorNames: List<String?>,
        val vendorIds: List<String>,
        val isBagEmpty: Boolean,
    ) : BagEvent("My Bag Items") {
        /**
         * The lists are sent as lists, and a null discount list is still sent under its key with a
         * null value. Some keys differ from the field names: styleIds go under product_id_app and
         * vendorNameFlags under dropship_app.
         */
        override val details: Map<String, Any?>
            get() = mapOf(
                "bag_type_app" to bagType,
                "product_bopis_enabled_app" to bopisEnabled,
                "product_brand_app" to brands,
                "product_name_app" to names,
                "product_price_app" to prices,
                "product_color_app" to colors,
                "product_size_app" to sizes,
                "product_id_app" to styleIds,
                "product_size_option_app" to sizeOptions,
                "product_quantity_app" to quantities,
                "product_sku_app" to skuIds,
                "line_brand_discount_app" to lineAndBrandLevelDiscounts,
                "order_discount_app" to orderLevelDiscounts,
                "plcc_discount_app" to plccLevelDiscounts,
                "shipping_type_app" to shippingTypes,
                "stock_status_app" to stockStatuses,
                "dropship_app" to vendorNameFlags,
                "final_sale_app" to finalSaleFlags,
                "made_to_order_app" to madeToOrderFlags,
                "vendor_name_app" to vendorNames,
                "vendor_id_app" to vendorIds,
                "bag_empty_app" to isBagEmpty,
            )
    }

    /** Events about one bag item. */
    sealed class BagItemEvent(action: String) : BagEvent(action) {

        /**
         * Takes its action from BagItemEvent, so it follows the same eventName and bag_action_app
         * rules as every other bag event. A null category, department or class is sent as null.
         */
        data class MyBagItemTapped(
            val bopisEnabled: List<String>,
            val brands: List<String>,
            val names: List<String?>,
            val prices: List<String>,
            val colors: List<String?>,
            val sizes: List<String>,
            val styleIds: List<String>,
            val sizeOptions: List<String>,
            val quantities: List<String>,
            val skuIds: List<String?>,
            val productCategory: String?,
            val productDepartment: String?,
            val productClass: String?,
        ) : BagItemEvent("My Bag Item Tapped") {
            override val details: Map<String, Any?>
                get() = mapOf(
                    "product_bopis_enabled_app" to bopisEnabled,
                    "product_brand_app" to brands,
                    "product_name_app" to names,
                    "product_price_app" to prices,
                    "product_color_app" to colors,
                    "product_size_app" to sizes,
                    "product_id_app" to styleIds,
                    "product_size_option_app" to sizeOptions,
                    "product_quantity_app" to quantities,
                    "product_sku_app" to skuIds,
                    "product_category_app" to productCategory,
                    "product_department_app" to productDepartment,
                    "product_class_app" to productClass,
                )
        }
    }

    /** The page type and name the event is sent with ("page_type_app", "page_name_app"), set before sending. */
    private val pageProperties = mutableMapOf<String, Any?>()

    /**
     * Calling it again replaces the earlier value. The value only reaches the sent properties for
     * the five event types whose details add pageDetails; on any other event it is kept but never
     * sent.
     */
    fun setPageType(pageType: String) {
        pageProperties["page_type_app"] = pageType
    }

    /**
     * Same rules as setPageType: the last call wins, and only the five page-aware events send it.
     */
    fun setPageName(pageName: String) {
        pageProperties["page_name_app"] = pageName
    }

    /** The page values set on this event, sent after its own details. */
    protected val pageDetails: Map<String, Any?> get() = pageProperties.toMap()

    data class RewardsDisplayed(val rewardCategory: RewardSource, val pageName: String) : BagEvent("Rewards Displayed") {
        // Keys from pageDetails come last and win, so a name set with setPageName replaces
        // pageName here. For example, pageName "bag" followed by setPageName("checkout") sends
        // page_name_app="checkout".
        override val details: Map<String, Any?>
            get() = mapOf("reward_source_app" to rewardCategory.value, "page_name_app" to pageName) + pageDetails
    }

    data class RewardsSelected(val rewardCategory: RewardSource, val pageName: String) : BagEvent("Rewards Selected") {
        /**
         * Keeps the same override order as RewardsDisplayed: a page name set on the instance wins
         * over the constructor's pageName.
         */
        override val details: Map<String, Any?>
            get() = mapOf("reward_source_app" to rewardCategory.value, "page_name_app" to pageName) + pageDetails
    }

    data class BagLoaded(val bagInfo: String) : BagEvent("Bag Loaded") {
        /**
         * Has no page key of its own, so page_type_app and page_name_app appear only when they
         * were set on the instance.
         */
        override val details: Map<String, Any?> get() = mapOf("bag_info_app" to bagInfo) + pageDetails
    }

    data class PromoCodeApplied(val promoCode: String, val pageName: String) : BagEvent("Promo Code Applied") {
        /**
         * The same page-name override applies: setPageName wins over the pageName given here.
         */
        override val details: Map<String, Any?>
            get() = mapOf("promo_code_app" to promoCode, "page_name_app" to pageName) + pageDetails
    }

    data class PromoCodeRemoved(val promoCode: String, val pageName: String) : BagEvent("Promo Code Removed") {
        /**
         * The same page-name override applies: setPageName wins over the pageName given here.
         */
        override val details: Map<String, Any?>
            get() = mapOf("promo_code_app" to promoCode, "page_name_app" to pageName) + pageDetails
    }
}
