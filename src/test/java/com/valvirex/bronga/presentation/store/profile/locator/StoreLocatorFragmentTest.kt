package com.valvirex.bronga.presentation.store.profile.locator

import app.HomeScreenWalk.Companion.setUpLocatorChain
import app.HomeScreenWalk.Companion.tearDownLocatorChain
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppStubServer
import app.core.HomeUseCaseProvider
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.room.BrongaDatabase
import com.valvirex.bronga.presentation.store.profile.preferences.StoreSearchLocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The store locator against the stand-in's store search: open physical stores near a point, and
// choosing one makes it the brand's preferred store, listed first under its header.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreLocatorFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: AppStubServer

    @Before
    fun setUp() {
        server = AppStubServer().start()
        setUpLocatorChain(app, server)
        // The app database is one per process: an earlier class's chosen store would still be stored.
        Thread { BrongaDatabase.getInstance(app).clearAllTables() }.apply { start(); join() }
    }

    @After
    fun tearDown() = tearDownLocatorChain(server)

    private fun rows(fragment: StoreLocatorFragment, ready: (List<TextView>) -> Boolean): List<TextView> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.store_locator_list)
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 4000)
            val shown = (0 until list.childCount).map { list.getChildAt(it) as TextView }
            if (shown.isNotEmpty() && ready(shown)) return shown
            Thread.sleep(20)
        }
        val shown = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text }
        val message = fragment.requireView().findViewById<TextView>(R.id.store_locator_message).text
        throw AssertionError("the store list never showed what was expected: $shown, message \"$message\"")
    }

    private fun show(): StoreLocatorFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val fragment = StoreLocatorFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun choosingAStoreMakesItThePreferredStore() {
        val fragment = show()
        fragment.search(StoreSearchLocation.Coordinates(45.52, -122.68))

        // Riverside and Pearl District are open; Old Town (closed) and Chicago's store (too far) are not listed.
        val found = rows(fragment) { it.size == 2 }
        assertFalse(found.any { it.text.startsWith("Old Town") })

        found.first { it.text.startsWith("Pearl District") }.performClick()
        val chosen = rows(fragment) { it.first().text == app.getString(R.string.lbl_selected_store) }
        assertEquals("Pearl District", chosen[1].text.lines().first())
        val brand = AppConfig.getInstance().getBrandCode()
        assertEquals(103, runBlocking { HomeUseCaseProvider.getStoreSelectionUseCase.getSelectedStore(brand) }?.id)
    }

    @Test
    fun aZipSearchListsTheOpenStoresNearItWithTheirStreets() {
        val fragment = show()
        val message = fragment.requireView().findViewById<TextView>(R.id.store_locator_message)
        // No location here: the locator asks for it until the shopper searches by place.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(app.getString(R.string.store_locator_no_location), message.text.toString())
        val field = fragment.requireView().findViewById<EditText>(R.id.store_locator_search)
        field.setText("97209")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // Pearl District has that zip; Riverside is near it; Old Town is closed and Chicago's store too far.
        val found = rows(fragment) { it.size == 2 }
        assertEquals(listOf("Pearl District", "Riverside"), found.map { it.text.lines().first() })
        assertTrue(found[0].text.toString(), "1120 NW Couch St" in found[0].text)
        assertEquals("Stores near 97209", message.text.toString())

        // A city is searched the same way; a place no store is near finds none.
        field.setText("chicago")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("Lakeshore", rows(fragment) { it.size == 1 }.single().text.lines().first())
        field.setText("10001")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        var waits = 0
        while (message.text != app.getString(R.string.store_locator_no_stores) && waits++ < 100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(app.getString(R.string.store_locator_no_stores), message.text.toString())
    }
}
