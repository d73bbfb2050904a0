/*
 * Connects an ErrorHandler's LiveData to an Activity's views: errorType and customMessage update a
 * DropDownMessageView banner, and message shows a Snackbar. initMessageHandlerController must run
 * first. It stores the Activity and view IDs, registers FragmentErrorCallbacks so
 * ErrorAwareFragment fragments get bound, and starts observers scoped to lifecycleOwner. On
 * ON_DESTROY, lifecycleObserver unregisters those callbacks and drops the stored references; after
 * that the show methods do nothing, because activity is null.
 */
package error.handler

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.view.util.withBackgroundColor
import app.view.util.withHeight
import com.valvirex.wallet.barclays.app.presentation.common.custom.DropDownMessageView
import com.valvirex.wallet.barclays.app.presentation.messageHandler.ErrorType
import com.google.android.material.snackbar.Snackbar
import res.ColorRes
import res.DimenRes
import res.DrawableRes
import res.StringRes
import messaging.CustomMessage
import kotlin.properties.Delegates

class ErrorMessageController : MessageHandlerController {

        private var activity: Activity? = null
        private var fragmentManager: FragmentManager? = null
        /**
         * Delegates.notNull throws IllegalStateException if this is read before
         * initMessageHandlerController assigns it. Only the observers read it, and they exist only
         * after that assignment.
         */
        private var dropDownMessageId: Int by Delegates.notNull()
        private var snackbarAnchorId: Int by Delegates.notNull()
        private var errorHandler: ErrorHandler? = null
        private lateinit var errorHandlerFragmentLifecycleCallbacks: FragmentErrorCallbacks
        private var lifecycleOwner: LifecycleOwner? = null

        override fun initMessageHandlerController(
                activity: Activity,
                fragmentManager: FragmentManager,
                dropDownMessageId: Int,
                snackbarAnchorId: Int,
                barclaysNetworkExceptionHandler: ErrorHandler,
                lifecycleOwner: LifecycleOwner,
                handleUserByLoggedStatus: ((Boolean) -> Unit)?
        ) {
                this.activity = activity
                this.fragmentManager = fragmentManager
                this.errorHandler = barclaysNetworkExceptionHandler
                this.lifecycleOwner = lifecycleOwner

                // Both IDs are assigned before any observe call because LiveData delivers an
                // existing value at once when lifecycleOwner is already started, and the show
                // methods read these IDs.
                this.dropDownMessageId = dropDownMessageId
                this.snackbarAnchorId = snackbarAnchorId
                errorHandlerFragmentLifecycleCallbacks = FragmentErrorCallbacks(barclaysNetworkExceptionHandler)
                // Passing true makes the callbacks recursive, so fragments in child fragment
                // managers are bound as well as top-level ones.
                this.fragmentManager?.registerFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks, true)

                barclaysNetworkExceptionHandler.errorType.observe(
                        lifecycleOwner, Observer { showErrorMessage(it) })
                barclaysNetworkExceptionHandler.customMessage.observe(
                    lifecycleOwner,
                    Observer { showCustomMessage(it) })
                barclaysNetworkExceptionHandler.message.observe(
                        lifecycleOwner, Observer { showSnackbar(it) })
                // Adds lifecycleObserver, whose ON_DESTROY handler undoes the registration above.
                lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                // Loading changes are observed here without any action
                barclaysNetworkExceptionHandler.loading.observe(
                        lifecycleOwner, Observer<Boolean> { })
        }

        private fun showErrorMessage(errorType: ErrorType) {
                // UNAUTHORIZED shows the same text as the else branch, which covers GENERIC and
                // any other value.
                val messageResId = when (errorType) {
                        ErrorType.TRY_AGAIN -> StringRes.tryAgainError
                        ErrorType.UNAUTHORIZED -> StringRes.genericError
                        ErrorType.EXCEED_CURRENT_BALANCE -> StringRes.exceedCurrentBalanceError
                        else -> StringRes.genericError
                }

                // If this runs after ON_DESTROY has cleared activity, nothing is shown.
                activity?.also { activity ->
                    activity.findViewById<DropDownMessageView>(dropDownMessageId)
                       .apply {
                                val message = activity.getString(messageResId)
                                setMessage(message)
                                setBannerBackground(DrawableRes.errorBannerBackground)
                       }
                }
        }

        private fun showCustomMessage(messageCustom: CustomMessage?) {
                activity?.also {activity ->
                        activity.findViewById<DropDownMessageView>(dropDownMessageId)
                                .apply {
                                        // A null message leaves the banner untouched; a null text
                                        // is shown as an empty string with the message's own
                                        // background.
                                        messageCustom?.also { message ->
                                                setMessage(message.text ?: "")
                                                setBannerBackground(message.bannerBackground)
                                        }
                                }
                }
        }

        private fun showSnackbar(message: String) {
                activity?.also { activity ->

                        activity.findViewById<CoordinatorLayout>(snackbarAnchorId)
                                .apply {
                                        // The Snackbar is built on the CoordinatorLayout found
                                        // by snackbarAnchorId.
                                        val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
                                        val backgroundColor = snackbar
                                                .withBackgroundColor(ColorRes.snackbarBackground)

                                        // getDimension returns the resource size in pixels,
                                        // already scaled for the screen density.
                                        val height = resources.getDimension(DimenRes.snackbarHeight)
                                      backgroundColor
                                                .withHeight(height)
                                                .show()
                                }
                }
        }

        private val lifecycleObserver = object : LifecycleObserver {

                // Releasing the Activity, FragmentManager and owner here lets them be collected
                // after destroy. The LiveData observers need no explicit removal, because
                // observers bound to a lifecycle owner are removed when it reaches DESTROYED.
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                        // Unregister Fragment Lifecycle callbacks
                        fragmentManager?.unregisterFragmentLifecycleCallbacks(errorHandlerFragmentLifecycleCallbacks)

                        // Release references
                        fragmentManager = null
                        errorHandler = null

                        // Dispose Lifecycle observer
                        lifecycleOwner?.lifecycle?.removeObserver(this)
                        lifecycleOwner = null

                        activity = null

                }
        }
}
