/*
 * Shows a category's model sizes as a horizontal row and passes taps back to ModelSizeViewModel.
 * The view model is built once, with its use cases wired from app-wide locators. The category id
 * travels from newInstance through the fragment arguments to setCategoryId, then loadData fills
 * modelSizeItems. Each emission of modelSizeItems is mapped into option models for the adapter,
 * and a tap sends its index and the brand code to selectModelSize.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.size

import amscontent.AmsKeyValueLocalContentUseCase
import ams.AmsEntityMapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import app.ams.AmsService
import app.analytics7.ShopAnalyticsTracker
import app.core.AppDependencies
import app.core.AppLocator
import app.core.HomeUseCaseProvider
import app.core.ServiceLocator
import app.productoptions.ProductOptionsAdapter2
import app.recommendation.PlpFeatureFlagHelper
import app.ui.widget.AppConfig
import cache.LocalCache
import com.valvirex.bronga.databinding.FragmentSizeInclusivityBinding
import com.valvirex.bronga.framework.preferences.impl.AmsDateFilterPreferenceImpl
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.model.ProductOptionsUIModel
import datefilter.AmsDateFilterUseCase
import modelsize.DepartmentService
import modelsize.SizeInclusivityUseCase
import repository.DatabaseRepository

/**
 * The size-inclusivity section of a category's product list (fragment_size_inclusivity): the
 * model sizes [ModelSizeViewModel] loads for the category, one of them chosen.
 */
class SizeInclusivityFragment : Fragment() {

    /**
     * The brand code is read from AppConfig on each access, both for the view model's constructor
     * and for every tap.
     */
    private val brandName: String get() = AppConfig.getInstance().getBrandCode()

    /**
     * The initializer runs only when no ModelSizeViewModel exists yet for this fragment, so these
     * dependencies are built once and survive configuration changes.
     */
    private val viewModel: ModelSizeViewModel by viewModels {
        viewModelFactory {
            initializer {
                // The application context outlives this fragment, so DepartmentService and the
                // date preference built from it hold no fragment or activity context.
                val context = requireContext().applicationContext
                ModelSizeViewModel(
                    modelSizeUseCase = HomeUseCaseProvider.getCurrencyUseCase,
                    modelSizePreferenceUseCase = HomeUseCaseProvider.getFamilyCartUseCase,
                    sizeInclusivityUseCase = SizeInclusivityUseCase(
                        AppLocator.accessor.getAppContainer2().amsRetrofit().create(AmsService::class.java),
                        AppLocator.lazyEnvironmentManager.getEnvironmentName(),
                    ),
                    amsKeyValueLocalContentUseCase = AmsKeyValueLocalContentUseCase(
                        DatabaseRepository(LocalCache(ServiceLocator.dataBase, AmsEntityMapper())),
                    ),
                    modelSelectorUiMapper = DepartmentService(context),
                    shopAnalytics = ShopAnalyticsTracker(AppDependencies.provideAnalyticsService()),
                    amsDateFilterUseCase = AmsDateFilterUseCase(AmsDateFilterPreferenceImpl(context), null),
                    brandName = brandName,
                    plpFeatureFlagHelper = PlpFeatureFlagHelper(AppDependencies.provideFeatureFlagHelper()),
                    appContainer = AppConfig.getInstance(),
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSizeInclusivityBinding.inflateAndAttach(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is rebuilt from the view here rather than kept in a field, so nothing holds
        // the view after it is destroyed.
        val binding = FragmentSizeInclusivityBinding.bind(view)
        // The index is a position in the last submitted list, and that list keeps the order of
        // modelSizeItems, so it points at the matching model size.
        val adapter = ProductOptionsAdapter2(ProductOptionsAdapter2.OptionViewType.ModelSizeSelection) { index, _ ->
            viewModel.selectModelSize(index, brandName)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. Each
        // emission replaces the whole list, and an item with isSelected true is shown as SELECTED.
        viewModel.modelSizeItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items.map {
                ProductOptionsUIModel(it.id, it.name, if (it.isSelected) ProductOptionsAdapter2.OptionState.SELECTED else ProductOptionsAdapter2.OptionState.NORMAL)
            })
        }
        // Loading happens only on first creation. After a recreation the retained view model
        // already holds its items, and LiveData redelivers them.
        if (savedInstanceState == null) {
            viewModel.setCategoryId(requireArguments().getString(ARG_CATEGORY_ID))
            viewModel.loadData()
        }
    }

    companion object {
        private const val ARG_CATEGORY_ID = "categoryId"

        /**
         * Stores the id under ARG_CATEGORY_ID, the key onViewCreated reads it back from.
         */
        fun newInstance(categoryId: String) = SizeInclusivityFragment().apply { arguments = bundleOf(ARG_CATEGORY_ID to categoryId) }
    }
}
