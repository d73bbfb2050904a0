package branding

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.brand.footerConfigFor
import app.ui.widget.AppConfig
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sets the brand's font on every text under [root] (a sheet's own texts; each keeps its bold or
 * italic style). The header keeps the title font its own config gives it.
 */
fun BottomSheetDialogFragment.rebrand(root: View) {
    val font = ResourcesCompat.getFont(root.context, footerConfigFor(AppConfig.instance.brand).font) ?: return
    fun apply(view: View) {
        when (view) {
            is TextView -> view.setTypeface(font, view.typeface?.style ?: Typeface.NORMAL)
            is ViewGroup -> (0 until view.childCount).forEach { apply(view.getChildAt(it)) }
        }
    }
    apply(root)
}
