/*
 * Binds a status group into views passed in by the group holders, so both holder types share one
 * binding routine. It resets every view it touches, which lets recycled holders reuse it, and it
 * rebuilds the product rows as new views on each call.
 */
package app.myorders.details.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.PriceFormatter
import com.valvirex.bronga.presentation.home.profile.account.myorders.OrdersVisualTrackerButtonType
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsItem
import com.valvirex.bronga.presentation.home.profile.account.myorders.details.model.MyOrderDetailsProductItem

/**
 * Fills one status group's views: status, icon, count, tracking (tap opens, long tap hands the
 * tracking url on) and one row per product (tap opens the product).
 */
internal fun bindStatusGroup(
    item: MyOrderDetailsItem.MyOrderDetailsVisualTrackerBoughtProduct,
    status: TextView,
    icon: ImageView,
    count: TextView,
    trackingLabel: TextView,
    trackingNumber: TextView,
    trackButton: View,
    products: LinearLayout,
    onProductItemClick: (MyOrderDetailsProductItem) -> Unit,
    onTrackingClick: (String) -> Unit,
    onTrackingLongClick: (String) -> Unit
) {
    status.text = item.statusDescription
    // A zero icon res clears the image so a recycled icon doesn't linger.
    if (item.iconRes != 0) icon.setImageResource(item.iconRes) else icon.setImageDrawable(null)
    count.text = item.itemCountText
    val tracking = item.trackingInfo
    trackingLabel.text = tracking?.labelText
    trackingNumber.text = tracking?.trackingNumber
    trackingLabel.visibility = if (tracking == null) View.GONE else View.VISIBLE
    // Label and number share one visibility, and both are hidden when there's no tracking info.
    trackingNumber.visibility = trackingLabel.visibility
    val url = tracking?.trackingUrl
    // Needs both a TRACK_ORDER button type and a tracking url: tracking info without a url hides
    // the button.
    trackButton.visibility = if (item.trackButtonType == OrdersVisualTrackerButtonType.TRACK_ORDER && url != null) View.VISIBLE else View.GONE
    trackButton.setOnClickListener { url?.let(onTrackingClick) }
    // The long tap is consumed only when a url exists; otherwise default long-press handling
    // continues.
    trackingNumber.setOnLongClickListener { url?.let(onTrackingLongClick); url != null }
    // Removes the previous bind's rows first, or they would pile up.
    products.removeAllViews()
    item.products.forEach { product ->
        val row = LinearLayout(products.context).apply { orientation = LinearLayout.VERTICAL }
        // Skips null or empty values so a missing field leaves no blank line.
        fun line(value: CharSequence?) {
            if (!value.isNullOrEmpty()) row.addView(TextView(row.context).apply { text = value })
        }
        line(product.name)
        line(product.sizeAndColor)
        line(product.quantity)
        // The discounted price wins when present, otherwise the regular price is shown.
        line(PriceFormatter.formatPrice(product.discountedPrice ?: product.price))
        line(product.promoText)
        row.setOnClickListener { onProductItemClick(product) }
        products.addView(row)
    }
}
