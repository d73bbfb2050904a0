/*
 * Builds each applied-code row in code: a code that takes the free width, the value, a Details
 * link, and a side button. The side button's label, enabled state and visibility all come from the
 * item's sideButton. Rows are diffed with PromoRewardsDiff, and only PromoRewardsItem entries are
 * bound.
 */
package promorewards

import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.bronga.presentation.home.buy.rewards.model.PromoRewardsSideButton

/**
 * The codes applied (rows of [PromoRewardsModel.PromoRewardsItem]): the code, what it takes off,
 * its details link ([onLegalInfoClick] with id, code and whether it is an associate promo) and its
 * side button (remove or apply), which hands the row to [onItemClick].
 */
open class PromoCodeAdapter(
    private val onItemClick: (PromoRewardsModel.PromoRewardsItem) -> Unit,
    private val onLegalInfoClick: (promoId: String, promoCode: String, isAssociate: Boolean) -> Unit,
) : ListAdapter<PromoRewardsModel, PromoCodeAdapter.ViewHolder>(PromoRewardsDiff) {

    /**
     * Keeps the row's child views so that a bind can set them directly.
     */
    class ViewHolder(val row: LinearLayout, val code: TextView, val value: TextView, val details: TextView, val side: Button) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val code = TextView(context)
        val value = TextView(context).apply { setPadding(24, 0, 24, 0) }
        val details = TextView(context).apply { text = "Details"; contentDescription = "details" }
        val side = Button(context)
        /**
         * Zero width with weight 1 gives the code all the leftover width. This pushes value,
         * Details and the side button to the row's end.
         */
        row.addView(code, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        listOf(value, details, side).forEach { row.addView(it) }
        return ViewHolder(row, code, value, details, side)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An entry of another kind returns here and leaves the holder's previous content in place.
        val item = getItem(position) as? PromoRewardsModel.PromoRewardsItem ?: return
        holder.code.text = item.code
        holder.value.text = item.value
        holder.details.setOnClickListener { onLegalInfoClick(item.id, item.code, item.associate) }
        // Every value other than APPLY is labelled "Remove", including NONE, which is hidden
        // below.
        holder.side.text = when (item.sideButton) {
            PromoRewardsSideButton.APPLY -> "Apply"
            else -> "Remove"
        }
        // Builds a label from the button text and the code, for example "Remove SAVE10", so screen
        // readers can tell rows apart.
        holder.side.contentDescription = "${holder.side.text} ${item.code}"
        // Only APPLY and REMOVE_ENABLED enable the button. Any other value shows it disabled.
        holder.side.isEnabled = item.sideButton == PromoRewardsSideButton.APPLY || item.sideButton == PromoRewardsSideButton.REMOVE_ENABLED
        // GONE takes the hidden button out of the layout, so it leaves no empty space.
        holder.side.visibility = if (item.sideButton == PromoRewardsSideButton.NONE) android.view.View.GONE else android.view.View.VISIBLE
        // The listener is set on every bind. A disabled button gets no clicks, so it does not call
        // onItemClick.
        holder.side.setOnClickListener { onItemClick(item) }
    }
}

/**
 * Shared by both adapters in this package. It compares rewards rows by id and bonus cash cards by
 * code.
 */
internal object PromoRewardsDiff : DiffUtil.ItemCallback<PromoRewardsModel>() {
    /**
     * Entries of different kinds, or kinds not listed here, never count as the same item, so they
     * are removed and inserted instead of moved.
     */
    override fun areItemsTheSame(oldItem: PromoRewardsModel, newItem: PromoRewardsModel): Boolean = when {
        oldItem is PromoRewardsModel.PromoRewardsItem && newItem is PromoRewardsModel.PromoRewardsItem -> oldItem.id == newItem.id
        oldItem is PromoRewardsModel.PromoBonusCashItem && newItem is PromoRewardsModel.PromoBonusCashItem -> oldItem.code == newItem.code
        else -> false
    }

    /**
     * Compares with ==. For example, the same id with a changed value gives same item but changed
     * contents, so the row is rebound in place.
     */
    override fun areContentsTheSame(oldItem: PromoRewardsModel, newItem: PromoRewardsModel): Boolean = oldItem == newItem
}
