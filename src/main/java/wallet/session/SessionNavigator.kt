/*
 * Starts the session screen for sign-in or registration. The intent extras carry the session type,
 * the preselected tab, the screen's analytics name and the request code. The Context constructor
 * pairs with the launch...ForResult methods, which go through an ActivityResultLauncher. The
 * deprecated activity/fragment constructor pairs with the open... methods, which call
 * startActivityForResult on the fragment or else the activity. Every host is held weakly, so a
 * launch is dropped silently once its host has been collected.
 */
package wallet.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valvirex.bronga.presentation.session.profile.SessionActivity
import com.valvirex.bronga.presentation.session.profile.SessionFragment
import java.lang.ref.WeakReference

class SessionNavigator {

    /**
     * Only the deprecated constructor assigns this and fragmentRef. Calling an open... method on a
     * navigator built with the Context constructor reads them uninitialised and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityRef: WeakReference<Activity>
    private lateinit var fragmentRef: WeakReference<Fragment>
    /**
     * The deprecated constructor stores a null referent here, so any launch...ForResult call on
     * such a navigator does nothing.
     */
    private var contextRef: WeakReference<Context>
    private var screen: SessionScreen

    constructor(context: Context, screen: SessionScreen = SessionScreen.DefaultScreen()) {
        this.contextRef = WeakReference(context)
        this.screen = screen
    }

    @Deprecated("Use constructor with Context instead.")
    constructor(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        screen: SessionScreen = SessionScreen.DefaultScreen()
    ) {
        this.fragmentRef = WeakReference(fragment)
        this.activityRef = WeakReference(activity)
        this.contextRef = WeakReference(null)
        this.screen = screen
    }

    private fun createSessionIntent(context: Context, extras: Bundle): Intent {
        return Intent(context, SessionActivity::class.java)
            .putExtras(extras)
    }

    /**
     * The fragment takes precedence when both hosts were given. If that fragment has a null
     * context, the call returns without falling back to the activity, and a collected activity
     * also makes it a no-op.
     */
    @Deprecated("Use launchSession with Context-based navigation instead")
    private fun startSessionForResult(requestCode: Int, extras: Bundle) {
        val fragment = fragmentRef.get()
        if (fragment != null) {
            val context = fragment.context ?: return
            fragment.startActivityForResult(createSessionIntent(context, extras), requestCode)
        } else {
            val activity = activityRef.get()
            activity?.startActivityForResult(createSessionIntent(activity, extras), requestCode)
        }
    }

    /**
     * When the context has been collected, nothing is launched and no error is raised.
     */
    private fun launchSession(extras: Bundle, resultLauncher: ActivityResultLauncher<Intent>) {
        val context = contextRef.get()
        if (context != null) {
            resultLauncher.launch(createSessionIntent(context, extras))
        }
    }

    /**
     * The default tab is the authenticated sign-in tab. The request code is passed twice: as the
     * startActivityForResult code and as the requestCodeArg extra.
     */
    @Deprecated("Use an ActivityResultLauncher-based method instead.")
    fun openGuestSignIn(
        requestCode: Int = 911,
        preselectedTab: SessionFragment.Companion.SessionTabs = SessionFragment.Companion.SessionTabs.AUTHENTICATED_SIGN_IN_TAB
    ) {
        val extras = bundleOf(
            "sessionType" to SessionFragment.Companion.SessionType.GUEST_SIGN_IN,
            "preselectedTab" to preselectedTab,
            "screenType" to screen.analyticsName,
            "requestCodeArg" to requestCode
        )
        startSessionForResult(requestCode, extras)
    }

    @Deprecated("Use launchRegisterForResult instead.")
    fun openRegisterFromScreen(
        requestCode: Int = 911,
        previousScreenName: String? = null
    ) {
        val extras = bundleOf(
            "sessionType" to SessionFragment.Companion.SessionType.REGULAR_AUTHENTICATED_SIGN_IN,
            "preselectedTab" to SessionFragment.Companion.SessionTabs.REGISTER_TAB,
            "screenType" to screen.analyticsName,
            "requestCodeArg" to requestCode,
            "previousScreenName" to previousScreenName
        )
        startSessionForResult(requestCode, extras)
    }

    /**
     * Builds the same extras as openRegisterFromScreen. Here the request code only travels as an
     * extra, because the launcher delivers the result without one.
     */
    fun launchRegisterForResult(
        resultLauncher: ActivityResultLauncher<Intent>,
        requestCode: Int = 911,
        previousScreenName: String? = null
    ) {
        val extras = bundleOf(
            "sessionType" to SessionFragment.Companion.SessionType.REGULAR_AUTHENTICATED_SIGN_IN,
            "preselectedTab" to SessionFragment.Companion.SessionTabs.REGISTER_TAB,
            "screenType" to screen.analyticsName,
            "requestCodeArg" to requestCode,
            "previousScreenName" to previousScreenName
        )
        launchSession(extras, resultLauncher)
    }

    @Deprecated("Use launchSignInFlowForResult instead.")
    fun openSignInFlow(requestCode: Int = 911, flowId: String? = null) {
        val extras = bundleOf(
            "sessionType" to SessionFragment.Companion.SessionType.REGULAR_AUTHENTICATED_SIGN_IN,
            "preselectedTab" to SessionFragment.Companion.SessionTabs.AUTHENTICATED_SIGN_IN_TAB,
            "screenType" to screen.analyticsName,
            "requestCodeArg" to requestCode,
            "flowIdArg" to flowId
        )
        startSessionForResult(requestCode, extras)
    }

    /**
     * flowId goes into the flowIdArg extra even when null, so the receiving screen sees the key
     * with a null value.
     */
    fun launchSignInFlowForResult(
        resultLauncher: ActivityResultLauncher<Intent>,
        requestCode: Int = 911,
        flowId: String? = null
    ) {
        val extras = bundleOf(
            "sessionType" to SessionFragment.Companion.SessionType.REGULAR_AUTHENTICATED_SIGN_IN,
            "preselectedTab" to SessionFragment.Companion.SessionTabs.AUTHENTICATED_SIGN_IN_TAB,
            "screenType" to screen.analyticsName,
            "requestCodeArg" to requestCode,
            "flowIdArg" to flowId
        )
        launchSession(extras, resultLauncher)
    }

    /**
     * analyticsName becomes the screenType extra. Each subclass only supplies a default name that
     * the caller can override.
     */
    sealed class SessionScreen(val analyticsName: String) {
        class DefaultScreen(analyticsName: String = "") : SessionScreen(analyticsName)
        class AccountScreen(analyticsName: String = "Account") : SessionScreen(analyticsName)
        class CustomerServiceScreen(analyticsName: String = "Customer Service") :
            SessionScreen(analyticsName)

        class BagScreen(analyticsName: String = "Bag") : SessionScreen(analyticsName)
        class WalletScreen(analyticsName: String = "Wallet") : SessionScreen(analyticsName)
    }

    companion object
}
