/*
 * Base for bottom sheet dialogs whose content is a child fragment supplied by a subclass, placed
 * in the container of a shared layout. Setup runs in lifecycle order: onCreate sets the theme
 * before the dialog is built, onCreateView inflates the binding, and onViewCreated opens the sheet
 * fully expanded and adds the first child. The sheet has a peek height of zero and is dismissed
 * once it reaches the collapsed state. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.valvirex.wallet.barclays.app.presentation.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.valvirex.wallet.barclays.databinding.BarclaysGenericBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import resources.ThemeStyles

abstract class BarclaysBottomSheet : BottomSheetDialogFragment() {
    private var binding: BarclaysGenericBottomSheetBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because the binding is null then.
     */
    protected val barclaysBinding
        get() = binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, ThemeStyles.BottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BarclaysGenericBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior()
        expandBottomSheet(view)
        // On recreation the child fragment manager restores its children, so adding again would
        // duplicate the content.
        if (savedInstanceState == null) addChildFragment(createContentFragment())
    }

    abstract fun createContentFragment(): Fragment

    private fun setupBottomSheetBehavior() {
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            behavior.apply {
                isHideable = true
                // With zero peek height, collapsed means fully out of sight, which the callback
                // treats as a dismiss.
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED

                addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // Not used.
                    }
                })
            }
        }
    }

    private fun expandBottomSheet(view: View) {
        // BottomSheetBehavior.from throws unless the parent's layout params carry a
        // BottomSheetBehavior.
        val parent = view.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parent)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun addChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            // Each add or replace goes on the child back stack, so back undoes one step at a time.
            addToBackStack(null)
            add(
                barclaysBinding.fragmentContainer.id,
                fragment
            )
            setReorderingAllowed(true)
        }
            .commit()
    }

    fun replaceChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            addToBackStack(null)
            replace(
                barclaysBinding.fragmentContainer.id,
                fragment
            )
            setReorderingAllowed(true)
        }
            .commit()
    }
}
