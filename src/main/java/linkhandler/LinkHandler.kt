package linkhandler

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import links.WebViewNavigator

/**
 * Opens web links in the in-app web view while an activity that did not opt out is in front,
 * adding the personalization key as a query parameter. Activities in optOutActivities keep
 * handling their own links.
 */
class LinkHandler(
    val app: Application,
    private val personalizationKey: String?,
    private val optOutActivities: Set<Class<*>>,
    private val webNavigation: WebViewNavigator,
) : Application.ActivityLifecycleCallbacks {

    private var resumed: Class<*>? = null

    fun handle(url: String, title: String = ""): Boolean {
        val current = resumed ?: return false
        if (current in optOutActivities) return false
        val uri = Uri.parse(url)
        if (uri.scheme != "http" && uri.scheme != "https") return false
        val target = if (personalizationKey.isNullOrEmpty() || uri.getQueryParameter(KEY_PARAM) != null) url
        else uri.buildUpon().appendQueryParameter(KEY_PARAM, personalizationKey).build().toString()
        webNavigation.openWebView(target, title)
        return true
    }

    override fun onActivityResumed(activity: Activity) { resumed = activity.javaClass }
    override fun onActivityPaused(activity: Activity) { if (resumed == activity.javaClass) resumed = null }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        const val KEY_PARAM = "pk"
    }
}
