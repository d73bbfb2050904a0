/*
 * Swaps a content view for an error layout held in a ViewStub, and back again. showResiliencyState
 * hides the content, then either inflates and binds the stub on first use or re-shows the layout
 * already inflated. The retry button hides that layout, restores the content and runs the caller's
 * retry action.
 */
package wallet2

import android.view.View
import android.view.ViewStub
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewCustomResiliencyStateBinding
import ui.error.ErrorViewBinder
import app.ui.onDebouncedClick

class ResiliencyStateController {

    fun showResiliencyState(
        viewStub: ViewStub,
        contentView: View,
        retryAction: () -> Unit
    ) {
        contentView.visibility = View.GONE

        // An inflated ViewStub is detached from its parent.
        if (viewStub.parent == null) {
            // ViewStub forwards visibility to its inflated layout, so this re-shows the existing
            // error view without inflating again.
            viewStub.visibility = View.VISIBLE
        } else {
            bindAndShowRetry(viewStub, contentView, retryAction)
        }
    }

    private fun bindAndShowRetry(
        stub: ViewStub,
        content: View,
        retryAction: () -> Unit
    ) {
        val view = stub.inflate()
        val binding = ViewCustomResiliencyStateBinding.bind(view)

        val context = binding.root.context

        ErrorViewBinder(binding).apply {
            bindIcon(R.attr.ic_status_resiliency_warning)
            bindTitle(R.attr.str_resiliency_warning)
            bindSubtitle(R.attr.str_resiliency_check_internet)
            binding.retryButton.apply {
                text = context.getText(R.string.st_retry_button_text)
                onDebouncedClick {
                    showContentAndRetry(binding, content, retryAction)
                }
            }
        }
    }

    private fun showContentAndRetry(
        binding: ViewCustomResiliencyStateBinding,
        content: View,
        retryAction: () -> Unit
    ) {
        // The views are switched before retryAction runs, so a retry that calls
        // showResiliencyState again ends with the error showing.
        binding.root.visibility = View.GONE
        content.visibility = View.VISIBLE
        retryAction()
    }
}
