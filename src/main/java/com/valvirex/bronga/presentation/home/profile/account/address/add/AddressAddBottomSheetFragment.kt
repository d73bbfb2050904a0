/*
 * Shows the add-address form inside a bottom sheet dialog that is forced to stay fully expanded,
 * and resizes the form's container as the keyboard appears and disappears. When the view is
 * created, the fragment captures the dialog, registers itself with a KeyboardVisibilityObserver
 * and expands the sheet. On a fresh start it also adds AddressAddFragment as a child with the
 * "isAddAddressBottomSheet" flag. A DismissOnCollapseCallback closes the dialog if the sheet ever
 * reaches the collapsed state. onDestroyView removes that callback and stops the observer, so each
 * setup step made for a view is undone before the next view is created.
 */
package com.valvirex.bronga.presentation.home.profile.account.address.add

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.BottomSheetAddShippingAddressBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.autoCleared
import app.ui.widget.KeyboardVisibilityObserver

class AddressAddBottomSheetFragment :
    BottomSheetDialogFragment(),
    KeyboardVisibilityObserver.KeyboardVisibilityListener {
    private var binding by autoCleared<BottomSheetAddShippingAddressBinding>()
    private var viewBindingHelper: KeyboardVisibilityObserver<BottomSheetAddShippingAddressBinding>? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Read from the system Resources, so this is the full display height rather than the window
     * height; it is the base height that both keyboard handlers give the child container.
     */
    private val screenHeight = Resources.getSystem().displayMetrics.heightPixels

    // The same callback instance is added in configureBottomSheet and removed in onDestroyView
    private val bottomSheetCallback by lazy { createBottomSheetCallback(this) }

    companion object {
        private fun createBottomSheetCallback(fragment: AddressAddBottomSheetFragment): BottomSheetBehavior.BottomSheetCallback {
            return DismissOnCollapseCallback(fragment)
        }

        private fun scrollToTop(fragment: AddressAddBottomSheetFragment) {
            fragment.binding.scrollView.scrollY = 0
        }
    }

    /**
     * Resets the container to exactly the screen height, dropping any extra space added while the
     * keyboard was shown.
     */
    override fun onKeyboardHidden() {
        val fragmentAddress = binding.fragmentContainer
        val layoutParams = fragmentAddress.layoutParams
        layoutParams.height = screenHeight
        fragmentAddress.layoutParams = layoutParams

        // The scroll is posted so it runs after the layout pass that applies the new height;
        // scrolling right away could act on the old, taller layout.
        binding.scrollView.post {
            scrollToTop(this@AddressAddBottomSheetFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.ThemeOverlay_App_BottomSheetDialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAddShippingAddressBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters: bottomSheetDialog must be set before expandBottomSheet, because
     * configureBottomSheet returns early when it is null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog = dialog as? BottomSheetDialog
        setupViewBinding()
        expandBottomSheet(view)
        // Only on a fresh creation; after a restore the child fragment manager brings back the
        // existing form, so adding it again would create a duplicate.
        if (savedInstanceState == null) showAddressForm()
    }

    override fun onKeyboardShown() {
        viewBindingHelper?.let { helper ->
            val fragmentAddress = binding.fragmentContainer
            val layoutParams = fragmentAddress.layoutParams
            val keyboardHeight = helper.keyboardHeight
            // Adds half the keyboard height. For example, a 2000 px screen and an 800 px keyboard
            // give 2000 + 400 = 2400 px, which leaves room to scroll fields above the keyboard.
            layoutParams.height = screenHeight + (keyboardHeight / 2)
            fragmentAddress.layoutParams = layoutParams
        }
    }

    private fun setupViewBinding() {
        viewBindingHelper = KeyboardVisibilityObserver(binding).apply {
            setListener(this@AddressAddBottomSheetFragment)
            startObserving()
        }
    }

    private fun expandBottomSheet(view: View) {
        configureBottomSheet()
        // Assumes the fragment's root view sits directly inside the sheet view; the non-null cast
        // throws if the view has no parent.
        val bottomSheet = view.parent as View
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun configureBottomSheet() {
        val dialog = bottomSheetDialog ?: return
        dialog.behavior?.apply {
            // With collapsing skipped and a zero peek height, a downward drag hides the sheet
            // instead of stopping half open; the callback dismisses the dialog if it collapses
            // anyway.
            skipCollapsed = true
            peekHeight = 0
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(bottomSheetCallback)
        }
    }

    private fun showAddressForm() {
        val transaction = childFragmentManager.beginTransaction()
        // Puts the form on the child back stack, so back navigation inside the sheet pops it.
        transaction.addToBackStack(null)
        val fragmentContainer = binding.fragmentContainer.id
        transaction.add(fragmentContainer, AddressAddFragment().apply {
            arguments = bundleOf(
                "isAddAddressBottomSheet" to true
            )
        })
        transaction.setReorderingAllowed(true)
        transaction.commit()
    }

    override fun onDestroyView() {
        bottomSheetDialog?.behavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetDialog = null
        viewBindingHelper?.stopObserving()
        viewBindingHelper = null
        super.onDestroyView()
    }
    private class DismissOnCollapseCallback(
        private val fragment: AddressAddBottomSheetFragment
    ) : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Dismisses the whole dialog as soon as the sheet collapses, so it is never left partly
         * visible.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                fragment.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // No implementation needed
        }
    }
}
