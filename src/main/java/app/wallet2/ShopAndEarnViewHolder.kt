/*
 * Binds one "shop and earn" wallet row: a description that can hold clickable links, three icon
 * and footer-text pairs, and a join button. bind stores the item's join action code and fills the
 * views. Tapping the button passes that code to the owner's onItemClick callback, which is why
 * bind must run before any tap. Footer text sizing depends on the brand reported by AppConfig.
 */
package app.wallet2

import android.text.method.LinkMovementMethod
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWalletShopAndEarnBinding
import com.valvirex.bronga.presentation.home.shared.WalletItem
import app.ui.widget.AppConfig
import app.image.scaleTextSize
import app.ui.onDebouncedClick
import kotlin.properties.Delegates

class ShopAndEarnViewHolder(
    private val binding: ItemWalletShopAndEarnBinding,
    private val onItemClick: (Int, WalletItem?) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // LinkMovementMethod lets link spans inside the description text respond to taps instead
        // of showing as plain styled text.
        binding.textDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.buttonJoin.onDebouncedClick { invokeItemClick() }
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before bind has assigned it,
     * for example when the button is tapped on a holder that was never bound.
     */
    private var joinActionCode by Delegates.notNull<Int>()

    fun bind(item: WalletItem.ShopAndEarnOption) = with(binding) {
        joinActionCode = item.joinActionCode
        textDescription.setText(item.description)
        firstIcon.setImageResource(item.firstIconRes)
        textFirstFooter.setText(item.firstTextRes)
        secondIcon.setImageResource(item.secondIconRed)
        textSecondFooter.setText(item.secondTextRes)
        thirdIcon.setImageResource(item.thirdIconRes)
        textThirdFooter.setText(item.thirdTextRes)

        // For the one checked brand, each footer is first forced to 12sp and then given that
        // brand's dimension through scaleTextSize. Every other brand keeps its layout size and
        // uses the default dimension.
        if (AppConfig.getInstance().getBrand() == Brand.OldNavy) {
            textFirstFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textSecondFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textThirdFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textFirstFooter.scaleTextSize(root.context.resources.getDimension(R.dimen.max_text_scale_OldNavy))
            textSecondFooter.scaleTextSize(root.context.resources.getDimension(R.dimen.max_text_scale_OldNavy))
            textThirdFooter.scaleTextSize(root.context.resources.getDimension(R.dimen.max_text_scale_OldNavy))
        } else {
            textFirstFooter.scaleTextSize(root.context.resources.getDimension(R.dimen.max_text_scale_default))
            textSecondFooter.scaleTextSize(root.context.resources.getDimension(R.dimen.max_text_scale_default))
            textThirdFooter.scaleTextSize(root.context.resources.getDimension(R.dimen.max_text_scale_default))
        }
    }

    private fun invokeItemClick() {
        // This holder always sends null as the item, so the callback receives only the stored join
        // action code.
        onItemClick(joinActionCode, null)
    }
}
