/*
 * Shows a bottom-sheet dialog that hosts its own navigation graph, with the graph and a
 * full-screen flag taken from the fragment's navigation arguments. onCreateView inflates the
 * layout and finds the NavHostFragment in the child fragment manager. It then installs the graph
 * and sizes the host container. onViewCreated then configures the dialog's sheet behavior and
 * expands it, which relies on the dialog and the root view's parent already existing.
 */
package com.valvirex.bronga.presentation.utils.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.navigation.BottomSheetArgs
import app.ui.autoCleared
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentBottomSheetGenericWithNavBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class GenericBottomSheetWithNavGraph : BottomSheetDialogFragment() {

    /**
     * Typed navigation arguments, read lazily, which supply the graph id and the full-screen
     * choice.
     */
    private val viewModel by navArgs<BottomSheetArgs>()
    private var binding by autoCleared<FragmentBottomSheetGenericWithNavBinding>()
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dialog theme resource
        setStyle(STYLE_NORMAL, 2132082711)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = FragmentBottomSheetGenericWithNavBinding.inflate(inflater)

        val navHostFragment = childFragmentManager.findFragmentById(
            R.id.nav_host_container
        ) as NavHostFragment

        navController = navHostFragment.navController
        // The graph comes only from the arguments, so each sheet instance shows whatever graph its
        // caller passed.
        navController.setGraph(viewModel.navGraphId)

        val layoutParams = binding.navHostContainer.layoutParams
        layoutParams.height = if (viewModel.isFullScreen()) {
            // Full screen uses the display height in pixels, so a 1080x2400 screen gives 2400.
            // With no context it falls back to MATCH_PARENT.
            context?.resources?.displayMetrics?.heightPixels ?: ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheetBehavior()
        expandBottomSheet(view)
    }

    private fun setupBottomSheetBehavior() {
        // If the dialog is not a BottomSheetDialog, the behavior is left untouched.
        val dialog = dialog as? BottomSheetDialog
        dialog?.behavior?.apply {

            //Expand the BottomSheet to fit its content
            isFitToContents = true

            //No visible height when collapsed
            peekHeight = 0

            //Set the behavior to expanded initially
            state = BottomSheetBehavior.STATE_EXPANDED

            //Dismiss logic when sheet collapsed
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // With a peek height of 0 a collapsed sheet shows nothing, so collapsing
                    // closes the dialog instead.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    private fun expandBottomSheet(view: View) {
        (view.parent as View).let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
