/*
 * Shows account security devices in a RecyclerView; ListAdapter diffs each submitted list with
 * AccountSecurityDeviceDiffCallback, and each new holder gets a freshly inflated binding wrapped
 * in a SecurityDeviceViewHolder.
 */
package app.security.devices

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.valvirex.bronga.databinding.ItemAccountSecurityDeviceBinding
import com.valvirex.bronga.presentation.home.profile.account.security.model.AccountSecurityDevice

import app.diff.AccountSecurityDeviceDiffCallback

import app.security.devices.viewholder.SecurityDeviceViewHolder

/**
 * Adapter used to show the list of devices of the secure area
 *
 * @constructor Create empty Security device adapter
 */
class SecurityDeviceAdapter : ListAdapter<AccountSecurityDevice, SecurityDeviceViewHolder>(
    AccountSecurityDeviceDiffCallback(AccountSecurityDevice::class)
) {

    override fun onBindViewHolder(holder: SecurityDeviceViewHolder, position: Int) {
        // Indexes the list the differ has already applied, so position lines up with the rows on
        // screen.
        val item = getCurrentList()[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecurityDeviceViewHolder {
        // Passing false leaves attaching the row to RecyclerView.
        val binding = ItemAccountSecurityDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SecurityDeviceViewHolder(binding)
    }
}
