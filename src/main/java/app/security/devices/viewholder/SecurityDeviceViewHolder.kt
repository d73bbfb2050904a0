/*
 * Binds one security device to its row. The icon and every text arrive already prepared in the
 * model, so binding copies them without formatting.
 */
package app.security.devices.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemAccountSecurityDeviceBinding
import com.valvirex.bronga.presentation.home.profile.account.security.model.AccountSecurityDevice

/** One signed-in device: icon, name, kind and when it was last used. */
class SecurityDeviceViewHolder(private val binding: ItemAccountSecurityDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: AccountSecurityDevice) = with(binding) {
        imageIcon.setImageResource(item.iconResId)
        textName.text = item.name
        textType.text = item.type
        // All four views are set on every bind, so a recycled row never keeps the previous
        // device's values.
        textLastAccess.text = item.lastAccess
    }
}
