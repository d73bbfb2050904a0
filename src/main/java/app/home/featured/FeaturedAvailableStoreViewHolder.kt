/*
 * Binds one featured store card from a Store and the item's open/closed text. bindStoreInfo saves
 * the Store in a field; the click lambdas set up once in init read that field when tapped, so
 * bindStoreInfo must run before any tap. The card shows a localized name, a one-line address, the
 * pickup types joined by " · ", and a list of opening hours. A tap on the hours toggle flips the
 * expanded flag, shows or hides the hours container and swaps the caret icon. Elevation, icons and
 * label formatting change only under the Brand.GAP check.
 */
package app.home.featured

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.featured.adapters.OperationHoursAdapter
import app.font.FontLoader
import app.image.formatLabel
import app.image.formatStoreName
import app.ui.currentDayOfWeek
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedAvailableStoreBinding
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem

class FeaturedAvailableStoreViewHolder(
    private val binding: ItemFeaturedAvailableStoreBinding,
    private val onStoreCallClicked: (phoneNumber: String) -> Unit,
    private val onStoreDirectionsClicked: (latitude: Double, longitude: Double) -> Unit,
    private val onFindStoreClicked: (storeId: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only by bindStoreInfo and read by the three click lambdas; reading it before the first
     * bind throws, because it is lateinit.
     */
    private lateinit var store: Store
    private val context: Context = binding.root.context
    /**
     * bindStoreInfo never sets this, so a recycled holder keeps the expanded state it had for the
     * previous store.
     */
    private var expanded: Boolean = false

    init {
        // Each lambda reads store when it is tapped, not when it is set up, so it always uses the
        // store bound most recently.
        binding.textStoreDirection.onDebouncedClick { onFindStoreClicked.invoke(store.id) }
        binding.buttonStoreCall.onDebouncedClick { onStoreCallClicked.invoke(store.phoneNumber) }
        binding.buttonStoreDirections.onDebouncedClick { onStoreDirectionsClicked(store.latitude, store.longitude) }

        //for the button text
        binding.buttonStoreDirections.apply {
            isAllCaps = false
            // Lowercases the whole label and then capitalizes only its first character, e.g. "GET
            // DIRECTIONS" becomes "Get directions".
            text = text.toString().lowercase().replaceFirstChar { firstCharacter: Char -> firstCharacter.uppercase() }
        }
        binding.buttonStoreCall.apply {
            isAllCaps = false
            text = text.toString().lowercase().replaceFirstChar { firstCharacter: Char -> firstCharacter.uppercase() }
        }

        //brand configuration
        setStatusIcon(R.drawable.ic_caret_down_small, binding.textSelectStoreStatus)
        // setStatusIcon does nothing outside the brand check, but the padding on the next line is
        // set for every brand.
        setStatusIcon(R.drawable.ic_pin, binding.textStoreDirection)
        binding.textSelectStoreStatus.compoundDrawablePadding = 16

        if (AppConfig.config().brand() == Brand.GAP) {
            binding.storeCard.cardElevation = context.resources.getDimension(R.dimen.store_card_elevation)
        }
        // Visibility is set from the old flag before the flag flips, so the first tap shows the
        // container, sets expanded to true and shows the up caret.
        binding.toggleHoursButton.setOnClickListener {
            binding.hoursContainer.isVisible = !expanded
            expanded = !expanded
            if(expanded) {
                setStatusIcon(R.drawable.ic_caret_up_small, binding.textSelectStoreStatus)
            } else {
                setStatusIcon(R.drawable.ic_caret_down_small, binding.textSelectStoreStatus)
            }
            binding.textSelectStoreStatus.compoundDrawablePadding = 16
        }
    }

    /**
     * Puts the drawable in the end (right) slot and clears the other three; for any other brand
     * the text view is left unchanged.
     */
    private fun setStatusIcon(drawable: Int, textView: AppCompatTextView) {
        if (AppConfig.config().brand() == Brand.GAP) {
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                FontLoader.loadDrawable(context.resources, drawable, null),
                null
            )
        }
    }

    /**
     * Makes a new adapter and layout manager on every bind; the adapter's second argument is
     * currentDayOfWeek() minus one, e.g. 3 becomes 2.
     */
    private fun showOperationHours(operationHours: List<String>) {
        binding.run {
            with(recyclerStoreHours) {
                visibility = View.VISIBLE
                adapter = OperationHoursAdapter(operationHours, (currentDayOfWeek() - 1))
                layoutManager = LinearLayoutManager(context)
            }
        }
    }

    /**
     * Maps each pickup type to a label: Curbside and InStore have their own strings (the InStore
     * string depends on the brand), and any other type gets the shipping label.
     */
    private fun formatPickupTypes(pickupTypes: List<PickupType>): String {
        return StringBuilder().run {
            pickupTypes.forEach {
                when (it) {
                    PickupType.Curbside -> append(
                        localizeLabel(context.getString(R.string.feeds_store_features_curbside_pickup))
                    )
                    PickupType.InStore ->
                        if (AppConfig.config().brand() == Brand.GAP) {
                            append(localizeLabel(context.getString(R.string.feeds_delivery_methods_in_store)))
                        } else {
                            append(localizeLabel(context.getString(R.string.navigation_drawer_delivery_methods_in_store)))
                        }
                    else -> append(localizeLabel(context.getString(R.string.store_select_shipping)))
                }
                // Adds the separator when the type's first index comes before the last position,
                // so [A, B, C] gives "A · B · C".
                if (pickupTypes.indexOf(it) < (pickupTypes.size - 1)) append(" \u00b7 ")
            }
            toString()
        }
    }

    /**
     * Formats the text only under the brand check; otherwise returns it as is.
     */
    private fun localizeLabel(requiredLabel: String) : String {
        return if (AppConfig.config().brand() == Brand.GAP) requiredLabel.formatLabel() else requiredLabel
    }

    private fun localizeStoreName(requiredLabel: String) : String {
        return if (AppConfig.config().brand() == Brand.GAP) requiredLabel.formatStoreName() else requiredLabel
    }

    /**
     * Hides both the hours list and its title, which bindStoreInfo set just before.
     */
    private fun hideStoreHours() {
        binding.recyclerStoreHours.hide()
        binding.textSelectStoreHours.hide()
    }

    fun bindStoreInfo(storeInfo: FeaturedItem.AvailableStoreInfoItem) {
        store = storeInfo.store
        val openClosedString = storeInfo.openClosedString

        binding.storeName.text = localizeStoreName(store.storeName)
        binding.textSelectStoreHours.text = localizeLabel(context.getString(R.string.label_store_hours))
        // An empty addressLines list gives an empty first part, so the text starts with ", ".
        // Example: "12 Main St, Springfield, IL  62701", with two spaces before the postal code.
        val firstAddressLine = with(store.address) { addressLines.firstOrNull() }
        binding.textStoreAddress.text =
                "${firstAddressLine.orEmpty()}, ${store.address.city}, ${store.address.stateProvince}  ${store.address.postalCode}"

        if (store.pickupTypes.isNotEmpty()) {
            binding.textSelectStorePickup.text = formatPickupTypes(store.pickupTypes)
            binding.textSelectStorePickup.isVisible = true
        } else {
            binding.textSelectStorePickup.hide()
        }

        // The hours are shown only if both the hours list and the status text are non-empty;
        // otherwise textSelectStoreStatus keeps whatever text it had before.
        if (store.operationHours.isNotEmpty() && openClosedString.isNotEmpty()) {
            showOperationHours(store.operationHours)
            binding.textSelectStoreHours.isVisible = true
            binding.textSelectStoreStatus.text = localizeLabel(openClosedString)
        } else {
            hideStoreHours()
        }
    }

}
