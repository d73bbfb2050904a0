/*
 * Every row kind uses one LinearLayout holder that is filled in code. Each bind clears the holder,
 * then adds text views and a click action for the item at that position. Order headers and status
 * groups both open the order through onOrderClick.
 */
package orders

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.search.items.ListItem
import app.search.items.SeparatorItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.MyOrdersItem

/**
 * The order list's rows: an order header (number and date) and its status groups (status, shipment and
 * item count), each opening the order when tapped, and the spaces between orders.
 */
class PurchaseHistoryAdapter(
    private val onOrderClick: (orderId: String, orderPurchaseType: String?) -> Unit
) : RecyclerView.Adapter<PurchaseHistoryAdapter.RowHolder>() {

    /**
     * Assigning a list replaces it whole and redraws every row; no diffing is done.
     */
    var items: List<ListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * A single holder type serves all row kinds; its contents are built during bind.
     */
    class RowHolder(val layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return RowHolder(layout)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val layout = holder.layout
        // A recycled row keeps its previous views, click listener and height; without this reset a
        // separator's height or a header's click could stay on another row.
        layout.removeAllViews()
        layout.setOnClickListener(null)
        layout.minimumHeight = 0
        // Adds a start-aligned TextView to the row and returns it so the caller can decorate it.
        fun text(value: CharSequence?) = TextView(layout.context).apply { text = value; gravity = Gravity.START }.also { layout.addView(it) }
        when (val item = items[position]) {
            is SeparatorItem -> layout.minimumHeight = item.height
            is MyOrdersItem.OrderHeader -> {
                text(item.id)
                text(item.date)
                // The shown id may carry a leading "#", which is dropped before opening the order:
                // "#123" becomes "123".
                layout.setOnClickListener { onOrderClick(item.id.removePrefix("#"), item.orderPurchaseType) }
            }
            is MyOrdersItem.OrderGroup -> {
                text(item.status).setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
                item.details?.let { text(it) }
                // The count is the sum of quantities over imageUrls. For example, quantities 2 and
                // 1 give 3, which picks the plural form for 3, and the row reads "3 " followed by
                // that form.
                text(layout.resources.getQuantityString(com.valvirex.bronga.R.plurals.my_order_details_item_text,
                    item.imageUrls.sumOf { it.quantity }).let { "${item.imageUrls.sumOf { i -> i.quantity }} $it" })
                layout.setOnClickListener { onOrderClick(item.id.removePrefix("#"), item.orderPurchaseType) }
            }
            is MyOrdersItem.Footer -> text(item.footerSpan)
            is MyOrdersItem.Recommendations -> text(item.carousel.carouselName)
        }
    }
}
