/*
 * Holds the title header row of a review list and writes the given string into its textTitle view
 * when bound.
 */
package app.review

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.bronga.databinding.ItemReviewTitleHeaderAcceleratedBinding

class ReviewTitleHeaderViewHolder(
    private val binding: ItemReviewTitleHeaderAcceleratedBinding
):RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(item: String){
        binding.textTitle.text = item
    }
}
