package viewutil

import android.view.View
import app.view.util.setAccessibilityCustomAction as setCustomAction

/** Names the view's click action for screen readers ("double tap to <message>"). */
fun setAccessibilityCustomAction(view: View, message: String) = view.setCustomAction(message)
