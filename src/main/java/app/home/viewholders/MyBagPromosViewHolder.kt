/*
 * Binds the bag's promos section: the enter-promo button, total savings, a collapsible list of
 * applied promos and a horizontal carousel of available bonus cash. The height of the bonus-cash
 * name text is measured only once per holder. On the first bind the measuring card gets the
 * longest name and registers BonusCashLayoutListener. After layout, that listener stores the
 * height in bonusCashNameHeight, builds the carousel through the callback and removes the
 * placeholder. Later binds reuse the stored height straight away. Tapping the header flips
 * isExpanded, and the applied-promos adapter gets the promos only while expanded.
 */
package app.home.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.image.TextFormatter
import app.image.TextStyle
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import app.ui.setMarginsDp
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemMyBagPromosAndBonusCashBinding
import com.valvirex.bronga.presentation.home.buy.rewards.PromoBonusCashAdapter
import com.valvirex.bronga.presentation.home.buy.rewards.PromoCodeAdapter
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.bronga.presentation.home.shared.dropship.model.MyBagUIModel

class MyBagPromosViewHolder(
    internal val binding: ItemMyBagPromosAndBonusCashBinding,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onBonusCashLegalInfoClick: (legalText: String, promoId: String, isAction: Boolean) -> Unit,
    private val onBonusCashApplyPromoClick: (bonusCashItem: PromoRewardsModel.PromoBonusCashItem) -> Unit,
    private val onMtlOfferClick: (mtlOfferId: String, mtlTermsUrl: String) -> Unit,
    private val onPromoCodeRemoveAction: (PromoRewardsModel.PromoRewardsItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept so a header tap can refill the list without a new bind; it is set in bindPromos before
     * updateExpandedState first reads it.
     */
    private lateinit var appliedPromos: List<PromoRewardsModel>
    /**
     * Starts collapsed and is never reset by bind, so a rebound holder keeps its last expanded
     * state.
     */
    private var isExpanded = false
    /**
     * -1 means not yet measured; the listener writes the measured pixel height here, which is why
     * the field is internal.
     */
    internal var bonusCashNameHeight = -1

    init {
        binding.buttonEnterPromo.onDebouncedClick { onAddOrEditPromoClick.invoke() }
        binding.promosHeader.setOnClickListener {
            isExpanded = !isExpanded
            updateExpandedState()
        }
        binding.root.setMarginsDp(0, 0, 0, 16)
    }

    private fun setupAppliedPromosRecycler() {
        binding.promoCodeRecycler.apply {
            // The adapter is created only once and reused on later binds; updateExpandedState must
            // run after this because it casts the adapter to PromoCodeAdapter.
            if (adapter == null) {
                adapter = PromoCodeAdapter(
                    onPromoCodeRemoveAction = onPromoCodeRemoveAction,
                    onBonusCashLegalInfoClick = onBonusCashLegalInfoClick
                )
            }
        }
        updateExpandedState()
    }

    private fun setTotalSavings(totalSavingsQuantity: CharSequence) {
        binding.textTotalPromosDiscount.text = totalSavingsQuantity
    }

    private fun bindPromos(
        appliedPromos: List<PromoRewardsModel>,
        availableBonusCash: List<PromoRewardsModel>,
        isThereProductBonusCashImage: Boolean,
        longestProductBonusCashName: String
    ) {
        this.appliedPromos = appliedPromos
        // On the first bind the carousel is built asynchronously, after the next layout pass. Once
        // the height is known, it is built immediately.
        if (bonusCashNameHeight == -1) {
            showBonusCashItem(isThereProductBonusCashImage, longestProductBonusCashName) {
                // The lambda reads the field when the listener calls it, by which time the
                // measured height has replaced -1.
                setupBonusCashCarousel(availableBonusCash, bonusCashNameHeight)
            }
        } else {
            setupBonusCashCarousel(availableBonusCash, bonusCashNameHeight)
        }
        setupAppliedPromosRecycler()
    }

    private fun updatePromoGroupVisibility(
        appliedPromos: List<PromoRewardsModel>,
        availableBonusCash: List<PromoRewardsModel>
    ) {
        // Applied promos and their divider are hidden together when the list is empty, and the
        // carousel group is hidden when there is no bonus cash.
        binding.groupAppliedPromos.visibility =
            if (appliedPromos.isNotEmpty()) View.VISIBLE else View.GONE

        binding.dividerAppliedPromos.visibility =
            if (appliedPromos.isNotEmpty()) View.VISIBLE else View.GONE

        binding.groupCardCarousel.visibility =
            if (availableBonusCash.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun showBonusCashItem(isThereProductBonusCashImage: Boolean, longestProductBonusCashName: String, onHeightReady: () -> Unit) {

        binding.itemBonusCashShimmer.apply {
            // The measuring card gets the same image visibility and the longest name before
            // layout, so its name height reflects the largest card.
            bonusCashImage.visibility = if (isThereProductBonusCashImage) View.VISIBLE else View.GONE
            bonusCashName.text = longestProductBonusCashName

            // The listener removes itself on its first callback, so it records the height only
            // once.
            val listener = BonusCashLayoutListener(this, this@MyBagPromosViewHolder, onHeightReady)

            root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * When collapsed, the adapter is given an empty list rather than the recycler being hidden,
     * and the arrow icon switches to match.
     */
    private fun updateExpandedState() {
        val arrowIcon = if (isExpanded) R.drawable.ic_bona_fide_mobile_expand_collapse_icon else R.drawable.ic_bona_fide_mobile_expand_icon
        (binding.promoCodeRecycler.adapter as PromoCodeAdapter).updateItems(
            if (isExpanded) appliedPromos else emptyList()
        )
        binding.promosHeader.findViewById<AppCompatImageView>(R.id.toggleImage)
            .setImageDrawable(ContextCompat.getDrawable(binding.root.context, arrowIcon))
    }

    private fun setupBonusCashCarousel(
        availableBonusCash: List<PromoRewardsModel>,
        bonusCashNameHeight: Int
    ) {
        binding.bonusCashCarousel.apply {

            // The height is passed only when the adapter is created, so a different value later
            // never reaches an existing adapter.
            if (adapter == null) {
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                adapter =
                    PromoBonusCashAdapter(
                        onBonusCashApplyPromoClick = onBonusCashApplyPromoClick,
                        onBonusCashLegalInfoClick = onBonusCashLegalInfoClick,
                        onMtlOfferClick = onMtlOfferClick,
                        bonusCashNameHeight = bonusCashNameHeight
                    )
            }
        }
        (binding.bonusCashCarousel.adapter as PromoBonusCashAdapter).updateItems(
            items = availableBonusCash
        )
    }

    /**
     * Texts are set first, then promos are bound, and visibility is applied afterwards from the
     * same lists.
     */
    fun bind(item: MyBagUIModel.MyBagPromosAndBonusCashItem) {
        binding.buttonEnterPromo.paint.isUnderlineText = item.isEnterPromoButtonUnderlined
        setTotalSavings(item.totalSavingsQuantity)
        binding.textViewAppliedPromos.text = item.appliedPromosQuantity
        bindPromos(
            item.appliedPromos,
            item.availableBonusCash,
            item.isThereProductBonusCashImage,
            item.longestProductBonusCashName.orEmpty()
        )
        updatePromoGroupVisibility(item.appliedPromos, item.availableBonusCash)
        // All these views are scaled against the default text-size dimen. The measuring card's
        // name is scaled here too, before the layout pass in which its height is read.
        binding.buttonEnterPromo.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))
        binding.tvPromos.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))
        binding.textViewAppliedPromos.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))
        binding.textTotalPromosDiscount.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))
        binding.itemBonusCashShimmer.bonusCashName.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))
        binding.itemBonusCashShimmer.bonusCashApplyButton.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))
        binding.itemBonusCashShimmer.bonusCashExpirationDate.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.text_size_default))

        // For GAP this runs last, so it removes the button background, forces underline regardless
        // of the item's flag and replaces the text with the formatted coupon-link string.
        if (AppConfig.getInstance().getBrand() == Brand.GAP) {
            binding.buttonEnterPromo.background = null
            binding.buttonEnterPromo.paint.isUnderlineText = true
            binding.buttonEnterPromo.text = TextFormatter.formatText(binding.root.context.getString(R.string.bag_promos_enter_coupon_link), TextStyle.SENTENCE)
        }
    }
}
