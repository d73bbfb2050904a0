/*
 * Shows a bottom sheet where the user picks a shipping method during accelerated checkout. A
 * ViewModel scoped to this fragment turns the checkout held by the activity-scoped
 * CheckoutSharedViewModel into chooser items, and a child ChooserListFragment displays them. The
 * list fragment is created on the first emission and updated in place on later ones. A tap unmarks
 * the old selection, marks the new one, stores it in the shared checkout ViewModel and closes the
 * sheet. onViewCreated must create the ViewModel before onViewStateRestored observes the checkout
 * and registers error triggers.
 */
package com.valvirex.bronga.presentation.home.buy.acceleratedcheckout.shipping

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import branding.rebrand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.BottomSheetEditShippingMethodBinding
import com.valvirex.bronga.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.ChooserListFragment
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pagetracking.PageConfigAware
import loading.ProgressDelegate
import app.ui.widget.AppConfig
import ui.error.ErrorAwareFragment
import ui.error.ErrorRetryQueue
import app.ui.brand.headerConfigFor
import loading.LoadingListener
import checkout.shipping.ShippingMethodChooserMapper
import app.screens.CheckoutEditShippingMethodPage
import pagetracking.PageConfigDelegate
import checkout.viewmodel.ShippingMethodsViewModel
import text.spans.SpannableTextBuilder
import app.ui.invisible

/**
 * Error retry, loading indicator and page tracking come from delegate objects created once for
 * each fragment instance, not from the base class.
 */
class EditShippingMethodBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorAwareFragment by ErrorRetryQueue(),
    LoadingListener by ProgressDelegate(),
    PageConfigAware by PageConfigDelegate() {
    /**
     * Holds the binding only between onCreateView and onDestroyView; reading binding outside that
     * window throws because of the !! in its getter.
     */
    private var _binding: BottomSheetEditShippingMethodBinding? = null
    private lateinit var navController: NavController
    private lateinit var viewModel: ShippingMethodsViewModel
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    /**
     * Set on each emission of shippingChooserItems; findSelectedPosition reads it, so it must be
     * assigned before any selection is handled.
     */
    private lateinit var items: List<ChooserItem>

    /**
     * Resolved on the first read, inside the ViewModel factory, and requireContext throws if the
     * fragment is not attached at that moment.
     */
    private val lazyContext by lazy { requireContext() }

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetEditShippingMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        // The sheet opens fully expanded, and its peek height equals the screen height, so its
        // collapsed state is not shorter than the screen.
        val bottomSheet = view.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = true
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        rebrand(binding.root)
        attachLoadingView(binding.loader.root)
        setupHeader()
        // viewModel is created here, before initObservers and the later onViewStateRestored read
        // it, because both depend on it being set.
        initViewModel()
        initObservers()
        setPageConfig(lifecycle, CheckoutEditShippingMethodPage)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        observeCheckout()
        initErrorTriggers(
            errorTriggerViewModelList = listOf(viewModel, checkoutViewModel),
            lifecycleOwner = viewLifecycleOwner
        )
    }

    private fun initObservers() {
        viewModel.shippingChooserItems.observe(viewLifecycleOwner, ::initOrUpdateCardChooserList)
    }

    private fun setupHeader() {
        val header = headerConfigFor(AppConfig.instance.brand)
        AppConfig.instance.brand
        binding.header.setTitleStyle(
            header.font,
            header.textStyle,
            header.textColor,
            header.textSize
        )
        binding.header.setCloseClickListener { dismiss() }
        binding.header.setTitle(getString(R.string.edit_shipping_method))
        binding.anchorView.invisible()
    }

    private fun observeCheckout() {
        checkoutViewModel.checkout.observe(viewLifecycleOwner) {
            // Every checkout emission is passed to the shipping ViewModel, and a null value throws
            // here because of the !!.
            viewModel.onCheckoutLoaded(it!!)
        }
    }

    private fun initOrUpdateCardChooserList(items: List<ChooserItem>) {
        this.items = items
        // On the first emission no ChooserListFragment is in the container, so a new one is added
        // with the click callback. Later emissions find it and only update its list.
        val fragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        if (fragment !is ChooserListFragment) {
            val chooserFragment = ChooserListFragment
                .newInstance(items)
                .apply { onItemClick(this@EditShippingMethodBottomSheetDialogFragment::onShippingMethodPositionSelected) }

            childFragmentManager.commit {
                replace(
                    binding.fragmentContainer.id,
                    chooserFragment
                )
            }
        } else {
            fragment.updateChooserList(items)
        }
    }

    private fun initViewModel() {
        // The factory ignores modelClass and always builds a ShippingMethodsViewModel. The
        // provider only calls it when this fragment's ViewModelStore holds no instance yet.
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return ShippingMethodsViewModel(
                        ShippingMethodChooserMapper(
                            context = lazyContext,
                            spannableWrapper = SpannableTextBuilder()
                        )
                    ) as T
                }
            }
        )[ShippingMethodsViewModel::class.java]
    }

    private fun onShippingMethodPositionSelected(position: Int) {
        val fragment = childFragmentManager.findFragmentById(binding.fragmentContainer.id)
        if (fragment is ChooserListFragment) {
            // The old item is cleared before the new one is marked. Tapping the row that is
            // already selected therefore sets it to false and then back to true.
            clearSelection(fragment)
            confirmSelection(fragment, position)
        }
    }

    private fun saveShippingMethod(method: ChooserItem.ChooserItemShippingMethod?) {
        checkoutViewModel.setShippingMethod(method)
    }

    private fun clearSelection(fragment: ChooserListFragment) {
        val position = findSelectedPosition()
        // -1 means no item is selected, so there is nothing to clear.
        if (position < 0) return
        (fragment.adapter.currentList[position] as? ChooserItem.ChooserItemShippingMethod)?.selected = false
        fragment.adapter.notifyItemChanged(position)
    }

    private fun confirmSelection(fragment: ChooserListFragment, position: Int) {
        // A row that is not a shipping method gives null here, and that null is still saved to the
        // shared ViewModel before the sheet is dismissed.
        val method = fragment.adapter.currentList[position] as? ChooserItem.ChooserItemShippingMethod
        method?.selected = true
        fragment.adapter.notifyItemChanged(position)
        saveShippingMethod(method)
        dismiss()
    }

    private fun findSelectedPosition(): Int {
        // For [header, A(selected=false), B(selected=true)], the header fails the cast and A is
        // not selected, so the result is 2. With no selected method, it is -1.
        return items.indexOfFirst { (it as? ChooserItem.ChooserItemShippingMethod)?.selected == true }
    }
}
