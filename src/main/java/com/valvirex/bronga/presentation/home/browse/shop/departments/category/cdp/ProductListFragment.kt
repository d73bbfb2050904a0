package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import app.core.AppDependencies
import app.core.AppLocator
import app.filter.HorizontalFilterTag
import app.prefs.PreviewInventoryAwarePreferences
import app.pricing.PriceRangeBuilder
import app.pricing.ProductListMapper
import app.pricing.ProductSearchRepository
import app.pricing.ProductsApiService
import app.pricing.XApiProductListRepository
import app.recommendation.PlpFeatureFlagHelper
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentProductListBinding
import com.valvirex.bronga.domain.home.browse.search.model.FilterModel
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.bronga.presentation.home.browse.shop.filter.HorizontalFilterTagType
import domain.UniqueIdentifierProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * The product list of a search or a category: a toolbar with the title and the number of matches,
 * a row of the response's filter values (each toggles its filter), and a grid of product tiles; a
 * tile opens the product. The arguments are [ARG_KEYWORD], [ARG_CATEGORY_ID], [ARG_CATEGORY_NAME],
 * [ARG_IS_FROM_SEARCH], [ARG_DEPARTMENT] (a search within one department) and [ARG_SEARCH_SOURCE]. [retrofit] gives the app's API client (the app container's by default).
 */
class ProductListFragment(
    private val retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
    private val deviceId: () -> String = { AppLocator.accessor.lazyUuidProvider.getUniqueIdentifier() },
) : Fragment() {

    private var _binding: FragmentProductListBinding? = null
    private val binding get() = _binding!!
    private val filterRow by lazy { LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL } }

    val productListAdapter = ProductTileAdapter { product, position -> goToProductDetail(product, position) }

    private val viewModel: ProductListViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val args = requireArguments()
                val brand: Brand = AppConfig.getInstance().getBrand()
                val context = requireContext().applicationContext
                val xApi = XApiProductListRepository(
                    retrofit().create(ProductsApiService::class.java),
                    object : UniqueIdentifierProvider {
                        override fun getUniqueIdentifier() = deviceId()
                    },
                    PreviewInventoryAwarePreferences(context),
                )
                val repository = ProductSearchRepository(
                    xApi,
                    xApi,
                    ProductListMapper(false, PriceRangeBuilder(brand)),
                    PlpFeatureFlagHelper(AppDependencies.provideFeatureFlagHelper()),
                )
                return ProductListViewModel(
                    repository,
                    brand,
                    args.getString(ARG_KEYWORD),
                    args.getString(ARG_CATEGORY_ID),
                    args.getBoolean(ARG_IS_FROM_SEARCH),
                    initialTags = args.getString(ARG_DEPARTMENT)?.let {
                        listOf(HorizontalFilterTag(FilterKey.DEPARTMENT, it, it, HorizontalFilterTagType.DepartmentItemSelected))
                    }.orEmpty(),
                ) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.productRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.productRecycler.adapter = productListAdapter
        binding.toolbar.title = requireArguments().getString(ARG_CATEGORY_NAME) ?: viewModel.keyword.orEmpty()
        binding.tagsContainer.addView(HorizontalScrollView(requireContext()).apply { addView(filterRow) })

        viewModel.toolbarSubtitle.observe(viewLifecycleOwner) { setToolbarSubtitle(it) }
        viewModel.filters.observe(viewLifecycleOwner) { showFilters(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.products.collectLatest { productListAdapter.submitData(it) } }
                launch {
                    productListAdapter.loadStateFlow.collectLatest {
                        binding.loader.root.visibility =
                            if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    fun setToolbarSubtitle(toolbarSubtitle: ProductListViewModel.ToolbarSubtitle) {
        if (toolbarSubtitle.title.isNotEmpty()) binding.toolbar.title = toolbarSubtitle.title
        binding.toolbar.subtitle =
            if (toolbarSubtitle.totalResults < 0) null
            else "${toolbarSubtitle.totalResults} item" + if (toolbarSubtitle.totalResults == 1) "" else "s"
    }

    /** One toggle per filter value; the applied ones are checked. */
    private fun showFilters(filters: List<FilterModel>) {
        filterRow.removeAllViews()
        val applied = viewModel.selectedTags.map { it.value to it.queryName }.toSet()
        for (filter in filters) {
            for (entry in filter.entries.orEmpty()) {
                filterRow.addView(CheckBox(requireContext()).apply {
                    text = entry.label ?: entry.value
                    isChecked = entry.isSelected || (entry.value.orEmpty() to (entry.queryName ?: filter.id)) in applied
                    setOnClickListener { viewModel.toggleFilterEntry(filter, entry) }
                })
            }
        }
    }

    private fun goToProductDetail(product: ProductUiModel, position: Int) {
        findNavController().navigate(
            R.id.action_productListDest_to_productDetailDest,
            bundleOf(
                "productId" to product.id,
                "name" to product.name,
                "imageUrl" to product.imageUrl,
                "keyword" to viewModel.keyword,
                "isFromSearch" to viewModel.isFromSearch,
                "comesFromPLP" to true,
                "recommendationPositionInCarousel" to position.toString(),
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val ARG_KEYWORD = "keyword"
        const val ARG_CATEGORY_ID = "categoryId"
        const val ARG_CATEGORY_NAME = "categoryName"
        const val ARG_IS_FROM_SEARCH = "isFromSearch"
        const val ARG_DEPARTMENT = "department"
        const val ARG_SEARCH_SOURCE = "searchSource"
    }
}
