/*
 * Shows one store in a featured RecyclerView row: its name, address, pickup types, opening hours,
 * and call, directions and find-store buttons. The constructor wires the click listeners once per
 * holder. Each bind stores the current Store, so the listeners report the id, phone number or
 * coordinates of the store bound last. bind must run before any click reaches the holder, because
 * store is lateinit. The hours button shows or hides openHoursContainer and tracks that state in
 * hoursExpanded, which bind never resets.
 */
package app.home.featured

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.featured.adapters.OperationHoursAdapter
import app.ui.currentDayOfWeek
import app.ui.hide
import app.ui.onDebouncedClick
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedAvailableStoreAtBinding
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import java.util.Locale

class AvailableStoreViewHolder(
    private val binding: ItemFeaturedAvailableStoreAtBinding,
    private val onStoreCallClicked: (phoneNumber: String?) -> Unit,
    private val onStoreDirectionsClicked: (latitude: Double?, longitude: Double?) -> Unit,
    private val onFindStoreClicked: (storeId: Int?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    private val context = binding.root.context
    /**
     * Starts false, so the first tap on the hours button makes openHoursContainer visible.
     */
    private var hoursExpanded: Boolean = false

    init {
        // Each handler reads store when clicked, not when wired, so a recycled holder reports the
        // newly bound store.
        binding.textStoreDirection.onDebouncedClick { invokeFindStore() }
        binding.buttonStoreCall.onDebouncedClick { invokeCall() }
        binding.buttonStoreDirections.onDebouncedClick { invokeDirections() }
        binding.storeHoursButton.setOnClickListener {
            toggleHours()
        }
    }

    private lateinit var store: Store

    fun bind(storeInfo: FeaturedItem.AvailableStoreInfoATItem) {
        store = storeInfo.store
        val openClosedString = storeInfo.openClosedString
        bindStore(storeInfo.store, openClosedString)
    }

    private fun bindStore(store: Store, openHourString: String) {
        with(binding) {
            storeName.text = store.storeName
            // Addresses join with commas and two spaces before the postal code. For example, line
            // "12 Main St", city "Springfield", state "IL" and code "62701" give "12 Main St,
            // Springfield, IL  62701". With no address lines, the text starts with ", ".
            storeAddress.text =
                "${store.address.addressLines.firstOrNull() ?: ""}, ${store.address.city}, ${store.address.stateProvince}  ${store.address.postalCode}"

            // A list holding only Curbside entries still shows this line, but with empty text,
            // because buildPickupTypesText returns "".
            if (store.pickupTypes.isNotEmpty()) {
                textSelectStorePickup.visibility = View.VISIBLE
                textSelectStorePickup.text = buildPickupTypesText(store.pickupTypes)
            } else {
                textSelectStorePickup.hide()
            }

            // Hours appear only when both the day list and the open/closed text are present;
            // otherwise the hours list and its label are hidden.
            if (store.operationHours.isNotEmpty() && openHourString.isNotEmpty()) {
                bindOperationHours(store.operationHours)
                textSelectStoreHours.visibility = View.VISIBLE
                openNow.text = openHourString
            } else {
                hideHours()
            }

            // Styles and backgrounds are reapplied on every bind, overriding what the layout set.
            storeDistance.setTextAppearance(R.style.Subtitle1UpperC)
            chevronIcon.setImageResource(R.drawable.ic_chevron_down)
            storeName.setTextAppearance(R.style.Body2)
            storeAddress.setTextAppearance(R.style.Body2)
            openNow.setTextAppearance(R.style.Body2)
            textSelectStorePickup.setTextAppearance(R.style.Body2)
            textStoreDirection.setTextAppearance(R.style.Body2)
            textSelectStoreHours.setTextAppearance(R.style.Caption1)
            buttonStoreCall.apply {
                isAllCaps = false
                background = ContextCompat.getDrawable(root.context, R.drawable.button_secondary)
                setTextAppearance(R.style.Button1)
                // Lowercases the current label and capitalizes its first character, so "CALL
                // STORE" becomes "Call store". Repeating this on later binds leaves the text
                // unchanged.
                text = buttonStoreCall.text.toString().lowercase(Locale.ROOT)
                    .replaceFirstChar {
                        it.uppercase(Locale.ROOT)
                    }
            }
            buttonStoreDirections.apply {
                isAllCaps = false
                background = ContextCompat.getDrawable(root.context, R.drawable.button_secondary)
                setTextAppearance(R.style.Button1)
                text = buttonStoreDirections.text.toString().lowercase(Locale.ROOT)
                    .replaceFirstChar {
                        it.uppercase(Locale.ROOT)
                    }
            }
        }
    }

    private fun bindOperationHours(weekDays: List<String>) {
        with(binding.recyclerStoreHours) {
            visibility = View.VISIBLE
            // A new adapter is built on every bind and given currentDayOfWeek() minus one; a
            // result of 3 passes 2.
            adapter = OperationHoursAdapter(weekDays, currentDayOfWeek() - 1)
            layoutManager = LinearLayoutManager(context)
        }
    }

    /**
     * Curbside adds no text. A " · " separator is placed only between entries that add text. For
     * example, [Curbside, InStore] gives only the in_store string.
     */
    private fun buildPickupTypesText(pickupTypes: List<PickupType>): String {
        val result = StringBuilder()
        for (type in pickupTypes) {
            val text = when (type) {
                PickupType.Curbside -> null
                PickupType.InStore -> context.getString(R.string.in_store)
                else -> context.getString(R.string.unspecified)
            } ?: continue
            if (result.isNotEmpty()) {
                result.append(" \u00b7 ")
            }
            result.append(text)
        }
        return result.toString()
    }

    private fun hideHours() {
        binding.recyclerStoreHours.hide()
        binding.textSelectStoreHours.hide()
    }

    private fun invokeFindStore() {
        onFindStoreClicked(store.id)
    }

    private fun invokeCall() {
        onStoreCallClicked(store.phoneNumber)
    }

    private fun invokeDirections() {
        onStoreDirectionsClicked(store.latitude, store.longitude)
    }

    private fun toggleHours() {
        // Visibility is chosen from the flag rather than read from the view, so the flag must stay
        // in step with openHoursContainer.
        binding.openHoursContainer.visibility = if (hoursExpanded) View.GONE else View.VISIBLE
        hoursExpanded = !hoursExpanded
    }
}
