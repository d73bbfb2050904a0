/*
 * Renders one pickup option row in either a dark or a light layout, chosen once by isDarkTheme at
 * construction. In the theme branches, bind writes only the fields of the binding that matches the
 * theme. The text-size scaling at the end always goes through the light binding's views.
 * Unselected rows get click listeners on the root and the radio button; these report
 * adapterPosition through onOptionSelected and announce the choice. Selected rows have those
 * listeners and their accessibility actions cleared, and taps on the store name go to
 * onStoreLocatorSelected when it is not null. Light-theme styling also branches on the configured
 * brand.
 */
package app.pdp.option

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.image.scaleTextSize
import app.productoptions.ProductPickupOption
import app.ui.getThemeColor
import app.ui.linkifyAll
import app.ui.onDebouncedClick
import app.ui.underlineText
import app.ui.widget.AppConfig
import app.view.util.clearAccessibilityActions
import app.view.util.setAccessibilityCustomAction
import app.view.util.setAccessibilityRole
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemPdpPickupBinding
import com.valvirex.bronga.databinding.ItemPdpPickupDarkBinding

class PickupOptionViewHolder(
    view: View,
    private val onOptionSelected: (Int) -> Unit,
    private val onStoreLocatorSelected: (() -> Unit)?,
    private val isDarkTheme: Boolean,
) : RecyclerView.ViewHolder(view) {
    /**
     * Both bindings wrap the same inflated view. ViewBinding's bind throws if a required id is
     * missing, so the layout must carry the ids that both bindings expect.
     */
    private val binding = ItemPdpPickupBinding.bind(view)
    private val darkBinding = ItemPdpPickupDarkBinding.bind(view)

    /**
     * The store-name listener is attached once per holder, not on each bind, so it stays across
     * rebinds; onDebouncedClick filters out rapid repeat taps.
     */
    init {
        if (isDarkTheme) {
            darkBinding.textViewStoreName.onDebouncedClick { onDarkStoreLocatorClick() }
        } else {
            binding.textViewStoreName.onDebouncedClick { onLightStoreLocatorClick() }
        }
    }

    fun bind(option: ProductPickupOption) {
        if (isDarkTheme) {
            // Pickup - Dark theme
            darkBinding.textViewTitle.text = option.title
            darkBinding.textViewSubtitle.text = option.subtitle
            darkBinding.radioButton.isChecked = option.selected
            // A null shipAddress leaves the text null, and the next line hides the view for both
            // null and empty addresses.
            darkBinding.textViewStoreName.text = option.shipAddress?.underlineText()
            darkBinding.textViewStoreName.isVisible = !option.shipAddress.isNullOrEmpty()
            darkBinding.textViewStoreName.setAccessibilityCustomAction(
                itemView.context.getString(R.string.pdp_option_variant_zipcode),
            )
            darkBinding.textViewStoreSubtitle.text = option.shipAddressNotice
            darkBinding.groupStoreSubtitle.isVisible = !option.shipAddressNotice.isNullOrEmpty()

            // Styles
            if (option.selected) {
                darkBinding.optionContainer.setBackgroundResource(R.drawable.item_pdp_option_selected_bg)
                // A selected row becomes inert: its listeners and accessibility actions are
                // removed, so tapping it again cannot reselect it.
                clearClickListener()
            } else {
                darkBinding.optionContainer.setBackgroundResource(R.drawable.item_pdp_option_bg)
                // The root and the radio button share one lambda, so either tap path selects and
                // announces the same way.
                val onRootClick = { view: View ->
                    selectOptionAndAnnounce(option)
                }

                darkBinding.root.setOnClickListener(onRootClick)
                darkBinding.radioButton.setOnClickListener(onRootClick)

                itemView.setAccessibilityCustomAction(
                    itemView.context.getString(R.string.pdp_option_select_available_option_action),
                )
            }
        } else {
            // Pickup - Light theme
            binding.textViewTitle.text = option.title
            binding.textViewSubtitle.text = option.subtitle
            binding.radioButton.isChecked = option.selected

            // The brand is read from global config on every bind, and it decides link underlining
            // and the colors used below.
            val brand = AppConfig.config.brand
            val context = binding.root.context
            val tintColor = context.getThemeColor(com.google.android.material.R.attr.colorPrimary)
            // Every link in the address takes the theme's primary color and is underlined for
            // every brand except OldNavy. A link tap runs onStoreLinkClick.
            binding.textViewStoreName.text =
                option.shipAddress?.linkifyAll(
                    linkColor = tintColor,
                    underline = brand != Brand.OldNavy,
                ) { onStoreLinkClick() }

            // The active location icon is set only when an address is present; an empty or null
            // address just hides the store name.
            if (option.shipAddress.isNullOrEmpty()) {
                binding.textViewStoreName.isVisible = false
            } else {
                binding.imageViewLocation.setImageDrawable(
                    ContextCompat.getDrawable(binding.textViewStoreName.context, R.drawable.item_pdp_location_icon_active),
                )
                binding.textViewStoreName.isVisible = true
            }
            binding.textViewStoreName.setAccessibilityCustomAction(
                itemView.context.getString(R.string.pdp_option_variant_zipcode),
            )
            // The store name announces as a button, matching its click and custom action.
            binding.textViewStoreName.setAccessibilityRole(Button::class.java.name)
            binding.textViewStoreSubtitle.text = option.shipAddressNotice
            binding.groupStoreSubtitle.isVisible = !option.shipAddressNotice.isNullOrEmpty()

            // Styles
            if (option.selected) {
                clearClickListener()

                // These brand checks are independent, but a single brand value can match at most
                // one of them.
                if (AppConfig.config.brand == Brand.GAP) {
                    applyThemeColors()
                }
                if (AppConfig.config.brand == Brand.Athleta) {
                    applyAthletaStyle()
                }
                if (AppConfig.config.brand == Brand.OldNavy) {
                    binding.textViewTitle.setTextColor(
                        ContextCompat.getColor(binding.textViewTitle.context, R.color.oldNavyColorText2),
                    )
                }

                val selectedColor = binding.root.context.getThemeColor(
                    com.google.android.material.R.attr.colorPrimary,
                )
                (binding.root.background as GradientDrawable).apply {
                    // The cast requires the root background to be a GradientDrawable. mutate gives
                    // this view its own drawable state, so the new stroke does not spread to other
                    // views that share the same background resource.
                    mutate()
                    // The stroke width is 2 pixels, and the selected stroke uses the same primary
                    // color as the radio button tint.
                    setStroke(2, selectedColor)
                }
                binding.radioButton.buttonTintList = ColorStateList.valueOf(selectedColor)
            } else {
                // Unselected GAP rows use a fixed dark pink resource rather than the theme primary
                // that applyThemeColors uses for selected rows.
                if (AppConfig.config.brand == Brand.GAP) {
                    applyGapColors()
                }
                if (AppConfig.config.brand == Brand.Athleta) {
                    applyAthletaStyle()
                }

                val onRootClick = { view: View ->
                    selectOptionAndAnnounce(option)
                }

                binding.root.setOnClickListener(onRootClick)
                binding.radioButton.setOnClickListener(onRootClick)

                itemView.setAccessibilityCustomAction(
                    itemView.context.getString(R.string.pdp_option_select_available_option_action),
                )
                // For unselected rows, one color resource gives both the stroke and the radio
                // tint, which resets a recycled row that was last drawn as selected.
                val defaultColor = ContextCompat.getColor(binding.root.context, R.color.pdpOptionItemDefaultStroke)
                (binding.root.background as GradientDrawable).apply {
                    mutate()
                    setStroke(2, defaultColor)
                }
                binding.radioButton.buttonTintList =
                    ContextCompat.getColorStateList(binding.root.context, R.color.pdpOptionItemDefaultStroke)
            }
        }
        // Scaling runs after both theme branches and goes through the light binding's views.
        binding.textViewTitle.scaleTextSize(itemView.context.resources.getDimension(R.dimen.pdp_option_title_text_size))
        binding.textViewSubtitle.scaleTextSize(itemView.context.resources.getDimension(R.dimen.pdp_option_message_text_size))
        binding.textViewStoreName.scaleTextSize(itemView.context.resources.getDimension(R.dimen.pdp_option_message_text_size))
        binding.textViewStoreSubtitle.scaleTextSize(itemView.context.resources.getDimension(R.dimen.pdp_option_message_text_size))

        // This must run after isChecked is set above, because buildAccessibilityText reads the
        // radio button's checked state.
        itemView.contentDescription = buildAccessibilityText(option)
    }

    // Click listeners
    private fun selectOptionAndAnnounce(option: ProductPickupOption) {
        // The position is read at click time, not at bind time, so it reflects any shift since
        // bind; a detached holder reports -1.
        onOptionSelected(adapterPosition)
        itemView.announceForAccessibility(
            itemView.context.getString(
                R.string.pdp_option_selected_announcement_v_2,
                option.title,
            ),
        )
    }

    /**
     * Has no effect when the holder was built without a store-locator callback.
     */
    private fun onDarkStoreLocatorClick() {
        onStoreLocatorSelected?.invoke()
    }

    private fun onLightStoreLocatorClick() {
        onStoreLocatorSelected?.invoke()
    }

    // Styles
    private fun applyThemeColors() {
        // Applied only to selected GAP rows; the title and store name take the theme primary, and
        // the subtitle takes a fixed grey.
        val colorAccent = binding.root.context.getThemeColor(
            com.google.android.material.R.attr.colorPrimary,
        )

        binding.textViewTitle.setTextColor(colorAccent)
        binding.textViewSubtitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gapColorGrey1))
        binding.textViewStoreName.setTextColor(colorAccent)
    }

    private fun applyGapColors() {
        val colorAccent = ContextCompat.getColor(binding.root.context, R.color.gapColorDarkPink1)

        binding.textViewTitle.setTextColor(colorAccent)
        binding.textViewSubtitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gapColorGrey1))
        binding.textViewStoreName.setTextColor(colorAccent)
    }

    /**
     * Called in both the selected and unselected branches, and it replaces the root background
     * with the Athleta selected drawable either way.
     */
    private fun applyAthletaStyle() {
        binding.root.setBackgroundResource(R.drawable.item_pdp_option_selected_bg_athleta)
        binding.textViewTitle.setTextAppearance(R.style.PdpOptionTitleTextAppearance_Athleta)
        binding.textViewSubtitle.setTextAppearance(R.style.PdpOptionMessageTextAppearance_Athleta)
    }

    private fun onStoreLinkClick() {
        onStoreLocatorSelected?.invoke()
    }

    /**
     * Clears itemView's click listener and accessibility actions, and the active theme's radio
     * button listener.
     */
    private fun clearClickListener() {
        // Making itemView non-clickable as well as removing its listener keeps it from reporting
        // itself as clickable to accessibility services.
        itemView.apply {
            setOnClickListener(null)
            isClickable = false

            clearAccessibilityActions()
        }
        // Only the radio button of the active theme had a listener set in bind, so only that one
        // is cleared.
        if (isDarkTheme) {
            darkBinding.radioButton.setOnClickListener(null)
        } else {
            binding.radioButton.setOnClickListener(null)
        }
    }

    /**
     * Joins lines with newlines: the pickup tag, title, subtitle, then the address if present and
     * a selected tag if checked. For example, a selected option with no address gives four lines:
     * tag, title, subtitle, selected.
     */
    private fun buildAccessibilityText(option: ProductPickupOption) =
        with(itemView.context) {
            StringBuilder().apply {
                append(getString(R.string.pdp_option_tag_pickup))
                    .append("\n")
                    .append(option.title)
                    .append("\n")
                    .append(option.subtitle)
                    .append("\n")

                if (!option.shipAddress.isNullOrEmpty()) {
                    append(option.shipAddress)
                        .append("\n")
                }
                // The checked state comes from the active theme's radio button, which bind set
                // from option.selected.
                if ((isDarkTheme && darkBinding.radioButton.isChecked) || (!isDarkTheme && binding.radioButton.isChecked)) {
                    append(getString(R.string.pdp_option_tag_content_selected))
                        .append("\n")
                }
            }.toString()
        }
}
