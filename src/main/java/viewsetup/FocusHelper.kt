package viewsetup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** A form screen's focus: a tap on the form outside its fields takes the focus off them and hides the keyboard. */
object FocusHelper {
    fun setup(fragment: Fragment, root: View) {
        root.isFocusableInTouchMode = true
        root.setOnClickListener { view ->
            view.requestFocus()
            (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                ?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
