package icons

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.core.AppLocator
import com.valvirex.bronga.R
import validation.FieldType

/**
 * The end icon a form field shows once its text passes its check: a check mark for the fields the
 * user types, none for the picked ones (state) or when no application context is set.
 */
object IconResolver {
    fun resolve(fieldType: FieldType): Drawable? = when (fieldType) {
        FieldType.STATE -> null
        else -> runCatching { ContextCompat.getDrawable(AppLocator.applicationContext, R.drawable.ic_check) }.getOrNull()
    }
}

fun resolve(fieldType: FieldType): Drawable? = IconResolver.resolve(fieldType)
