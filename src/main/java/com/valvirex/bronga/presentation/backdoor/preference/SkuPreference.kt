/*
 * A back door row that opens a dialog with three fields when tapped. On OK it passes their trimmed
 * text to the listener set last.
 */
package com.valvirex.bronga.presentation.backdoor.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference

/** "Add SKU": asks for a SKU, store code and brand code and hands them to the listener. */
class SkuPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Preference(context, attrs) {

    private var onAddSku: ((String, String, String) -> Unit)? = null

    init {
        isIconSpaceReserved = false
        if (title == null) title = "Add SKU to bag"
    }

    fun setOnAddSkuListener(listener: (String, String, String) -> Unit) {
        onAddSku = listener
    }

    override fun onClick() {
        // New fields are built on each tap, so a reopened dialog starts empty.
        val fields = listOf("SKU", "Store code", "Brand code").map { hint -> EditText(context).apply { this.hint = hint } }
        val form = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            fields.forEach { addView(it) }
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(form)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val (sku, store, brand) = fields.map { it.text.toString().trim() }
                // An empty SKU drops the request without a message, while empty store or brand
                // codes are passed on as empty strings.
                if (sku.isNotEmpty()) onAddSku?.invoke(sku, store, brand)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
