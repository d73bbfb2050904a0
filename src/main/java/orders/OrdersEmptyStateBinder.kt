/*
 * Shows or hides the error icon in the orders empty-state view by resolving a theme attribute to a
 * drawable.
 */
package orders

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.ui.resolveAttributeResourceId
import com.valvirex.bronga.databinding.ViewOrdersEmptyStateBinding

class OrdersEmptyStateBinder(private val binding: ViewOrdersEmptyStateBinding) {
    private val context = binding.root.context

    fun showErrorIcon(errorIconAttribute: Int) {
        val errorIconResourceId = context.resolveAttributeResourceId(errorIconAttribute)
        // A resolved id of 0 is treated as no resource, so the icon is hidden instead of showing
        // an empty image.
        if (errorIconResourceId == 0) {
            binding.imageErrorIcon.visibility = View.GONE
        } else {
            binding.imageErrorIcon.setImageDrawable(AppCompatResources.getDrawable(context, errorIconResourceId))
            binding.imageErrorIcon.visibility = View.VISIBLE
        }
    }
}
