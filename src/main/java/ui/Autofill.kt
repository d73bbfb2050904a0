package ui

import android.os.Build
import android.view.View

/** Keeps autofill services away from [view] and its descendants (no-op before API 26). */
fun hideFromAutofill(view: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        view.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
    }
}

@JvmName("hideFromAutofillOf")
fun View.hideFromAutofill() = hideFromAutofill(this)
