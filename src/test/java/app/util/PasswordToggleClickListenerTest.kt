/*
 * Clicks PasswordToggleClickListener twice on a password field that holds secret, with the cursor
 * at 3. The first click removes the password transformation, sets the button label to the hide
 * text and keeps the selection end at 3. The second click restores the
 * PasswordTransformationMethod instance and sets the show text. The listener keeps its state
 * between clicks, so the two clicks must happen in this order.
 */
package app.util

import android.app.Application
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class PasswordToggleClickListenerTest {

    @Test
    fun `toggle shows then hides the password, keeps the cursor and relabels the button`() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val field = EditText(context).apply {
            transformationMethod = PasswordTransformationMethod.getInstance()
            setText("secret")
            setSelection(3)
        }
        val button = Button(context)
        val toggle = PasswordToggleClickListener(field)

        toggle.onClick(button)
        assertNull(field.transformationMethod)
        assertEquals(context.getString(R.string.password_toggle_hide), button.text.toString())
        assertEquals(3, field.selectionEnd)

        toggle.onClick(button)
        // getInstance returns one shared instance, so this equality shows the same method object
        // was put back.
        assertEquals(PasswordTransformationMethod.getInstance(), field.transformationMethod)
        assertEquals(context.getString(R.string.password_toggle_show), button.text.toString())
    }
}
