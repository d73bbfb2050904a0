package com.valvirex.bronga.presentation.store.profile.locator

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.AppLocator
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Without a location the locator asks for one; once location is on, tapping its message looks the
// location up again (GetLastLocationRef -> getLastLocation) and lists the stores around it, without an earlier search's heading.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreLocatorLocationRetryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        object : AppLocator() {}.clear() // the locator keeps the app container (base URL) of an earlier class
        setUpLocatorChain(app, server)
        // The app database is one per process: an earlier class's chosen store would still be stored.
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun tappingTheMessageSearchesAroundTheLocationFoundNow() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = StoreLocatorFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val message = fragment.requireView().findViewById<TextView>(R.id.store_locator_message)
        waitFor { message.text.isNotEmpty() }
        assertEquals(app.getString(R.string.store_locator_no_location), message.text.toString())
        // A city searched first: its heading is not left over the stores found around the location.
        fragment.requireView().findViewById<EditText>(R.id.store_locator_search).apply { setText("Chicago") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { message.text.toString() == "Stores near Chicago" }
        assertEquals("Stores near Chicago", message.text.toString())

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.52
            longitude = -122.68
            time = System.currentTimeMillis()
        })
        message.performClick()

        // Riverside and Pearl District are the open stores near that point.
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.store_locator_list)
        var names = emptyList<String>()
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            names = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.lines().first() }.sorted()
            names.size == 2
        }
        assertEquals(2, names.size)
        assertEquals(listOf(true, true), listOf(names.any { it.startsWith("Pearl District") }, names.any { it.startsWith("Riverside") }))
        assertEquals("", message.text.toString())
    }
}
