/*
 * Binds a simple wallet option row with a title, optional subtitle, optional left accessory text
 * and optional tinted icon, and reports the row's action code when tapped. Recycled holders can
 * carry styling from an earlier item, so each optional part is shown or hidden, and the title
 * style restored, on every bind. bind returns the icon view to its caller.
 */
package app.wallet2

import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWalletSimpleOptionBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem
import app.ui.onDebouncedClick
import kotlin.properties.Delegates

class SimpleOptionViewHolder(
    private val binding: ItemWalletSimpleOptionBinding,
    private val onActionCodeClick: (Int, WalletItem?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind. A tap before the first bind fails here because notNull throws on
     * read.
     */
    private var actionCode by Delegates.notNull<Int>()

    /**
     * These four title attributes are captured once at construction, before any bind. The
     * no-subtitle branch overwrites them with setTextAppearance, and the subtitle branch needs
     * them to restore the layout's look.
     */
    private val defaultTitleTextSize = binding.textTitle.textSize
    private val defaultTitleTextColors = binding.textTitle.textColors
    private val defaultTitleTypeface = binding.textTitle.typeface
    private val defaultTitleLetterSpacing = binding.textTitle.letterSpacing

    init {
        binding.root.onDebouncedClick { invokeActionCodeClick() }
    }

    private fun invokeActionCodeClick() {
        onActionCodeClick(actionCode, null)
    }

    fun bind(simpleOption: WalletItem.SimpleOption): AppCompatImageView = with(binding) {
        actionCode = simpleOption.actionCode

        textTitle.setText(simpleOption.title)

        textSubtitle.apply {
            // Example: a holder is first bound to an item with a blank subtitle, so the title
            // takes the no-subheading style. It is later recycled for an item with a subtitle, and
            // the else branch puts back the saved size, colors, typeface and spacing.
            if (simpleOption.subtitle.isNullOrBlank()) {
                isGone = true
                binding.textTitle.setTextAppearance(R.style.AppTextWithNoSubheading)
            } else {
                isVisible = true
                setText(simpleOption.subtitle)
                // textSize reports pixels, so the saved value is reapplied with COMPLEX_UNIT_PX to
                // avoid scaling it a second time.
                binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize)
                binding.textTitle.setTextColor(defaultTitleTextColors)
                binding.textTitle.typeface = defaultTitleTypeface
                binding.textTitle.letterSpacing = defaultTitleLetterSpacing
            }
        }

        textSubtitleLeftAccessory.apply {
            if (simpleOption.subtitleLeftAccessory.isNullOrBlank()) {
                isGone = true
            } else {
                isVisible = true
                setText(simpleOption.subtitleLeftAccessory)
            }
        }

        iconImage.apply {
            simpleOption.iconId?.let {
                isVisible = true
                setImageResource(it)
            } ?: run {
                isGone = true
            }
        }

        // iconTintColor is a color resource id resolved through ContextCompat. When it is null,
        // the filter is cleared so a recycled icon does not keep an earlier item's tint.
        simpleOption.iconTintColor?.let { tintColor ->
            iconImage.setColorFilter(ContextCompat.getColor(iconImage.context, tintColor))
        } ?: iconImage.clearColorFilter()

        iconImage
    }
}
