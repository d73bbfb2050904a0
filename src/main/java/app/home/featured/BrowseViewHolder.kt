/*
 * Sets up a static "browse by department" row once, in init: brand-specific background and text
 * sizing, text taken from the theme, and a debounced click that forwards to the optional action.
 */
package app.home.featured

import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.onDebouncedClick
import app.ui.resolveAttributeResourceId
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedBrowseBinding

class BrowseViewHolder(
    binding: ItemFeaturedBrowseBinding,
    onBrowseByDepartmentAction: (() -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context

        // Only BananaRepublic changes the background; other brands keep the layout's background.
        if (AppConfig.config.brand == Brand.BananaRepublic) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.brand_bananarepublic_title_color
                )
            )
        }

        // Only GAP lets the text shrink to fit, from 16sp down to 8sp in 1sp steps.
        if (AppConfig.config.brand == Brand.GAP) {
            binding.browseText.setAutoSizeTextTypeUniformWithConfiguration(
                8, // minimum text size in SP
                16, // maximum text size in SP
                1, // step size in SP
                TypedValue.COMPLEX_UNIT_SP // unit for the sizes
            )
        }

        binding.browseText.apply {
            // The string resource id comes from a theme attribute, so the text depends on the
            // current brand theme.
            text = context.getString(
                resolveAttributeResourceId(binding.root.context, R.attr.brand_content_card_chevron_content_description)
            )
            onDebouncedClick {
                // A null action makes the click do nothing.
                onBrowseByDepartmentAction?.invoke()
            }
        }
    }
}
