/*
 * Builds the sheet's views in code, not from a layout. show puts the title and the menu in the
 * arguments bundle and stores the callback in a plain field. Because the callback is not in the
 * arguments, a sheet the system recreates has a null callback, and tapping a row then only
 * dismisses it.
 */
package com.valvirex.bronga.presentation.home.shared.sheetdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A featured hotspot's menu as a sheet: its title, then one row per menu entry. The menu is a
 * comma-separated list of "categoryId|label" entries (the label defaults to the id); picking a row
 * reports (categoryId, label, title) and closes the sheet.
 */
class FeaturedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var onCategorySelected: ((String, String, String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val title = arguments?.getString(KEY_TITLE).orEmpty()
        // Converts 16 dp to pixels; at density 2.0 this is 32 px, and menu rows use half of it
        // above and below.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            // The title row has padding only below it, to separate it from the menu rows.
            addView(TextView(context).apply { text = title; setPadding(0, 0, 0, padding) })
            parseMenu(arguments?.getString(KEY_MENU)).forEach { (categoryId, label) ->
                addView(TextView(context).apply {
                    text = label
                    setPadding(0, padding / 2, 0, padding / 2)
                    setOnClickListener {
                        // The title passed back is the one read from the arguments, which is an
                        // empty string when none was given.
                        onCategorySelected?.invoke(categoryId, label, title)
                        dismiss()
                    }
                })
            }
        }
    }

    companion object {
        /**
         * The tag the fragment manager stores the sheet under.
         */
        private const val TAG = "FeaturedBottomSheetDialogFragment"
        private const val KEY_TITLE = "title"
        private const val KEY_MENU = "menu"

        /**
         * A null menu gives an empty list. Blank entries are dropped, but an entry with an empty
         * id is kept. For "a|Shoes, b ,|x" the result is (a, Shoes), (b, b) and ("", x).
         */
        fun parseMenu(menu: String?): List<Pair<String, String>> =
            menu.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { entry ->
                val id = entry.substringBefore('|').trim()
                // Only the first '|' splits an entry, so "a|b|c" gives the label "b|c", and "a|"
                // gives an empty label.
                id to entry.substringAfter('|', id).trim()
            }

        fun show(
            fragmentManager: FragmentManager,
            title: String?,
            menu: String?,
            onCategorySelected: (String, String, String) -> Unit
        ) {
            FeaturedBottomSheetDialogFragment().apply {
                // The title and menu go into the arguments, so they survive recreation; the
                // callback is only a field.
                arguments = bundleOf(KEY_TITLE to title, KEY_MENU to menu)
                this.onCategorySelected = onCategorySelected
            }.show(fragmentManager, TAG)
        }
    }
}
