/*
 * Binds the review screen's pickup person row and forwards taps on its edit button to the owner.
 */
package app.pickup.accelerated

import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import com.valvirex.bronga.databinding.ItemPickupAcceleratedPersonBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

/** The review's pickup person row: name, phone and the edit button. */
class PickUpPersonViewHolder(
    private val binding: ItemPickupAcceleratedPersonBinding,
    private val onEditPickupPerson: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Registered once when the holder is made, through the debounced click helper, so
        // rebinding adds no listeners.
        binding.buttonEditPickupPerson.onDebouncedClick { onEditPickupPerson() }
    }

    fun bindPickUpPerson(item: MelteNexItem.PickUpPersonInfoAcceleratedItem) {
        binding.textUserName.text = item.userName
        binding.textCellphone.text = item.cellphone
        // The button label comes from the item rather than a fixed string.
        binding.buttonEditPickupPerson.text = item.buttonText
    }
}
