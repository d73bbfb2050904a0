/*
 * Builds each card view in code and fills it on bind. The list is a ListAdapter fed through
 * submitList, diffed with PromoRewardsDiff, which it shares with PromoCodeAdapter. Only
 * PromoBonusCashItem entries are drawn. Apply and Details forward the bound item to the
 * constructor callbacks.
 */
package promorewards

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel

/**
 * The bonus cash offers still to apply, as cards of a carousel. Every card reserves
 * [bonusCashNameHeight] for its name (the measured height of the longest), so the cards line up.
 * "Apply" hands the offer to [onItemClick]; "Details" asks [onLegalInfoClick] for its terms.
 */
open class PromoBonusCashAdapter(
    private val onItemClick: (PromoRewardsModel.PromoBonusCashItem) -> Unit,
    private val onLegalInfoClick: (promoId: String, promoCode: String, isAssociate: Boolean) -> Unit,
    @Suppress("unused") private val onMultiTenderLegalInfoClick: (promoCode: String, barCode: String) -> Unit,
    private val bonusCashNameHeight: Int,
) : ListAdapter<PromoRewardsModel, PromoBonusCashAdapter.ViewHolder>(PromoRewardsDiff) {

    /**
     * Keeps the card's four child views so that a bind does not need to look them up.
     */
    class ViewHolder(val card: LinearLayout, val name: TextView, val value: TextView, val details: TextView, val apply: Button) :
        RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so the 24 does not scale with screen density.
            setPadding(24, 24, 24, 24)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(context)
        val value = TextView(context)
        val details = TextView(context).apply { text = "Details" }
        val apply = Button(context).apply { text = "Apply" }
        /**
         * A positive bonusCashNameHeight fixes the name's height. With 120, every name takes 120
         * px whatever its line count. Zero or a negative value lets each name wrap its own
         * content.
         */
        card.addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            if (bonusCashNameHeight > 0) bonusCashNameHeight else ViewGroup.LayoutParams.WRAP_CONTENT))
        listOf(value, details, apply).forEach { card.addView(it) }
        return ViewHolder(card, name, value, details, apply)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An entry of another kind returns here. The holder then keeps the text and listeners of
        // whatever it showed last.
        val item = getItem(position) as? PromoRewardsModel.PromoBonusCashItem ?: return
        holder.name.text = item.name
        holder.value.text = item.value
        // Putting the code in the description gives each Apply button a distinct spoken label.
        holder.apply.contentDescription = "Apply ${item.code}"
        holder.apply.setOnClickListener { onItemClick(item) }
        // The code is passed as both promoId and promoCode, with isAssociate false.
        holder.details.setOnClickListener { onLegalInfoClick(item.code, item.code, false) }
    }
}
