/*
 * Shows the product name and, on a fresh start only, records the write-review tap and loads the
 * snippet. A shopper's star tap then stores the rating in the WriteReviewViewModel and launches
 * the delayed move to the form. The view model is scoped to the parent fragment, so the later
 * steps of the sheet read the same rating and data. Arguments come from newInstance.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.WriteReviewViewModel
import com.valvirex.bronga.R
import kotlinx.coroutines.launch

/**
 * First step of the review sheet: the shopper taps the stars; the form follows after a short
 * delay ([showWriteFormAfterDelay]). The view model is the sheet's own.
 */
class StarRatingFragment : Fragment() {

    /**
     * Using requireParentFragment() as the owner means this fragment must be hosted as a child.
     * The lazy defers that lookup until first use, in onViewCreated.
     */
    internal val viewModel: WriteReviewViewModel by lazy {
        ViewModelProvider(requireParentFragment())[WriteReviewViewModel::class.java]
    }

    /**
     * A missing id reads as an empty string, so the view model always receives a String.
     */
    private val productId: String get() = requireArguments().getString(ARG_PRODUCT_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_write_review_star_rating, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.write_review_product_name).text = arguments?.getString(ARG_PRODUCT_NAME)
        // After a configuration change the saved state is non-null, so the tap is not tracked
        // twice and the snippet is not reloaded.
        if (savedInstanceState == null) {
            viewModel.trackWriteReviewTapped(productId, SCREEN)
            viewModel.loadSnippet(productId)
        }
        view.findViewById<RatingBar>(R.id.write_review_rating_bar).setOnRatingBarChangeListener { _, rating, fromUser ->
            if (!fromUser || rating < 1f) return@setOnRatingBarChangeListener
            viewModel.selectRating(productId, rating.toInt())
            // Launched in the view's lifecycle scope, so the delayed switch is cancelled if the
            // view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch { showWriteFormAfterDelay() }
        }
    }

    companion object {
        private const val ARG_PRODUCT_ID = "productId"
        private const val ARG_BRAND_CODE = "brandCode"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_PRODUCT_NAME = "productName"
        private const val SCREEN = "Write A Review"

        fun newInstance(productId: String, brandCode: String?, categoryId: String?, productName: String?) =
            StarRatingFragment().apply {
                arguments = bundleOf(
                    ARG_PRODUCT_ID to productId,
                    ARG_BRAND_CODE to brandCode,
                    ARG_CATEGORY_ID to categoryId,
                    ARG_PRODUCT_NAME to productName
                )
            }
    }
}
