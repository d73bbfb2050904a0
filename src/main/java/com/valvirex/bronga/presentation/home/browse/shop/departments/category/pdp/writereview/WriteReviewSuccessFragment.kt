/*
 * Last step of the review sheet. It lists the submitted fields that the shared
 * WriteReviewViewModel exposes, and Done asks the view model to close the sheet. The view model is
 * resolved lazily against the parent fragment through the same supplier arrangement as the form
 * step, so it holds the answers that step sent.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.WriteReviewViewModel
import app.review2.WriteReviewSuccessAdapter
import com.valvirex.bronga.R

/** Last step of the review sheet: the answers as sent, and Done to close the sheet. */
class WriteReviewSuccessFragment : Fragment() {

    private val owner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, WriteReviewSuccessOwnerSupplier { requireParentFragment() })

    private val viewModel: WriteReviewViewModel by ViewModelLazy(
        WriteReviewViewModel::class,
        WriteReviewSuccessStoreSupplier(owner),
        WriteReviewSuccessFactorySupplier(this, owner),
        WriteReviewSuccessExtrasSupplier(null, owner)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_write_review_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new adapter is made for each view. After recreation, the observer refills it from the
        // LiveData's current value.
        val adapter = WriteReviewSuccessAdapter()
        view.findViewById<RecyclerView>(R.id.write_review_success_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Observing with viewLifecycleOwner removes the observer with the view, so recreation does
        // not stack observers.
        viewModel.submittedFields.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The fragment does not pop itself; closing is left to the view model.
        view.findViewById<Button>(R.id.write_review_done).setOnClickListener { viewModel.close() }
    }

    companion object {
        private const val ARG_PRODUCT_ID = "productId"
        private const val ARG_BRAND_CODE = "brandCode"
        private const val ARG_RATING = "rating"
        private const val ARG_CATEGORY_ID = "categoryId"

        fun newInstance(productId: String, brandCode: String?, rating: Int, categoryId: String?) =
            WriteReviewSuccessFragment().apply {
                arguments = bundleOf(
                    ARG_PRODUCT_ID to productId,
                    ARG_BRAND_CODE to brandCode,
                    ARG_RATING to rating,
                    ARG_CATEGORY_ID to categoryId
                )
            }
    }
}
