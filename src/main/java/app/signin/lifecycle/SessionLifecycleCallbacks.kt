/*
 * Refreshes the wallet whenever an activity starts, but only if a non-empty access token is stored
 * and the user is signed in. Each refresh runs as a coroutine on the main dispatcher. Its Job is
 * stored under the activity's key in onActivityStarted, then cancelled and removed in
 * onActivityStopped, so stopping an activity cancels any refresh it started.
 */
package app.signin.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import signin.SignedInStatusUseCase
import token.LocalAccessTokenRepository
import wallet.WalletUseCase

class SessionLifecycleCallbacks(
    private val walletUseCase: WalletUseCase,
    private val localAccessTokenRepository: LocalAccessTokenRepository,
    private val signedInStatusUseCase: SignedInStatusUseCase
) : Application.ActivityLifecycleCallbacks {

    /**
     * Keyed per activity instance, so instances of the same class keep separate entries.
     */
    private val activityJobs: HashMap<String, Job> = hashMapOf()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Refresh the wallet when a token is stored and the user is signed in
        activityJobs[activityKey(activity)] = CoroutineScope(Dispatchers.Main).launch {
            // A null or empty token ends the job without calling isSignedIn or refreshWallet.
            val hasToken = !localAccessTokenRepository.getAccessToken().isNullOrEmpty()
            if (hasToken) {
                if (signedInStatusUseCase.isSignedIn()) {
                    walletUseCase.refreshWallet()
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        cancelActivityJob(activityKey(activity))
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * The identity hash keeps two live instances of one class apart, and the same instance yields
     * the same key again in onActivityStopped.
     */
    private fun activityKey(activity: Activity): String =
        activity.javaClass.name + "@" + System.identityHashCode(activity)

    private fun cancelActivityJob(activityClassName: String) {
        // Only a still-active job is cancelled, but the entry is removed either way, so finished
        // jobs do not pile up in the map.
        activityJobs[activityClassName]?.apply {
            if (isActive) {
                cancel()
            }
        }

        activityJobs.remove(activityClassName)
    }
}
