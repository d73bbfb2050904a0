/*
 * Each test builds a themed AppCompatActivity through Robolectric and, where the test needs them,
 * puts views carrying the ids the controller is given into its content. It then wires an
 * ErrorHandlerImpl in through initMessageHandlerController, drives the handler, and reads the
 * resulting views or counters. The theme is applied to the activity before setup() runs its
 * creation. View checks come only after the main looper has been drained or advanced.
 */
package error.handler

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.snackbar.Snackbar
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.common.custom.DropDownMessageView
import com.valvirex.wallet.barclays.domain.card.payment.single.model.ResponseMeta
import com.valvirex.wallet.barclays.domain.utils.error.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The wallet's error banner: the handler's error type is shown as its text in the activity's drop-down banner, its
// messages as a snackbar, and an error-aware fragment's stored retry runs once loading has finished.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageControllerTest {
    /**
     * Used to resolve the expected banner string from resources.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anOtpErrorOverTheBalanceShowsItsMessageInTheBanner() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        // Gives the banner the dropDownMessage id, which is the id handed to the controller. It is
        // built from an empty attribute set.
        val banner = DropDownMessageView(activity, Robolectric.buildAttributeSet().build()).apply { id = R.id.dropDownMessage }
        activity.setContentView(FrameLayout(activity).apply {
            addView(banner)
            // A CoordinatorLayout with the snackbarAnchor id, the other id handed to the
            // controller.
            addView(CoordinatorLayout(activity).apply { id = R.id.snackbarAnchor })
        })
        val handler = ErrorHandlerImpl()
        ErrorMessageController().initMessageHandlerController(activity, activity.supportFragmentManager,
            R.id.dropDownMessage, R.id.snackbarAnchor, handler, activity)

        // The balance OTP code maps to EXCEED_CURRENT_BALANCE, which the banner shows as
        // error_exceed_current_balance in its textMessage view.
        handler.handleOtpError(Error.ServerError(ResponseMeta(code = "OTPY_ERR_9021")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.error_exceed_current_balance), banner.findViewById<TextView>(R.id.textMessage).text.toString())
    }

    @Test
    fun aMessageShowsItsSnackbarInsideTheAnchorLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val anchor = CoordinatorLayout(activity).apply { id = R.id.snackbarAnchor }
        activity.setContentView(FrameLayout(activity).apply { addView(anchor) })
        val handler = ErrorHandlerImpl()
        ErrorMessageController().initMessageHandlerController(activity, activity.supportFragmentManager,
            R.id.dropDownMessage, R.id.snackbarAnchor, handler, activity)
        // Advances the looper clock 100 ms so work queued during wiring runs before any message is
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        handler.showMessage("Payment scheduled")
        // Gives the snackbar 500 ms of looper time to be added and laid out before its bounds are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // single throws on zero or several matches, so exactly one SnackbarLayout must be a direct
        // child of the anchor.
        val bar = (0 until anchor.childCount).map(anchor::getChildAt).single { it is Snackbar.SnackbarLayout }
        assertEquals("Payment scheduled", bar.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // The bar must be laid out with a positive height and lie wholly inside the anchor's
        // bounds. The message carries the numbers if this fails.
        assertTrue("snackbar at ${bar.top}..${bar.bottom} of ${anchor.height}", bar.top >= 0 && bar.bottom <= anchor.height && bar.height > 0)
    }

    @Test
    fun aStoredRetryRunsWhenLoadingFinishesNotWhenItStarts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val handler = ErrorHandlerImpl()
        ErrorMessageController().initMessageHandlerController(activity, activity.supportFragmentManager,
            R.id.dropDownMessage, R.id.snackbarAnchor, handler, activity)
        val fragment = RetryingFragment()
        // commitNow attaches the fragment at once, so its view and viewLifecycleOwner exist on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        val store = ErrorTriggerStore()
        fragment.presenter.observe(listOf(store), fragment.viewLifecycleOwner)
        var retries = 0

        // An Error.Unknown with no throwable, whose stored retry counts up by one.
        store.postError(Error.Unknown()) { retries++ }
        // No looper drain happens between these lines, so setting loading reaches the retry
        // synchronously. true leaves the count at 0 and false brings it to 1.
        handler.loading.value = true
        assertEquals(0, retries)
        handler.loading.value = false
        assertEquals(1, retries)
    }

    /**
     * Implements ErrorAwareFragment by delegating to its presenter, so calls made on the fragment
     * through that interface land on the presenter.
     */
    class RetryingFragment(val presenter: ErrorTriggerPresenter = ErrorTriggerPresenter()) : Fragment(), ErrorAwareFragment by presenter {
        /**
         * Returns a bare FrameLayout so the fragment has a view and therefore a view lifecycle.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FrameLayout(inflater.context)
    }
}
