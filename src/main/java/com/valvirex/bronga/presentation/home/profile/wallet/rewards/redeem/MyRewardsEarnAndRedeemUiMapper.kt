/*
 * Turns a loyalty wallet, its offers and related links into the ordered list of rows for a rewards
 * screen, and also builds charity dialog entries and error and birthday texts for callers.
 * `buildItems` is the main entry point. It fills one mutable list section by section: unlocked
 * rewards, expired cash, donations, birthday, earn-and-offer, then a disclaimer. Most rows are
 * followed by a line separator. All text comes from string resources looked up through a weakly
 * held context. Some rows are dropped when that context is gone. Promo-code rows reuse one shared
 * text builder, so it is reset before each use.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.ArrayAdapter
import androidx.annotation.Keep
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.bronga.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.bronga.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyalty
import com.valvirex.bronga.domain.home.shared.wallet.model.MultiTenderLoyaltyReward
import com.valvirex.bronga.domain.home.shared.wallet.model.OffersWallet
import com.valvirex.bronga.domain.home.shared.wallet.model.Wallet
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.BirthdayDate
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.BirthdayInCurrentMonth
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.common.ui.dialogs.ButtonListSelectionDialogImageItem
import app.config.BrandConfig
import app.image.SizeConverter
import app.savings.SavingsCalculatorGate
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import app.ui.text.createLink
import app.search.items.ListItem
import app.search.items.SeparatorItem
import app.wallet.ExpiredCashMapper
import app.wallet.MtlRewardMapper
import app.wallet.OffersWalletItemMapper
import app.wallet.PointsConversionMapper
import app.rewards.BrandResources
import resources.LinkSpannableBuilder
import resources.StringResources
import spannable.SpannableStringProvider
import text.spans.SpannableTextBuilder
import app.ui.LocaleProvider
import app.ui.PriceFormatter
import app.ui.convertDateFormat
import app.ui.formatDate
import app.ui.getThemeColor
import app.ui.linkifyAnnotations
import app.ui.safeParse

/**
 * Holds the row mappers and text helpers it delegates to. Keeps the context only weakly, so this
 * mapper does not keep a screen alive; rows that need a live context are skipped once it is
 * collected.
 */
