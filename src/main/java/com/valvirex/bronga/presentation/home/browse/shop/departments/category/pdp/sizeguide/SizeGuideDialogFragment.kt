/*
 * Shows a plain alert dialog, titled with the size-chart string, saying the product's size guide
 * is unavailable; its only button, OK, dismisses the dialog.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp.sizeguide

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valvirex.bronga.R

/** Tells the shopper that the product's size guide can't be shown. */
class SizeGuideDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pdp_size_chart)
            .setMessage(R.string.size_guide_unavailable)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()

    companion object {
        // Takes no arguments, so a recreated instance has nothing to restore.
        fun newInstance(): SizeGuideDialogFragment = SizeGuideDialogFragment()
    }
}
