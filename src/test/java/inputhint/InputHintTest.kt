/*
 * Checks how the resting hint and the field text take their case from an Outcome. Success
 * upper-cases and Failure leaves text as written. hintFor is checked as a plain function, then
 * applyTextCase and refreshHintText are checked on an EditText inside a real TextInputLayout.
 */
package inputhint

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import outcome.Outcome

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class InputHintTest {

    @Test
    fun `resting hint takes the case, a focused or filled field shows it as written`() {
        // Only a resting field, unfocused and empty, with Success gets the upper-cased hint.
        // Focus, text or Failure each give it as written.
        assertEquals("EMAIL", hintFor("Email", focused = false, hasText = false, hintCase = Outcome.Success))
        assertEquals("Email", hintFor("Email", focused = true, hasText = false, hintCase = Outcome.Success))
        assertEquals("Email", hintFor("Email", focused = false, hasText = true, hintCase = Outcome.Success))
        assertEquals("Email", hintFor("Email", focused = false, hasText = false, hintCase = Outcome.Failure))
    }

    @Test
    fun `text case upper-cases the field and its layout hint, keeping the cursor`() {
        // TextInputLayout needs a Material-compatible theme, hence the AppTheme wrapper.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val layout = TextInputLayout(context)
        val field = EditText(context)
        // Placing the field inside the layout lets refreshHintText reach the layout's hint.
        layout.addView(field)
        layout.hint = "Name"
        field.setText("ann")
        field.setSelection(2)
        // "ann" becomes "ANN" and the cursor stays at 2.
        field.applyTextCase(Outcome.Success)
        assertEquals("ANN", field.text.toString())
        assertEquals(2, field.selectionEnd)
        field.setText("")
        // An empty field gets "NAME". Once it has text, refreshing gives back "Name" as written.
        field.refreshHintText(Outcome.Success)
        assertEquals("NAME", layout.hint.toString())
        field.setText("x")
        field.refreshHintText(Outcome.Success)
        assertEquals("Name", layout.hint.toString())
    }
}
