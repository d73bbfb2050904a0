package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.valvirex.bronga.databinding.FragmentProductInfoTabDarkBinding

/**
 * A tab of the product detail page's info tabs: shows the tab's text (HTML, formatted) from the view model the tabs
 * share with their host (the parent fragment, else the activity).
 */
open class ProductInfoTabDarkFragment : Fragment() {
    private var binding: FragmentProductInfoTabDarkBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProductInfoTabDarkBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    protected fun getBinding(): FragmentProductInfoTabDarkBinding =
        checkNotNull(binding) { "The tab's view is not created" }

    protected fun getProductDetailViewModel(): ProductInfoTabViewModel {
        val owner: ViewModelStoreOwner = parentFragment ?: requireActivity()
        return ViewModelProvider(owner)[ProductInfoTabViewModel::class.java]
    }

    protected fun resolveTabText(position: Int): CharSequence =
        HtmlCompat.fromHtml(getProductDetailViewModel().getTabText(position), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
