package address

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.valvirex.bronga.R
import environment.EnvironmentManager
import places.standInPlacesClient
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/**
 * A Places client that is made on its first call (a form's first address search), not when the form
 * opens; Places is started with the app's maps key first if the app has not started it. With the Places setting
 * ([EnvironmentManager.PLACES_URL_PROPERTY]) it is the stand-in's client instead.
 */
fun lazyPlacesClient(context: Context): PlacesClient {
    System.getProperty(EnvironmentManager.PLACES_URL_PROPERTY)?.let { return standInPlacesClient(it) }
    val appContext = context.applicationContext
    val client by lazy {
        if (!Places.isInitialized()) Places.initializeWithNewPlacesApiEnabled(appContext, appContext.getString(R.string.google_maps_key))
        Places.createClient(appContext)
    }
    return Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, method, args ->
        try {
            method.invoke(client, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as PlacesClient
}
