package error.handler

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import com.valvirex.wallet.barclays.app.presentation.common.custom.DropDownMessageView
import com.valvirex.wallet.barclays.domain.card.payment.single.model.ResponseMeta
import com.valvirex.wallet.barclays.domain.utils.error.Error
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The wallet's error banner: the handler's error type is shown as its text in the activity's drop-down banner.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageControllerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun anOtpErrorOverTheBalanceShowsItsMessageInTheBanner() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val banner = DropDownMessageView(activity, Robolectric.buildAttributeSet().build()).apply { id = R.id.dropDownMessage }
        activity.setContentView(FrameLayout(activity).apply {
            addView(banner)
            addView(CoordinatorLayout(activity).apply { id = R.id.snackbarAnchor })
        })
        val handler = ErrorHandlerImpl()
        ErrorMessageController().initMessageHandlerController(activity, activity.supportFragmentManager,
            R.id.dropDownMessage, R.id.snackbarAnchor, handler, activity)

        handler.handleOtpError(Error.ServerError(ResponseMeta(code = "OTPY_ERR_9021")))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.error_exceed_current_balance), banner.findViewById<TextView>(R.id.textMessage).text.toString())
    }
}
