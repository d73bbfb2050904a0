/*
 * Drives a RecyclerView form for writing a review, choosing one of four row layouts for each
 * WriteReviewField from its fieldType and inputType. getItemViewType turns each field into a
 * numeric code. onCreateViewHolder turns that code into a radio, drop-down or edit-text holder
 * wired to the matching constructor callback. onBindViewHolder then fills the holder with the
 * field. Edit-text rows also receive firstName, email and whether the next row is a text input.
 */
package app.review2

import app.reviews.DropDownViewHolder
import app.reviews.EditTextViewHolder
import app.reviews.HorizontalRadioViewHolder
import app.view.util.layoutInflaterOf

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.databinding.ItemWriteReviewFormDropDownBinding
import com.valvirex.bronga.databinding.ItemWriteReviewFormEditTextBinding
import com.valvirex.bronga.databinding.ItemWriteReviewFormHorizontalRadioBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField

/**
 * firstName and email go unchanged to every edit-text row at bind time. Each callback is given
 * only to holders of its own row kind when they are created.
 */
class WriteReviewFormAdapter(
        private val firstName: String?,
        private val email: String?,
        private val onRadioListener: (WriteReviewField) -> Unit,
        private val onDropDownItemListener: (WriteReviewField) -> Unit,
        private val OnEditTextListener: (WriteReviewField) -> Unit
) : ListAdapter<WriteReviewField, RecyclerView.ViewHolder>(WriteReviewFormDiffCallback()) {

    companion object {}

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val fieldType = item.fieldType.orEmpty()
        val inputType = item.inputType.orEmpty()

        // Codes are 3 for TextBox and 4 for TextArea under "simple", and 2 for
        // RadioHorizontalLinked and 1 for Dropdown under "collection". Any other pairing, null
        // included, yields 0, which onCreateViewHolder rejects with IllegalArgumentException, so
        // every submitted field must match one of the four pairs.
        return when (fieldType) {
            "simple" -> {
                when (inputType) {
                    "TextBox" -> {
                        3
                    }
                    "TextArea" -> {
                        4
                    }
                    else -> 0
                }
            }
            "collection" -> {
                when (inputType) {
                    "RadioHorizontalLinked" -> {
                        2
                    }
                    "Dropdown" -> {
                        1
                    }
                    else -> 0
                }
            }
            else -> 0
        }
    }

    // True when the next item in the list is a text box or text area.
    private fun hasTextInputAfter(currentPos: Int): Boolean {
        // The bounds test runs before getItem so the last row never reads past the list. With
        // three items, position 2 fails currentPos < 2 and gives false. Only inputType is checked
        // here, not fieldType.
        return currentPos < this.itemCount - 1 && currentPos >= 0 && getItem(currentPos + 1).inputType == "TextBox" ||  currentPos < this.itemCount - 1 && currentPos >= 0 && getItem(currentPos + 1).inputType == "TextArea"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only edit-text rows receive the extra values, and a holder of any other class is left
        // unbound.
        when (holder) {
            is HorizontalRadioViewHolder -> holder.bind(getItem(position))
            is DropDownViewHolder -> holder.bind(getItem(position))
            is EditTextViewHolder -> holder.bind(getItem(position), this.firstName, this.email, hasTextInputAfter(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val binding = ItemWriteReviewFormHorizontalRadioBinding.inflate(parent.layoutInflaterOf(), parent, false)
                HorizontalRadioViewHolder(binding, onRadioListener)
            }
            1 -> {
                val binding = ItemWriteReviewFormDropDownBinding.inflate(parent.layoutInflaterOf(), parent, false)
                DropDownViewHolder(binding, onDropDownItemListener)
            }
            3 -> {
                val binding = ItemWriteReviewFormEditTextBinding.inflate(parent.layoutInflaterOf(), parent, false)
                // TextBox and TextArea share one layout and differ only in the second constructor
                // argument: false here, true for code 4.
                EditTextViewHolder(binding, false, OnEditTextListener)
            }
            4 -> {
                val binding = ItemWriteReviewFormEditTextBinding.inflate(parent.layoutInflaterOf(), parent, false)
                EditTextViewHolder(binding, true, OnEditTextListener)
            }
            else -> throw IllegalArgumentException("This is not a valid view type for WriteReviewFormAdapter")
        }
    }

    // Items carrying an error message are always treated as changed so the error is rebound.
    class WriteReviewFormDiffCallback : DiffUtil.ItemCallback<WriteReviewField>() {
        override fun areItemsTheSame(oldItem: WriteReviewField, newItem: WriteReviewField): Boolean {
            return if (newItem.errorMessage != null) {
                false
            } else {
                // Without an error message, rows are matched by id, so a changed id counts as a
                // removal plus an insertion.
                oldItem.id == newItem.id
            }
        }

        override fun areContentsTheSame(oldItem: WriteReviewField, newItem: WriteReviewField): Boolean {
            return if (newItem.errorMessage != null) {
                false
            } else {
                // Compares contents with WriteReviewField's equals.
                oldItem == newItem
            }
        }
    }
}
