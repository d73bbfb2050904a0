/*
 * Shows a removal confirmation dialog with a title, a description and an optional item id, all
 * read from the arguments that newInstance stores. Confirming passes the id to the parent fragment
 * when that fragment implements OnRemoveListener. The listener is set in onAttach and cleared in
 * onDetach. The view binding is created in onCreateDialog, and nothing may read it before then.
 */
package com.valvirex.common.ui.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ui.onDebouncedClick
import com.valvirex.common.ui.databinding.DialogFragmentRemoveBinding

class RemoveDialogFragment : DialogFragment() {
    private var listener: OnRemoveListener? = null
    private var _binding: DialogFragmentRemoveBinding? = null
    /**
     * Throws if read before onCreateDialog assigns _binding.
     */
    private val binding get() = _binding!!

    private fun setupClickListeners() {
        binding.negativeButton.onDebouncedClick{ dismissDialog() }
        binding.positiveButton.onDebouncedClick{ confirmRemoval() }
    }

    private fun dismissDialog() {
        dismiss()
    }

    private fun confirmRemoval() {
        val itemId = arguments?.getString("ITEM_ID")
        // A missing or null "ITEM_ID" leads to onRemove(null). With no listener attached,
        // confirming only dismisses.
        itemId?.let { listener?.onRemove(it) }?: listener?.onRemove(null)
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, so a dialog shown straight from an activity gets no
        // listener.
        if (parentFragment is OnRemoveListener) {
            listener = parentFragment as OnRemoveListener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogFragmentRemoveBinding.inflate(layoutInflater, null, false)
        // Must follow the inflate because setupClickListeners reads binding.
        setupClickListeners()

        val builder = AlertDialog.Builder(requireContext())
        binding.titleText.text = arguments?.getString("TITLE")
        binding.descriptionText.text = arguments?.getString("DESCRIPTION")
        builder.setView(binding.root)
        return builder.show()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }


    interface OnRemoveListener {
        fun onRemove(itemId: String? = null)
    }


    companion object {

        /**
         * These argument keys must match the ones read back in onCreateDialog and confirmRemoval.
         */
        fun newInstance(
            title: String,
            description: String,
            itemId: String? = null,
        ): RemoveDialogFragment {
            val fragment = RemoveDialogFragment()
            val args = Bundle().apply {
                putString("TITLE", title)
                putString("DESCRIPTION", description)
                putString("ITEM_ID",itemId)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
