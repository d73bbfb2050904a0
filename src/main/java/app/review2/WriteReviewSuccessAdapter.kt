/*
 * Shows a submitted review as a read-only list, choosing one of six display layouts for each
 * WriteReviewField. Simple fields are routed by their key, so rating, headline, name and comments
 * each get a dedicated row. Collection fields are routed by inputType. Holders are built with no
 * callbacks and bound with the field alone. Diffing identifies rows by key rather than by id.
 */
package app.review2

import app.reviews.DisabledRadioViewHolder
import app.reviews.SuccessHeadlineViewHolder
import app.reviews.SuccessNameViewHolder
import app.reviews.SuccessRatingViewHolder
import app.reviews.WriteReviewFieldViewHolder
import app.reviews.WriteReviewSuccessCommentViewHolder
import app.view.util.layoutInflaterOf

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessCommentBinding
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessHeadlineBinding
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessNameBinding
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessRatingBinding
import com.valvirex.bronga.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField

class WriteReviewSuccessAdapter() : ListAdapter<WriteReviewField, RecyclerView.ViewHolder>(WriteReviewSuccessDiffCallback()) {

    companion object {}

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val fieldType = item.fieldType.orEmpty()
        val inputType = item.inputType.orEmpty()
        val key = item.key.orEmpty()
        // Codes are 1 rating, 2 headline, 3 name, 4 comments, 5 other simple keys and 6
        // RadioHorizontalLinked. A Dropdown collection also gets 5, so a field with fieldType
        // "collection", inputType "Dropdown" and key "rating" gives 5, not 1. Any other fieldType
        // or collection inputType, null included, yields 0, which onCreateViewHolder rejects with
        // IllegalArgumentException.
        return when (fieldType) {
            "simple" -> {
                when (key) {
                    "rating" -> {
                        1
                    }
                    "headline" -> {
                        2
                    }
                    "name" -> {
                        3
                    }
                    "comments" -> {
                        4
                    }
                    // Other simple fields are shown as text with a label.
                    else -> 5
                }
            }
            "collection" -> {
                when (inputType) {
                    "RadioHorizontalLinked" -> {
                        6
                    }
                    "Dropdown" -> {
                        // Dropdown selections reuse the labelled-text layout of code 5 rather than
                        // a layout of their own.
                        5
                    }
                    else -> 0
                }
            }
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder class here matches exactly one code from onCreateViewHolder, and a holder of
        // any other class would be left unbound.
        when (holder) {
            is SuccessRatingViewHolder -> holder.bind(getItem(position))
            is SuccessHeadlineViewHolder -> holder.bind(getItem(position))
            is SuccessNameViewHolder -> holder.bind(getItem(position))
            is WriteReviewSuccessCommentViewHolder -> holder.bind(getItem(position))
            is WriteReviewFieldViewHolder -> holder.bind(getItem(position))
            is DisabledRadioViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each row is inflated with attachToParent false, because RecyclerView attaches item
            // views itself.
            1 -> SuccessRatingViewHolder(ItemWriteReviewSuccessRatingBinding.inflate(parent.layoutInflaterOf(), parent, false))
            2 -> SuccessHeadlineViewHolder(ItemWriteReviewSuccessHeadlineBinding.inflate(parent.layoutInflaterOf(), parent, false))
            3 -> SuccessNameViewHolder(ItemWriteReviewSuccessNameBinding.inflate(parent.layoutInflaterOf(), parent, false))
            4 -> WriteReviewSuccessCommentViewHolder(ItemWriteReviewSuccessCommentBinding.inflate(parent.layoutInflaterOf(), parent, false))
            5 -> WriteReviewFieldViewHolder(ItemWriteReviewSuccessTextWithLabelBinding.inflate(parent.layoutInflaterOf(), parent, false))
            6 -> DisabledRadioViewHolder(ItemReviewDisabledHorizontalRadioBinding.inflate(parent.layoutInflaterOf(), parent, false))
            else -> throw IllegalArgumentException("This is not a valid view type for WriteReviewSuccessAdapter")
        }
    }

    private class WriteReviewSuccessDiffCallback : DiffUtil.ItemCallback<WriteReviewField>() {
        /**
         * Rows are matched by key, so two fields sharing a key, or both with a null key, count as
         * the same row.
         */
        override fun areItemsTheSame(oldItem: WriteReviewField, newItem: WriteReviewField): Boolean = oldItem.key == newItem.key

        /**
         * Compares contents with WriteReviewField's equals, so any difference it detects rebinds
         * the row.
         */
        override fun areContentsTheSame(oldItem: WriteReviewField, newItem: WriteReviewField): Boolean = oldItem == newItem
    }
}
