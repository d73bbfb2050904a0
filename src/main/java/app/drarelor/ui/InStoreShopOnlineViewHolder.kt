/*
 * Shows a button that opens the product online, with a click that is debounced once in init;
 * applyButtonStyle restyles it for one brand.
 */
package app.drarelor.ui

import androidx.recyclerview.widget.RecyclerView
import app.util.setDebouncedClickListener
import app.ui.widget.AppConfig
import viewstyle.setStyle
import com.valvirex.bronga.databinding.ItemInStoreProductDetailShopOnlineBinding
import brand2.Brand

class InStoreShopOnlineViewHolder(
    private val binding: ItemInStoreProductDetailShopOnlineBinding,
    private val onShopThisProductOnlineCallBack: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.buttonShopProductOnline.setDebouncedClickListener {
            onShopThisProductOnlineCallBack.invoke()
        }
    }

    /**
     * Callers must call this themselves. Only Athleta gets a style here, and every other brand
     * keeps the button's layout style.
     */
    fun applyButtonStyle() {
        when (AppConfig.config.brand) {
            Brand.Athleta -> {
                binding.buttonShopProductOnline.setStyle(2131101222)
            }
            else -> {}
        }
    }
}
