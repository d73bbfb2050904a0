/*
 * Renders each Review as a card with rating, text, badges, an expandable detail list and media
 * thumbnails. The expanded state of each row lives in an adapter-level list indexed by position. A
 * tap on see-more in a holder calls back into the adapter, which flips that flag and rebinds the
 * row. When a row is expanded, a new ReviewDetailsAdapter is built from the review's properties.
 * Those properties are sorted here using the histogram data passed to setReviewProperties.
 * setProductName, setReviewProperties and resetExpandedStates should be called before rows are
 * bound, because bind reads these values at that moment.
 */
package app.productoptions

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.ui.LocaleProvider
import app.ui.isAccessibilityEnabled
import app.ui.widget.AppConfig
import app.ui.widget.ReviewHelper
import app.view.util.layoutInflaterOf
import app.view.util.setVisibleOrGone
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemProductReviewBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Review
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewProperty
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductViewPagerItem

/**
 * Adapter for displaying reviews with their details.
 * Supports expandable review content and media thumbnails.
 */
class ReviewsAdapter(
    private var productName: String = "",
    private val onItemClick: (Int, List<ProductViewPagerItem>) -> Unit,
) : ListAdapter<Review, RecyclerView.ViewHolder>(ReviewDiffCallback()) {
    /**
     * Resolved once on first use and shared by every holder's init check for the duration of this
     * adapter.
     */
    private val brand by lazy {
        AppConfig.getInstance().brand()
    }

    // Track expanded state for reviews with "See More"
    private var expandedStates: MutableList<Boolean> = MutableList(currentList.size) { false }
    /**
     * Stays null until setReviewProperties is called; while null, every tag sorts as having no
     * histogram values and detail adapters receive null.
     */
    private var reviewProperties: List<ReviewProperty>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemProductReviewBinding.inflate(
                parent.layoutInflaterOf(),
                parent,
                false,
            )

        // The callback gets the position and the state the row was last bound with. It stores the
        // opposite value and rebinds only that row. NO_POSITION is skipped because a holder can be
        // clicked while detached or pending removal.
        return ReviewViewHolder(binding) { position, isExpanded ->
            if (position == RecyclerView.NO_POSITION) return@ReviewViewHolder
            expandedStates[position] = !isExpanded
            notifyItemChanged(position)
        }
    }

    /**
     * expandedStates is indexed directly by position, so it must hold at least as many flags as
     * the current list, or this throws. The flags follow positions, not reviewIds.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        (holder as? ReviewViewHolder)?.bind(
            getItem(position),
            expandedStates[position],
        )
    }

    /**
     * Read only when a row is bound, so rows already on screen keep the previous name until they
     * are rebound.
     */
    fun setProductName(name: String) {
        productName = name
    }

    /**
     * Feeds both property sorting and every detail adapter created afterwards. Rows that are
     * already bound are not refreshed.
     */
    fun setReviewProperties(properties: List<ReviewProperty>?) {
        reviewProperties = properties
    }

    /**
     * Resets expanded states to collapsed for a list of the given size.
     */
    fun resetExpandedStates(newListSize: Int) {
        // Every flag starts collapsed. Pass the size of the list being submitted, so each position
        // has a flag.
        expandedStates = MutableList(newListSize) { false }
    }

    /**
     * Clears the expanded states.
     */
    fun clearExpandedStates() {
        // After this, rows cannot be bound until resetExpandedStates gives a size again.
        expandedStates = MutableList(0) { false }
    }

    /**
     * Declared inner so it can read the adapter's brand, reviewProperties, productName,
     * onItemClick and sortPropertiesFor.
     */
    inner class ReviewViewHolder(
        private val binding: ItemProductReviewBinding,
        private val onSeeMoreAction: (Int, Boolean) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context = itemView.context
        private val helper = ReviewHelper(context)

        /**
         * Brand styling is applied once per holder at creation, not on every bind, because the
         * brand cannot change for this adapter.
         */
        init {
            if (brand == Brand.BananaRepublic) {
                applyBananaRepublicStyle()
            }
            if (brand == Brand.BananaRepublic) {
                bindSeeMoreStyle()
            }
        }

        private fun bindSeeMoreStyle() {
            binding.txtSeeMore.setTextAppearance(R.style.Widget_Gap_Review_SeeMore)
        }

        /**
         * Sets text appearances, rating bar tints and check-circle badge icons. Text set on these
         * views later by bind is kept.
         */
        private fun applyBananaRepublicStyle() {
            binding.apply {
                txtReviewTitle.setTextAppearance(R.style.Widget_Gap_Review_Title)

                txtReviewerName.setTextAppearance(R.style.Widget_Gap_Review_Reviewer_Name_Text)
                txtReviewDate.setTextAppearance(R.style.Widget_Gap_Review_Reviewer_Name_Text)

                val backgroundColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(ratingBar.context, R.color.v2_bananarepublic_beige),
                    )
                val activeColor =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(ratingBar.context, R.color.brick),
                    )

                ratingBar.progressBackgroundTintList = backgroundColor
                ratingBar.progressTintList = activeColor

                val badgeStyle = R.style.Widget_Gap_Review_Reviewer_Badge

                txtVerifiedPurchaser.setTextAppearance(badgeStyle)
                txtVerifiedPurchaser.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_shape_circle_check,
                    0,
                    0,
                    0,
                )

                txtStaffReviewer.setTextAppearance(badgeStyle)
                txtStaffReviewer.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_shape_circle_check,
                    0,
                    0,
                    0,
                )

                txtReviewParagraph.setTextAppearance(badgeStyle)
                txtSeeMore.setTextAppearance(R.style.Widget_Gap_Review_SeeMore)
            }
        }

        /**
         * Rebinds every view from the review and the given flag, because holders are recycled
         * across reviews.
         */
        fun bind(
            review: Review,
            isExpanded: Boolean,
        ) {
            binding.apply {
                // A missing rating shows zero stars and uses zero as the plural quantity.
                val initialRating: Int = review.metrics?.rating ?: 0

                txtReviewTitle.text = review.details?.headline
                ratingBar.rating = initialRating.toFloat()
                // Runs after init on every bind, so for this brand the background tint here
                // replaces the beige one set in applyBananaRepublicStyle.
                if (AppConfig.getInstance().brand() == Brand.BananaRepublic) {
                    ratingBar.progressBackgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.textColor,
                        ),
                    )
                }
                // Example: a rating of 4 selects the plural form for 4 and formats 4 into it.
                if (context.isAccessibilityEnabled()) {
                    viewRatingDescription.contentDescription =
                        itemView.resources.getQuantityString(
                            R.plurals.accessibility_rating_stars,
                            initialRating,
                            initialRating,
                        )

                    viewRatingDescription.isVisible = true
                }
                txtReviewerName.text = review.details?.nickname
                review.details?.createdDate?.let { createdDate ->
                    txtReviewDate.text = helper.formatDate(createdDate)
                }
                txtReviewParagraph.text = review.details?.comments

                setVisibleOrGone(txtVerifiedPurchaser, review.badges?.isVerifiedBuyer)

                // Only the brand name's first character is title-cased in the current locale, so
                // "store" becomes "Store" and the rest is left unchanged.
                txtStaffReviewer.text =
                    itemView.context.getString(
                        R.string.gapp_your_store_name,
                        AppConfig.getInstance().brand().brandName
                            .replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(LocaleProvider.currentLocale()) else it.toString()
                            },
                    )
                setVisibleOrGone(txtStaffReviewer, review.badges?.isStaffReviewer)
                // Expanded rows show the full paragraph and a see-less control. The detail list
                // appears only when the review has properties.
                if (isExpanded) {
                    txtSeeMore.text = txtSeeMore.context.getString(R.string.gapp_see_less)
                    txtSeeMore.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.arrow_up_circle_black,
                        0,
                    )
                    txtReviewParagraph.maxLines = Integer.MAX_VALUE
                    txtSeeMore.isVisible = true
                    // Hidden first, so null or empty properties leave the detail list gone.
                    rvReviewDetails.visibility = View.GONE
                    review.details?.properties?.let { properties ->
                        if (properties.isNotEmpty()) {
                            // A new adapter is made on each expanded bind with the current
                            // reviewProperties, so histogram changes appear on the next bind.
                            val detailsAdapter = ReviewDetailsAdapter(reviewProperties)
                            detailsAdapter.submitList(sortPropertiesFor(properties))
                            rvReviewDetails.adapter = detailsAdapter
                            rvReviewDetails.isVisible = true
                        } else {
                            rvReviewDetails.visibility = View.GONE
                        }
                    }
                } else {
                    txtSeeMore.text = txtSeeMore.context.getString(R.string.gapp_see_more)
                    txtSeeMore.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.arrow_down_circle_black,
                        0,
                    )
                    // Collapsed rows are capped at seven lines.
                    txtReviewParagraph.maxLines = 7
                    // Deferred until the view has been laid out, because ellipsis data exists only
                    // then. Example: a ten-line paragraph is ellipsized, so see-more shows. A
                    // three-line one still shows see-more if the review has properties to reveal.
                    txtReviewParagraph.post {
                        val seeMoreVisibility =
                            txtReviewParagraph.isTextEllipsized() ||
                                    review.details?.properties?.isNotEmpty() == true
                        setVisibleOrGone(txtSeeMore, seeMoreVisibility)
                    }
                    rvReviewDetails.visibility = View.GONE
                }
                // Null media counts as empty, and entries without a uri are dropped. A new media
                // adapter is set on each bind.
                val mediaList = review.media ?: emptyList()
                if (mediaList.isNotEmpty()) {
                    val uris: List<String> = mediaList.mapNotNull { it.uri }
                    rvReviewMedia.adapter =
                        ReviewMediaAdapter(onItemClick, productName).apply {
                            submitList(uris)
                        }
                    rvReviewMedia.isVisible = true
                } else {
                    rvReviewMedia.visibility = View.GONE
                }
                // adapterPosition is read when the tap happens, while isExpanded is the value from
                // this bind, so the callback flips the row's current state.
                txtSeeMore.setOnClickListener {
                    onSeeMoreAction(
                        adapterPosition,
                        isExpanded,
                    )
                }
            }
        }

        /**
         * Only the last line's ellipsis count is checked. If there is no layout yet, the result is
         * false, so see-more then depends only on properties.
         */
        private fun TextView.isTextEllipsized(): Boolean {
            // The layout property will be null until the view has been measured and laid out on the screen.
            val layout = this.layout
            return if (layout != null) {
                val lastLineIndex = layout.lineCount - 1
                layout.getEllipsisCount(lastLineIndex) > 0
            } else {
                false
            }
        }
    }

    /**
     * Orders the rows as tags without histogram values, then textboxes, then tags with values,
     * keeping the input order inside each group. Other types are dropped. Example: [tagA(values),
     * text1, tagB(none), other] gives [tagB, text1, tagA].
     */
    private fun sortPropertiesFor(
        list: List<ReviewDetailProperty>,
    ): List<ReviewDetailProperty> {
        // Separate tags and textboxes
        val tags: MutableList<ReviewDetailProperty> = mutableListOf()
        val textboxes: MutableList<ReviewDetailProperty> = mutableListOf()
        for (property in list) {
            if (property.type == "textbox") {
                textboxes.add(property)
            }
        }
        for (property in list) {
            if (property.type == "tag") {
                tags.add(property)
            }
        }

        val tagsWithValues = ArrayList<ReviewDetailProperty>()
        val tagsWithoutValues = ArrayList<ReviewDetailProperty>()
        for (tag in tags) {
            // A tag with a null key is placed among the tags without values.
            if (tag.key?.let { hasHistogramValues(it) } == true) {
                tagsWithValues.add(tag)
            } else {
                tagsWithoutValues.add(tag)
            }
        }

        val result: MutableList<ReviewDetailProperty> = mutableListOf()
        result.addAll(tagsWithoutValues)
        result.addAll(textboxes)
        result.addAll(tagsWithValues)
        return result
    }

    /**
     * Checks whether the histogram property with the given key has display values.
     */
    private fun hasHistogramValues(propertyKey: String): Boolean =
        reviewProperties?.firstOrNull { it.key == propertyKey && it.displayType == "histogram" }
            ?.displayValues
            ?.isNotEmpty() == true

    /**
     * Reviews match by reviewId and count as unchanged when equals holds.
     */
    private class ReviewDiffCallback : DiffUtil.ItemCallback<Review>() {
        override fun areItemsTheSame(
            oldItem: Review,
            newItem: Review,
        ): Boolean = oldItem.reviewId == newItem.reviewId

        override fun areContentsTheSame(
            oldItem: Review,
            newItem: Review,
        ): Boolean = oldItem == newItem
    }
}
