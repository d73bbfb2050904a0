/*
 * Fills the resiliency-state view's icon, title and subtitle from theme attributes, each resolved
 * to a resource id against the binding's context before the resource is loaded.
 */
package ui.error

import android.content.res.Resources
import android.view.View
import androidx.annotation.AttrRes
import androidx.appcompat.content.res.AppCompatResources
import app.ui.resolveAttributeResourceId
import com.valvirex.bronga.databinding.ViewCustomResiliencyStateBinding

internal class ErrorViewBinder(private val binding: ViewCustomResiliencyStateBinding) {

    private val context = binding.root.context

    fun bindIcon(@AttrRes errorIconAttr: Int) {
        val iconResId = context.resolveAttributeResourceId(errorIconAttr)
        // ID_NULL hides the icon; any other id loads the drawable and makes the icon visible
        // again.
        if (iconResId == Resources.ID_NULL) {
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, iconResId))
            binding.icon.visibility = View.VISIBLE
        }
    }

    fun bindSubtitle(@AttrRes subtitleAttr: Int) {
        // No ID_NULL check is made for text, so title and subtitle attributes must resolve to
        // string resources.
        binding.subtitle.text = context.getText(context.resolveAttributeResourceId(subtitleAttr))
    }

    fun bindTitle(@AttrRes titleAttr: Int) {
        binding.title.text = context.getText(context.resolveAttributeResourceId(titleAttr))
    }
}
