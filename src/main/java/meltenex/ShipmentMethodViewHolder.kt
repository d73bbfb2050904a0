/*
 * Binds one selectable shipping-method row. bindShipmentMethod stores the item and fills in the
 * name, date and price. It also switches the font, radio icon, background, text colour and radio
 * description between the selected and unselected looks. A row click reports the holder's adapter
 * position and announces the stored item's option name, so a bind must come before any click. The
 * name's layout params are copied at construction and restored whenever a date is present.
 */
package meltenex

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.TextFormatter
import app.image.TextStyle
import app.image.scaleTextSize
import app.ui.getThemeColor
import app.ui.hide
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemShippingMethodAcceleratedBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem
import app.font.FontLoader
import app.util.getThemeResourceId

class ShipmentMethodViewHolder(
    itemView: View,
    onShippingMethodPositionSelected: (position: Int) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Reassigned on every bind. Because this is lateinit, a click that arrives before the first
     * bind throws when the announcement reads it.
     */
    private lateinit var shipmentMethod: MelteNexItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem

    private val binding = ItemShippingMethodAcceleratedBinding.bind(itemView)

    /**
     * This is a copy rather than the live params object. The in-place edits made for rows without
     * a date therefore cannot alter this saved default.
     */
    private val defaultNameLayoutParams =
        ConstraintLayout.LayoutParams(binding.textShipmentMethodName.layoutParams as ConstraintLayout.LayoutParams)

    private fun onShipmentMethodClicked(
        onShippingMethodPositionSelected: (position: Int) -> Unit,
        view: ShipmentMethodViewHolder,
        constraintLayoutRoot: ConstraintLayout,
        v: View,
    ) {
        // adapterPosition is RecyclerView.NO_POSITION (-1) when the holder has no current
        // position, and that value is passed on unchanged.
        onShippingMethodPositionSelected(view.adapterPosition)
        constraintLayoutRoot.announceForAccessibility(
            constraintLayoutRoot
                .context
                .getString(
                    R.string.shipping_method_description,
                    shipmentMethod.optionName,
                ),
        )
    }

    init {
        binding.root.apply {
            setOnClickListener {
                onShipmentMethodClicked(onShippingMethodPositionSelected, this@ShipmentMethodViewHolder, this, it)
            }
        }
        // Without LinkMovementMethod, links in the sign-in or join text do not respond to taps.
        binding.textShipmentMethodSignInOrJoin.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bindShipmentMethod(shipmentMethod: MelteNexItem.ShippingAcceleratedItem.ShipmentMethodAcceleratedItem) {
        this.shipmentMethod = shipmentMethod
        binding.textShipmentMethodGetItBy.text = shipmentMethod.getItByDate
        binding.root.apply {
            val horizontalTextSize = context.resources.getDimension(R.dimen.horizontalLayoutTextSize)
            binding.textShipmentMethodGetItBy.scaleTextSize(horizontalTextSize)
            binding.textShipmentMethodName.scaleTextSize(horizontalTextSize)
            binding.textShipmentMethodSignInOrJoin.scaleTextSize(horizontalTextSize)

            val horizontalPriceTextSize = context.resources.getDimension(R.dimen.horizontalPriceTextSize)
            binding.textShipmentMethodPrice.scaleTextSize(horizontalPriceTextSize)
             binding.textShipmentMethodName.text = TextFormatter.format(
                 shipmentMethod.name,
                 style = TextStyle.SENTENCE,
             )
            binding.textShipmentMethodPrice.text = shipmentMethod.price
        }
        val typefaceId: Int
        val checkIconId: Int
        val containerQuantityId: Int

        val context = binding.root.context
        // The three vals are assigned once in each branch, which Kotlin requires. textColor is the
        // only one with a default, the theme's colorOnSurface, and only unselected rows replace it
        // with w7.
        var textColor = context.getThemeColor(R.attr.colorOnSurface)
        if (shipmentMethod.selected) {
            typefaceId = getThemeResourceId(context, R.attr.fontFamilySemiBold)
            checkIconId = R.drawable.gs_circle_11_solid
            containerQuantityId = R.drawable.shipment_method_container_selected
        } else {
            typefaceId = getThemeResourceId(context, R.attr.fontFamilyMedium)
            checkIconId = R.drawable.gs_circle_1_solid
            containerQuantityId = R.drawable.shipment_method_container
            textColor = ContextCompat.getColor(binding.root.context, R.color.w7)
        }
        val typeface: Typeface? = FontLoader.getFont(binding.root.context, typefaceId)
        // The description is chosen on every bind, so a recycled row never keeps the description
        // from its previous selection state.
        val selectedSuffix = if (shipmentMethod.selected) {
            R.string.empty_string
        } else {
            R.string.accessibility_empty_state_suffix
        }
        val radioContentDescription = binding.root.context.getString(selectedSuffix)

        binding.imageShipmentMethodRadio.setImageResource(checkIconId)
        binding.imageShipmentMethodRadio.contentDescription = radioContentDescription
        binding.layoutShipmentMethod.setBackgroundResource(containerQuantityId)
        binding.textShipmentMethodGetItBy.setTextColor(textColor)
        binding.textShipmentMethodGetItBy.typeface = typeface
        binding.textShipmentMethodName.typeface = typeface
        binding.textShipmentMethodPrice.setTextColor(textColor)
        binding.textShipmentMethodPrice.typeface = typeface
        // A non-null message is set and shown; a null message takes the elvis branch and hides the
        // view.
        shipmentMethod.signInOrJoinMessage?.let {
            binding.textShipmentMethodSignInOrJoin.text = it
            binding.textShipmentMethodSignInOrJoin.show()
        } ?: binding.textShipmentMethodSignInOrJoin.hide()
        // A null or blank date, such as "" or "  ", pins the name to the radio's end and centres
        // it vertically on the radio. This edit mutates the current params, so it persists until
        // the else branch restores the saved copy.
        if (shipmentMethod.getItByDate.isNullOrBlank()) {
            // Add constraints between the name of the shipping method and the radio button
            (binding.textShipmentMethodName.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = binding.imageShipmentMethodRadio.id
                topToTop = binding.imageShipmentMethodRadio.id
                bottomToBottom = binding.imageShipmentMethodRadio.id
                binding.textShipmentMethodName.layoutParams = this
            }
        } else {
            // A fresh copy is made each time, so the stored default is never handed to the view
            // and then mutated in place.
            binding.textShipmentMethodName.layoutParams = ConstraintLayout.LayoutParams(defaultNameLayoutParams)
        }
    }
}