class MyRewardsEarnAndRedeemUiMapper(
    context: Context,
    private val mtlRewardsMapper: MtlRewardMapper,
    private val offerRewardsMapper: OffersWalletItemMapper,
    private val expiredCashMapper: ExpiredCashMapper,
    private val pointsBalanceMapper: PointsConversionMapper,
    private val gapIncCardOfferingDetailsProvider: BrandResources,
    private val walletFeatureFlagsHelper: SavingsCalculatorGate,
    private val spannableStringProvider: SpannableStringProvider,
    private val spannableStringBuilderWrapper: SpannableTextBuilder
) {

    /**
     * Every resource lookup and adapter built here goes through this reference. `donationsItem`
     * and `detailsTermsConditionsItem` return null when `get()` yields null.
     */
    private val contextRef = WeakReference(context)

    /**
     * Produces one dialog row per charity, in input order, and every row shares the same `action`.
     * An empty list gives an empty result.
     */
    fun charityOptions(
        charities: List<CharityOrganizationModel>,
        action: (String) -> Unit
    ) = charities.map {
        ButtonListSelectionDialogImageItem(
            title = it.name,
            description = charityBrandLabel(it.brandFull, it.corporation),
            imageUrl = it.logo,
            action = action
        )
    }

    /**
     * Matching is exact and case-sensitive on the corporation code. Only the four listed codes get
     * the formatted brand label; any other code, including an empty one, falls back to the
     * not-available text.
     */
    private fun charityBrandLabel(
        brandName: String,
        brandCode: String
    ) = when (brandCode) {
        "GP", "BR", "ON", "AT" -> formatString(R.string.donations_charity_brand_label, brandName)
        else -> getString(R.string.common_label_not_available)
    }

    /**
     * Section order is fixed by the call order below. When `wallet` is null, nothing inside the
     * `let` runs, and the result holds only the disclaimer row (or a space separator if the
     * context is gone).
     */
    fun buildItems(
        earnAndRedeemDependencies: EarnAndRedeemDependencies
    ): List<ListItem> {
        val generalAdapterItems = mutableListOf<ListItem>()

        earnAndRedeemDependencies.wallet?.let { wallet ->
            addLoyaltyAndRewards(
                earnAndRedeemDependencies.navigateToWebAction,
                wallet,
                generalAdapterItems,
                earnAndRedeemDependencies.onPromoCodeTapped
            )

            // Added for every wallet, even one with no expired cash. The header and the add-code
            // rows still appear in that case.
            addExpiredCashSection(wallet, generalAdapterItems)

            // The charity header goes in only when a donations row could be built. If the context
            // was collected, both the header and the row are left out.
            donationsItem(
                wallet = wallet,
                aboutOrganizationsUrl = earnAndRedeemDependencies.aboutOrganizationsUrl,
                pointsConversionList = earnAndRedeemDependencies.pointsConversionList,
                viewUrlAction = earnAndRedeemDependencies.navigateToWebAction,
                previousSelectedOrganization = earnAndRedeemDependencies.selectedOrganization
            )?.let { item ->
                generalAdapterItems.addWithSeparator(
                    MyRewardsEarnAndRedeemItem.HeaderItem(
                        getString(R.string.loyalty_charity_bonus_label)
                    )
                )
                generalAdapterItems.addWithSeparator(item)
            }

            // Null when the wallet has no tier status. The earn-points label provider then
            // receives a null tier.
            val tier = wallet.mtl.tierStatus?.tier

            // Runs before the earn-and-offer section, and both scan the same `multiTenderOffers`.
            // Birthday offers land here, and all other offers land in the later section.
            addBirthdaySection(
                multiTenderOffers = earnAndRedeemDependencies.multiTenderOffers,
                dateOfBirth = wallet.mtl.member.dateOfBirth,
                addUpdateBirthdayUrl = earnAndRedeemDependencies.addUpdateBirthdayUrl,
                onPromoCodeTapped = earnAndRedeemDependencies.onPromoCodeTapped,
                generalAdapterItems = generalAdapterItems
            )

            generalAdapterItems.addAll(
                earnAndOfferSection(
                    wallet = wallet,
                    tier = tier,
                    multiTenderOffers = earnAndRedeemDependencies.multiTenderOffers,
                    viewOfferTermsAction = earnAndRedeemDependencies.viewOfferTermsAction,
                    onPromoCodeTapped = earnAndRedeemDependencies.onPromoCodeTapped
                )
            )
        }

        // Appended whether or not a wallet was present, so the list is never empty.
        generalAdapterItems.add(
            disclaimerItem(
                disclaimerDetailsUrl = earnAndRedeemDependencies.disclaimerDetailsUrl,
                disclaimerTermsConditionsUrl = earnAndRedeemDependencies.disclaimerTermsConditionsUrl,
                navigateToWebAction = earnAndRedeemDependencies.navigateToWebAction
            )
        )

        return generalAdapterItems
    }

    /**
     * Collects rewards from the loyalty program and from active offers into one sorted list. It
     * writes a header and rows into the caller's list only when there is something to show;
     * otherwise the list is left untouched.
     */
    private fun addLoyaltyAndRewards(
        navigateToWebAction: (String) -> Unit,
        wallet: Wallet,
        earnAndRedeemItemsList: MutableList<ListItem>,
        onPromoCodeTapped: (String) -> Unit
    ) {
        val mtlRewards = mtlRewardItems(
            mtlRewards = wallet.mtl.rewards,
            viewTermsAction = navigateToWebAction,
            onPromoCodeTapped = onPromoCodeTapped
        )

        // Expired offers are left out of the reward rows here. The expired-cash section later
        // receives the full, unfiltered `wallet.offers`.
        val activeOffers = wallet.offers.filter { !it.isExpired }

        // The same active offers go through the offer mapper twice. The passes differ only in
        // brand id and in the title and URL resources, and the mapper selects by brand id.
        val offerRewardsItemsGap = offerRewards(
            offers = activeOffers,
            brandId = "1",
            titleRes = R.string.wallet_reward_offerings_title_gap,
            urlRes = R.string.wallet_reward_url_gap,
            viewTermsAction = navigateToWebAction,
            onPromoCodeTapped = onPromoCodeTapped
        )

        val offerRewardsItemsOn = offerRewards(
            offers = activeOffers,
            brandId = "3",
            titleRes = R.string.wallet_reward_offerings_title_on,
            urlRes = R.string.wallet_reward_url_on,
            viewTermsAction = navigateToWebAction,
            onPromoCodeTapped = onPromoCodeTapped
        )

        // Loyalty rewards come first, then the two offer groups, before sorting. Any tie order the
        // comparator leaves depends on this insertion order.
        val rewardsList: MutableList<MyRewardsEarnAndRedeemItem.RewardItem> = ArrayList()
        rewardsList.addAll(mtlRewards)
        rewardsList.addAll(offerRewardsItemsGap)
        rewardsList.addAll(offerRewardsItemsOn)

        // Sorting zero or one element changes nothing, so the comparator is only built when there
        // are at least two rewards.
        if (rewardsList.size > 1) {
            rewardsList.sortWith(RewardItemComparator())
        }

        val loyaltyRewardItems = loyaltyRewardItemsOrEmpty(wallet)

        // One header covers both groups. The loyalty summary row always precedes the sorted reward
        // rows, and a space separator closes the section.
        if (loyaltyRewardItems.isNotEmpty() || rewardsList.isNotEmpty()) {
            earnAndRedeemItemsList.addWithSeparator(
                MyRewardsEarnAndRedeemItem.HeaderItem(
                    getString(R.string.loyalty_unlocked_cashback_title)
                )
            )

            loyaltyRewardItems.forEach { item ->
                earnAndRedeemItemsList.addWithSeparator(item)
            }

            rewardsList.forEach { item ->
                earnAndRedeemItemsList.addWithSeparator(item)
            }

            earnAndRedeemItemsList.addWithSeparator(spaceSeparator())
        }
    }

    /**
     * Emits a fixed frame around the expired-cash rows: a header, the mapped items, a code-entry
     * row, then an action row. The action row is added without its own separator because
     * `addBottomSeparators` starts with a line.
     */
    private fun addExpiredCashSection(
        wallet: Wallet,
        earnAndRedeemItemsList: MutableList<ListItem>
    ) {
        earnAndRedeemItemsList.addWithSeparator(
            MyRewardsEarnAndRedeemItem.HeaderItem(
                getString(R.string.wallet_expired_cash_section_title)
            )
        )

        expiredCashItems(wallet.offers).forEach { item ->
            earnAndRedeemItemsList.addWithSeparator(item)
        }
        earnAndRedeemItemsList.addWithSeparator(
            MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeItem
        )
        earnAndRedeemItemsList.add(
            MyRewardsEarnAndRedeemItem.ExpiredCashAddCodeActionItem(
                label = getString(R.string.wallet_expired_cash_add_code_action)
            )
        )
        earnAndRedeemItemsList.addBottomSeparators()
    }

    /**
     * The balance is computed before the context check, so the points mapper runs even when the
     * row is later dropped for lack of a context.
     */
    private fun donationsItem(
        wallet: Wallet,
        aboutOrganizationsUrl: String,
        pointsConversionList: ConversionListItems,
        viewUrlAction: (String) -> Unit,
        previousSelectedOrganization: String?
    ): MyRewardsEarnAndRedeemItem.DonationsItem? {
        val pointsBalance = pointsBalanceMapper.mapPointsBalance(
            wallet,
            pointsConversionList,
            aboutOrganizationsUrl,
            viewUrlAction
        )
        return contextRef.get()?.let { privateContext ->
            val organizationsAdapter = ArrayAdapter(
                privateContext,
                R.layout.item_donation_organization,
                pointsBalance.organizations
            )
            // Donating is enabled from 100 available points
            val canDonate = pointsBalance.availablePoints >= 100
            // A selection the user made earlier wins over the balance's default organization.
            // Passing null restores the default.
            MyRewardsEarnAndRedeemItem.DonationsItem(
                previousSelectedOrganization ?: pointsBalance.defaultOrganization,
                pointsBalance.availablePoints,
                R.string.donations_points_label,
                organizationsAdapter,
                canDonate,
                R.string.donations_action_label,
                pointsBalance.balanceLabel,
                pointsBalance.balanceAmount,
                pointsBalance.aboutOrganizationsLink,
                pointsConversionList
            )
        }
    }

    /**
     * Public, so it can be called apart from `buildItems`. It always writes a space, a header and
     * at least one row. Each matching birthday offer gets its own row; if none match, a single
     * placeholder row is built from the date of birth.
     */
    fun addBirthdaySection(
        multiTenderOffers: List<MultiTenderOffersModel>,
        dateOfBirth: String,
        addUpdateBirthdayUrl: String,
        onPromoCodeTapped: (String) -> Unit,
        generalAdapterItems: MutableList<ListItem>
    ) {
        generalAdapterItems.addWithSeparator(spaceSeparator())
        val birthdayHeader =
            MyRewardsEarnAndRedeemItem.HeaderItem(getString(R.string.birthday_bonus_title))
        generalAdapterItems.addWithSeparator(birthdayHeader)

        // The birthday match is case-insensitive and uses promotionName.
        // earnAndOfferSection excludes offers by the same match.
        val hasBirthdayInCurrentMonth = multiTenderOffers
            .filter { it.promotionName.contains("birthday", ignoreCase = true) }

        // For example, two offers whose promotion names contain "Birthday" produce two offer rows.
        // The date-of-birth row appears only when none match.
        if (hasBirthdayInCurrentMonth.isNotEmpty()) {
            hasBirthdayInCurrentMonth.forEach {
                generalAdapterItems.addWithSeparator(birthdayBonusOffer(it, onPromoCodeTapped))
            }
        } else {
            generalAdapterItems.addWithSeparator(
                birthdayBonus(
                    dateOfBirth = dateOfBirth,
                    birthdayUrl = addUpdateBirthdayUrl
                )
            )
        }
    }

    /**
     * Builds the section in its own list and discards the header when no body rows exist. For
     * example, a card holder with only birthday offers gets an empty list, so no orphan header
     * appears.
     */
    private fun earnAndOfferSection(
        wallet: Wallet,
        tier: String?,
        multiTenderOffers: List<MultiTenderOffersModel>,
        viewOfferTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): List<ListItem> {
        val generalAdapterItems = mutableListOf<ListItem>()
        generalAdapterItems.addWithSeparator(spaceSeparator())
        val earnAndRedeemHeader = MyRewardsEarnAndRedeemItem.HeaderItem(
            getString(R.string.profile_wallet_rewards_earn_and_redeem)
        )
        generalAdapterItems.addWithSeparator(earnAndRedeemHeader)

        val earnAndOfferItems = mutableListOf<ListItem>()

        val hasCards = wallet.hasCards
        // The earn-points row depends only on the provider's answer for `hasCards`; the offers
        // below are added regardless.
        if (gapIncCardOfferingDetailsProvider.isNotCardHolder(hasCards)) {
            val items = earnPointsItems(
                tier = tier,
                brand = BrandConfig.current().brand()
            )
            earnAndOfferItems.addAll(items)
        }

        // This is the inverse of the birthday filter, so each offer is shown in exactly one of the
        // two sections.
        multiTenderOffers
            .filter { !it.promotionName.contains("birthday", ignoreCase = true) }
            .forEach {
                val offer =
                    multiTenderOffer(
                        offer = it,
                        viewOfferTermsAction = viewOfferTermsAction,
                        onPromoCodeTapped = onPromoCodeTapped
                    )
                earnAndOfferItems.addWithSeparator(offer)
            }

        // `+` returns a new list with the header rows first and the body rows after. The two
        // working lists themselves are not changed.
        return if (earnAndOfferItems.isNotEmpty()) {
            generalAdapterItems + earnAndOfferItems
        } else {
            // Clearing and returning the same list yields an empty result, so the caller's
            // `addAll` adds nothing.
            generalAdapterItems.clear()
            generalAdapterItems
        }
    }

    /**
     * Always returns exactly two entries: the earn-points row and its line separator. The label
     * varies with tier and the current brand.
     */
    private fun earnPointsItems(
        tier: String?,
        brand: Brand
    ): MutableList<ListItem> {
        val generalAdapterItems = mutableListOf<ListItem>()

        val earnPointsItem = MyRewardsEarnAndRedeemItem.EarnPointsItem(
            label = gapIncCardOfferingDetailsProvider.tierBrandLabel(tier, brand),
            icon = gapIncCardOfferingDetailsProvider.brandIcon(brand)
        )

        generalAdapterItems.addWithSeparator(earnPointsItem)

        return generalAdapterItems
    }

    /**
     * Wraps the offer mapper's output in reward rows and tags each with the offer type label. The
     * shared terms-text resource is passed so the mapper can label its terms link.
     */
    private fun offerRewards(
        offers: List<OffersWallet>,
        brandId: String,
        @StringRes titleRes: Int,
        @StringRes urlRes: Int,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ) =
        offerRewardsMapper
            .mapOffers(
                offers,
                brandId,
                titleRes,
                R.string.common_terms_text,
                urlRes,
                viewTermsAction,
                onPromoCodeTapped
            )
            .map { offer ->
                MyRewardsEarnAndRedeemItem.RewardItem(
                    title = offer.title,
                    subtitle = offer.subtitle,
                    promoCode = offer.promoCode,
                    barCode = offer.barCode,
                    startDate = offer.startDate,
                    expirationDate = offer.expirationDate,
                    legalTerms = offer.legalTerms,
                    hidePromo = offer.hidePromo,
                    imageUrl = offer.imageUrl,
                    rewardType = getString(R.string.wallet_offer_type_offer)
                )
            }

    /**
     * Passes all offers, expired or not, to the mapper, which decides which ones become
     * expired-cash rows.
     */
    private fun expiredCashItems(offers: List<OffersWallet>) =
        expiredCashMapper.mapExpiredCash(offers)

    /**
     * Same row shape as `offerRewards`, but the type label marks these as loyalty rewards. That
     * label is the only field that tells the two kinds apart once they are sorted together.
     */
    private fun mtlRewardItems(
        mtlRewards: List<MultiTenderLoyaltyReward>,
        viewTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ) =
        mtlRewardsMapper
            .mapMtlRewards(
                mtlRewards = mtlRewards,
                viewTermsAction = viewTermsAction,
                onPromoCodeTapped = onPromoCodeTapped
            )
            .map { offer ->
                MyRewardsEarnAndRedeemItem.RewardItem(
                    title = offer.title,
                    subtitle = offer.subtitle,
                    promoCode = offer.promoCode,
                    barCode = offer.barCode,
                    startDate = offer.startDate,
                    expirationDate = offer.expirationDate,
                    legalTerms = offer.legalTerms,
                    hidePromo = offer.hidePromo,
                    imageUrl = offer.imageUrl,
                    rewardType = getString(R.string.mytl_wallet_reward_type_reward)
                )
            }

    /**
     * The summary appears only when the active points amount is present and above zero. Null, 0.0
     * and negative amounts all give an empty list.
     */
    private fun loyaltyRewardItemsOrEmpty(wallet: Wallet) =
        if (wallet.mtl.tierStatus?.activePointsAmount?.let { it > 0.0 } == true) {
            loyaltyRewardItems(wallet.mtl)
        } else {
            emptyList()
        }

    /**
     * Builds a single summary row. The money amount is rounded down before formatting, so 12.75 is
     * shown as the formatted value of 12.0, never rounded up to 13.
     */
    private fun loyaltyRewardItems(
        multiTenderLoyalty: MultiTenderLoyalty
    ): List<MyRewardsEarnAndRedeemItem.LoyaltyRewardItem> {
        val amountValue = PriceFormatter.toDoubleOrZero(multiTenderLoyalty.tierStatus?.activePointsAmount)
        val amount = PriceFormatter.formatAmount(Math.floor(amountValue))
        val points = multiTenderLoyalty.points.activePoints
        // The title joins a fixed label, a space and the pluralized count. The quantity picks the
        // plural form, and the formatted number fills it in.
        val activePoints = loyaltyPointsText(points)
        val incrementalValue = multiTenderLoyalty.points.incrementalValue
        val incrementalPoints = incrementalValueText(incrementalValue)

        return listOf(
            MyRewardsEarnAndRedeemItem.LoyaltyRewardItem(
                title = activePoints,
                rewardToDate = amount,
                redemptionHint = incrementalPoints
            )
        )
    }

    /**
     * Falls back to a space separator when the context is gone, so `buildItems` always has a row
     * to append.
     */
    private fun disclaimerItem(
        disclaimerDetailsUrl: String,
        disclaimerTermsConditionsUrl: String,
        navigateToWebAction: (String) -> Unit
    ): ListItem {
        return detailsTermsConditionsItem(
            detailsUrl = disclaimerDetailsUrl,
            termsConditionsUrl = disclaimerTermsConditionsUrl,
            viewUrlAction = navigateToWebAction
        )
            ?: spaceSeparator()
    }

    /**
     * The current brand chooses how the two links are placed in the disclaimer text. Each branch
     * wires the details action first and the terms action second, and the order of the links in
     * the prefix text must match.
     */
    private fun detailsTermsConditionsItem(
        detailsUrl: String,
        termsConditionsUrl: String,
        viewUrlAction: (String) -> Unit
    ) = contextRef.get()?.let { privateContext ->

        MyRewardsEarnAndRedeemItem.DetailsTermsConditionsItem(
            detailsTermsConditions = when (BrandConfig.current().brand()) {
                Brand.GAP -> {
                    LinkSpannableBuilder.buildAll(
                        baseText = disclaimerPrefix(),
                        linksColor = privateContext.getThemeColor(R.attr.colorLink),
                        spannableTextBuilder = spannableStringBuilderWrapper,
                        actions = arrayOf(
                            { viewUrlAction(detailsUrl) },
                            { viewUrlAction(termsConditionsUrl) }
                        )
                    )
                }

                // Unlike the GAP branch, this uses the single-build form with an explicit `0`
                // argument and the two actions passed as separate lambdas.
                Brand.Athleta -> {
                    LinkSpannableBuilder.build(
                        disclaimerPrefix(),
                        0,
                        privateContext.getThemeColor(R.attr.colorLink),
                        spannableStringBuilderWrapper,
                        { viewUrlAction(detailsUrl) },
                        { viewUrlAction(termsConditionsUrl) }
                    )
                }

                else -> {
                    // Every brand other than GAP and Athleta relies on annotations inside the
                    // prefix string resource to mark where the two links go.
                    disclaimerPrefix().linkifyAnnotations(
                        color = privateContext.getThemeColor(R.attr.colorLink),
                        onLinkDetailsClick = { viewUrlAction(detailsUrl) },
                        onLinkTermsClick = { viewUrlAction(termsConditionsUrl) }
                    )
                }
            }
        )
    }

    /**
     * A fresh 12-unit gap converted to pixels on every call; it is not shared between rows.
     */
    private fun spaceSeparator(): SeparatorItem.SpaceSeparatorItem {
        return SeparatorItem.SpaceSeparatorItem(SizeConverter.toPixels(12))
    }

    /**
     * Each call grows the list by two entries: the item and then a line. Callers depend on this
     * when they expect a separator after every row.
     */
    private fun MutableList<ListItem>.addWithSeparator(item: ListItem): MutableList<ListItem> {
        add(item)
        add(SeparatorItem.LineSeparatorItem())
        return this
    }

    /**
     * Adds a line, a 12-unit space and another line. This closes the expired-cash section after
     * its last row, which has no separator of its own.
     */
    private fun MutableList<ListItem>.addBottomSeparators(): MutableList<ListItem> {
        add(SeparatorItem.LineSeparatorItem())
        add(spaceSeparator())
        add(SeparatorItem.LineSeparatorItem())
        return this
    }

    /**
     * The count is passed twice: once to choose the plural form and once, formatted, as the
     * argument shown in the text.
     */
    private fun loyaltyPointsText(
        activePoints: Int
    ): String {
        return getString(R.string.common_activepoints) + " " +
            getQuantityString(
                R.plurals.common_points,
                activePoints,
                PriceFormatter.formatPoints(activePoints)
            )
    }

    /**
     * Formats the incremental points into the "up to" template used as the redemption hint.
     */
    private fun incrementalValueText(
        incrementalValue: Int
    ): String {
        return formatString(
            R.string.common_upto,
            PriceFormatter.formatPoints(incrementalValue)
        )
    }

    /**
     * Uses `getText`, not `getString`, so any annotations in the resource survive for
     * `linkifyAnnotations` and the link builders.
     */
    private fun disclaimerPrefix() = getText(R.string.loyalty_detail_disclaimer_prefix)

    /**
     * Shares `spannableStringBuilderWrapper` with `birthdayBonusOffer`. The builder is emptied of
     * spans and text first, and its result is taken with `build()` before any other call can reuse
     * it; calls must not interleave.
     */
    private fun multiTenderOffer(
        offer: MultiTenderOffersModel,
        viewOfferTermsAction: (String) -> Unit,
        onPromoCodeTapped: (String) -> Unit
    ): MyRewardsEarnAndRedeemItem.MultiTenderOfferItem {
        val promoCodeText = formatString(R.string.wallet_multi_tender_promo_code_label, offer.promotionCode)
        val code = offer.promotionCode

        spannableStringBuilderWrapper.removeAllSpans()
        spannableStringBuilderWrapper.clear()

        // `indexOf` finds the first occurrence of the code inside the formatted label. If the
        // label is "Code: SAVE10", the code spans 6 to 12. If the code is absent, the start is -1
        // and no spans are set.
        val codeStart = promoCodeText.indexOf(code)
        val codeEnd = codeStart + code.length

        spannableStringBuilderWrapper.append(promoCodeText)

        // Bold, black and the tap span all cover the same range, so only the code itself reacts to
        // taps, not the surrounding label.
        if (codeStart >= 0) {
            spannableStringBuilderWrapper.setSpan(StyleSpan(Typeface.BOLD), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilderWrapper.setSpan(ForegroundColorSpan(Color.BLACK), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilderWrapper.setSpan(
                PromoCodeSpan(onPromoCodeTapped, offer),
                codeStart,
                codeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val promoCode = spannableStringBuilderWrapper.build()

        // Both dates are converted from the ISO-like timestamp pattern to a short month-day-year
        // form.
        val startDate = offer.startDate.convertDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            "MMM dd, yyyy"
        )
        val expirationDate = offer.expirationDate.convertDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            "MMM dd, yyyy"
        )
        // The expiry label appears only when both converted dates are non-empty; otherwise the row
        // gets null and shows no date range.
        val hasDates = startDate.isNotEmpty() && expirationDate.isNotEmpty()
        val expiryDate = if (hasDates) {
            formatString(R.string.wallet_offer_badge_expiry_date, startDate, expirationDate)
        } else {
            null
        }
        return MyRewardsEarnAndRedeemItem.MultiTenderOfferItem(
            offerTitle = offer.promotionDescription,
            barCode = offer.barCode,
            promoCode = promoCode,
            expiryDate = expiryDate,
            legalTerms = contextRef.get().createLink(R.string.common_terms_text) {
                viewOfferTermsAction(offer.legalTerms)
            },
            hidePromo = offer.hidePromo
        )
    }

    /**
     * Inserts the organization name into the dropdown label template.
     */
    fun organizationLabel(organization: String): String {
        return formatString(R.string.donations_amount_dropdown_label, organization)
    }

    /**
     * Both null and empty messages fall back to the generic default error text.
     */
    fun messageOrDefault(message: String?): String {
        return if (message.isNullOrEmpty()) {
            getString(R.string.common_replace_error_message_default)
        } else {
            message
        }
    }

    /**
     * Only this exact sentence is replaced with the localized general message. Any other non-empty
     * message, including one that differs only in case or punctuation, is returned unchanged.
     */
    fun conversionErrorMessage(message: String?): String {
        return when {
            message.isNullOrEmpty() -> {
                getString(R.string.common_replace_error_message_default)
            }
            message == "Sorry, there was a problem converting your offer." -> {
                getString(R.string.loyalty_bottomsheet_error_general_message)
            }
            else ->
                message
        }
    }

    /**
     * An empty date of birth selects the placeholder row. Any non-empty value is parsed as month
     * and day.
     */
    fun birthdayBonus(
        dateOfBirth: String,
        birthdayUrl: String
    ): MyRewardsEarnAndRedeemItem.BirthdayBonusItem {
        return if (dateOfBirth.isEmpty()) {
            birthdayBonusNoDob(birthdayUrl)
        } else {
            birthdayBonusFromDob(
                dateOfBirth = dateOfBirth,
                birthdayUrl = birthdayUrl
            )
        }
    }

    /**
     * Shows default day and month texts and a brand-styled prompt that links to `birthdayUrl`. The
     * description is marked not bold here because `brandStyledText` applies any styling itself.
     */
    private fun birthdayBonusNoDob(birthdayUrl: String):
        MyRewardsEarnAndRedeemItem.BirthdayBonusItem {
        return MyRewardsEarnAndRedeemItem.BirthdayBonusItem(
            birthdayDate = BirthdayDate(
                day = getString(R.string.profile_birthday_no_date_default_day),
                month = getString(R.string.profile_birthday_no_date_default_month),
                description = brandStyledText(
                    getString(
                        R.string.profile_birthday_no_date_description
                    )
                ),
                isDescriptionBold = false,
                birthdayUrl = birthdayUrl
            )
        )
    }

    /**
     * Styles the whole text per brand: Old Navy gets bold, GAP and Banana Republic get bold plus
     * underline, and Athleta gets underline. Any other brand gets the text with no added spans.
     */
    private fun brandStyledText(text: String): Spannable {
        val spannable = spannableStringProvider.create(text)
        when (BrandConfig.current().brand()) {
            Brand.OldNavy -> {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            Brand.GAP, Brand.BananaRepublic -> {
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    UnderlineSpan(),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            Brand.Athleta -> {
                spannable.setSpan(
                    UnderlineSpan(),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    /**
     * Reads only month and day from the stored value. For example, "07-14" parses to a July date,
     * and the "MMMM" pattern yields the full month name in the current locale. The day is not
     * shown.
     */
    private fun birthdayBonusFromDob(
        dateOfBirth: String,
        birthdayUrl: String
    ): MyRewardsEarnAndRedeemItem.BirthdayBonusItem {
        val monthName = SimpleDateFormat("MM-dd", LocaleProvider.current())
            .safeParse(dateOfBirth)
            .formatDate("MMMM")
        // In this variant the "day" slot carries the section title and the "month" slot carries
        // the formatted description.
        val title = getString(R.string.birthday_bonus_title)
        val month = formatString(R.string.profile_birthday_description_format, monthName)

        return MyRewardsEarnAndRedeemItem.BirthdayBonusItem(
            birthdayDate = BirthdayDate(
                day = title,
                month = month,
                description = null,
                isDescriptionBold = true,
                birthdayUrl = birthdayUrl
            )
        )
    }

    /**
     * Initialized in declaration order with the locale current when the mapper is built. It is
     * used only by `birthdayBonusOffer`, and every call reuses the same instance.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleProvider.current())
    /**
     * Public builder for one birthday offer row. It shows the offer's start and end as month name
     * plus day, a promo-code label with the same tap span pattern as `multiTenderOffer`,
     * brand-styled badge texts, the legal terms and the barcode.
     */
    fun birthdayBonusOffer(
        offer: MultiTenderOffersModel,
        onPromoCodeTapped: (String) -> Unit
    ): MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem {
        val startDate = dateFormat.safeParse(offer.startDate).formatDate("MMMM dd")
        val expirationDate = dateFormat.safeParse(offer.expirationDate).formatDate("MMMM dd")
        val month =
            formatString(R.string.profile_birthday_offer_description_format, startDate, expirationDate)

        val promoCodeText = formatString(R.string.wallet_multi_tender_promo_code_label, offer.promotionCode)
        val code = offer.promotionCode

        // The same shared builder as in `multiTenderOffer`, so it is reset here for the same
        // reason before the new label is appended.
        spannableStringBuilderWrapper.removeAllSpans()
        spannableStringBuilderWrapper.clear()

        val codeStart = promoCodeText.indexOf(code)
        val codeEnd = codeStart + code.length

        spannableStringBuilderWrapper.append(promoCodeText)

        // When the code is not found in the label, the text is built without bold, colour or tap
        // handling.
        if (codeStart >= 0) {
            spannableStringBuilderWrapper.setSpan(StyleSpan(Typeface.BOLD), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilderWrapper.setSpan(ForegroundColorSpan(Color.BLACK), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilderWrapper.setSpan(
                BirthdayPromoCodeSpan(onPromoCodeTapped, offer),
                codeStart,
                codeEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val promoCode = spannableStringBuilderWrapper.build()
        // Arguments are positional, so their order must match the constructor of
        // `BirthdayInCurrentMonth`: description, type badge, promo code, date range, validity
        // note, legal terms, barcode.
        val birthdayDate = BirthdayInCurrentMonth(
            offer.promotionDescription,
            brandStyledText(
                getString(R.string.wallet_offer_type_offer)
            ),
            promoCode,
            month,
            brandStyledText(
                getString(
                    R.string.profile_birthday_valid_today_only
                )
            ),
            offer.legalTerms,
            offer.barCode
        )

        return MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem(
            birthdayDate = birthdayDate
        )
    }

    /**
     * All four resource helpers pass the weak reference itself to `StringResources` rather than a
     * resolved context.
     */
    private fun getString(
        @StringRes resId: Int
    ) = StringResources.getString(contextRef, resId)

    private fun formatString(
        @StringRes resId: Int,
        vararg formatArgs: Any?
    ) = StringResources.formatString(contextRef, resId, *formatArgs)

    private fun getText(
        @StringRes resId: Int
    ) = StringResources.getText(contextRef, resId)

    private fun getQuantityString(
        @PluralsRes resId: Int,
        quantity: Int,
        formatArg: Any
    ) = StringResources.getQuantityString(
        contextRef,
        resId,
        quantity,
        formatArg
    )

    @Keep
    data class EarnAndRedeemDependencies(
        val wallet: Wallet?,
        val navigateToWebAction: (String) -> Unit,
        val viewOfferTermsAction: (String) -> Unit,
        val aboutOrganizationsUrl: String,
        val addUpdateBirthdayUrl: String,
        val pointsConversionList: ConversionListItems,
        val disclaimerDetailsUrl: String,
        val disclaimerTermsConditionsUrl: String,
        val multiTenderOffers: List<MultiTenderOffersModel>,
        val selectedOrganization: String?,
        val onPromoCodeTapped: (String) -> Unit
    )
}
