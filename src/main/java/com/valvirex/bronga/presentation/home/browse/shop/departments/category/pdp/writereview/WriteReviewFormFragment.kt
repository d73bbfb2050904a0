/*
 * Loads the product's form through the shared WriteReviewViewModel and renders its fields in a
 * list whose adapter writes edits back through updateField. It shows the view model's error
 * message and disables submit while a Loading view event is current. The starting rating comes
 * from the arguments and is only displayed. Submitting passes productId to the view model, which
 * holds the form state.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.writereview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.WriteReviewViewModel
import app.review2.WriteReviewFormAdapter
import com.valvirex.bronga.R

/**
 * Second step of the review sheet: the product's served form, prefilled with the shopper's name
 * and email, and its submit button. The view model is the sheet's (the parent fragment's) own.
 */
class WriteReviewFormFragment : Fragment() {

    /**
     * Resolving the parent is deferred until the view model is first read, because
     * requireParentFragment() fails before attachment. LazyThreadSafetyMode.NONE adds no thread
     * synchronization.
     */
    private val owner: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE, WriteReviewFormOwnerSupplier { requireParentFragment() })

    /**
     * The store, factory and extras suppliers all receive the same owner lazy, so the instance is
     * looked up against the parent fragment.
     */
    private val viewModel: WriteReviewViewModel by ViewModelLazy(
        WriteReviewViewModel::class,
        WriteReviewFormStoreSupplier(owner),
        WriteReviewFormFactorySupplier(this, owner),
        WriteReviewFormExtrasSupplier(null, owner)
    )

    private val productId: String get() = requireArguments().getString(ARG_PRODUCT_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_write_review_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The Int rating from newInstance is shown as the RatingBar's float; a missing key reads
        // as 0.
        view.findViewById<RatingBar>(R.id.write_review_form_rating).rating = requireArguments().getInt(ARG_RATING).toFloat()
        val list = view.findViewById<RecyclerView>(R.id.write_review_form_list).apply {
            layoutManager = LinearLayoutManager(context)
        }
        val error = view.findViewById<TextView>(R.id.write_review_form_error)
        val submit = view.findViewById<Button>(R.id.write_review_submit)
        // The list's existing adapter is reused when present, so the adapter and its callbacks are
        // built on the first emission only; later emissions just submit the new fields.
        viewModel.formFields.observe(viewLifecycleOwner) { fields ->
            // The adapter is made once the shopper's name and email are known (they come with the form).
            val adapter = list.adapter as? WriteReviewFormAdapter ?: WriteReviewFormAdapter(
                viewModel.firstName,
                viewModel.email,
                viewModel::updateField,
                viewModel::updateField,
                viewModel::updateField
            ).also { list.adapter = it }
            adapter.submitList(fields)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            error.text = it
            // A null message hides the error view; any other value shows it.
            error.visibility = if (it == null) View.GONE else View.VISIBLE
        }
        viewModel.viewEvents.observe(viewLifecycleOwner) {
            // Any event other than Loading re-enables submit, so a finished or failed request
            // frees the button again.
            submit.isEnabled = it !is WriteReviewViewModel.ViewEvent.Loading
        }
        submit.setOnClickListener { viewModel.submit(productId) }
        // Runs on every view creation, including when this step's view is recreated.
        viewModel.loadForm(productId)
    }

    companion object {
        private const val ARG_PRODUCT_ID = "productId"
        private const val ARG_BRAND_CODE = "brandCode"
        private const val ARG_RATING = "rating"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_PRODUCT_NAME = "productName"

        fun newInstance(productId: String, brandCode: String?, rating: Int, categoryId: String?, productName: String?) =
            WriteReviewFormFragment().apply {
                arguments = bundleOf(
                    ARG_PRODUCT_ID to productId,
                    ARG_BRAND_CODE to brandCode,
                    ARG_RATING to rating,
                    ARG_CATEGORY_ID to categoryId,
                    ARG_PRODUCT_NAME to productName
                )
            }
    }
}
