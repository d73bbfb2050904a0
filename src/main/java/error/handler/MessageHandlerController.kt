package error.handler

import android.app.Activity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * dropDownMessageId must name a DropDownMessageView and snackbarAnchorId a CoordinatorLayout in
 * the activity's layout, since ErrorMessageController finds them there by id.
 * handleUserByLoggedStatus defaults to null.
 */
interface MessageHandlerController {
      /**
        * Bind the view with the error handler and initialize the view inside of it
        * @param lifecycleOwner owner whose lifecycle scopes the observers
        * @param barclaysNetworkExceptionHandler the error handler for binding the fragment
        * @param dropDownMessageId Drop down Message ID
        */
      fun initMessageHandlerController(
            activity: Activity,
            fragmentManager: FragmentManager,
            dropDownMessageId: Int,
            snackbarAnchorId: Int,
            barclaysNetworkExceptionHandler: ErrorHandler,
            lifecycleOwner: LifecycleOwner,
            handleUserByLoggedStatus: ((Boolean) -> Unit)? = null
      )
}
