/*
 * Holds a cancel message row whose layout needs no data, so bind sets nothing.
 */
package cancel.holder

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemCancelMessageBinding

class CancelMessageViewHolder(
    private val binding: ItemCancelMessageBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
    }
}
