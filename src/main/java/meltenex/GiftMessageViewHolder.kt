/*
 * Binds the gift-message row. A non-blank message is shown under the header. A blank message hides
 * the message text and re-anchors the header onto the button. The header's original top and bottom
 * constraints are captured at construction, so a recycled holder can put them back after an
 * empty-message bind has moved them. A button click hands the last bound message back to the
 * caller, so bindGiftMessage must run before any click.
 */
package meltenex

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.databinding.ItemAcceleratedGiftMessageBinding
import com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.review.model.MelteNexItem

class GiftMessageViewHolder(
    private val binding: ItemAcceleratedGiftMessageBinding,
    private var onAddOrEditGiftMessage: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read before any bind has run, so these hold the layout's own anchors and not the ones that
     * updateGiftMessageView swaps in.
     */
    private val defaultHeaderTopToTop =
        (binding.textGiftMessageHeader.layoutParams as ConstraintLayout.LayoutParams).topToTop
    private val defaultHeaderBottomToBottom =
        (binding.textGiftMessageHeader.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom

    /**
     * Set on every bind and read on click; reading this lateinit property before the first bind
     * throws.
     */
    lateinit var giftMessage: String

    private fun updateGiftMessageView(giftMessage: String) {
        binding.textGiftMessage.apply {
            if (giftMessage.isNotBlank()) {
                (binding.textGiftMessageHeader.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = defaultHeaderTopToTop
                    bottomToBottom = defaultHeaderBottomToBottom
                    binding.textGiftMessageHeader.layoutParams = this
                }
                show()
                text = giftMessage
            } else {
                (binding.textGiftMessageHeader.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // With the message hidden, constraining the header's top and bottom to the
                    // button's top and bottom centres it vertically on the button.
                    topToTop = binding.buttonGiftMessage.id
                    bottomToBottom = binding.buttonGiftMessage.id
                    binding.textGiftMessageHeader.layoutParams = this
                }
                hide()
            }
        }
    }

    private fun invokeGiftMessageCallback() {
        onAddOrEditGiftMessage(giftMessage)
    }

    init {
        binding.buttonGiftMessage.onDebouncedClick { invokeGiftMessageCallback() }
    }

    fun bindGiftMessage(item: MelteNexItem.GiftMessageAcceleratedItem) {
        giftMessage = item.message
        updateGiftMessageView(giftMessage)

        binding.buttonGiftMessage.text = item.buttonText
        binding.textGiftMessageHeader.text = item.giftMessageHeader
    }
}
