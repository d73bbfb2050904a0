/*
 * Supplies the hint text for each address form field. Each property is read on demand: it uses the
 * matching value from the optional FormAddressFieldHints when that value is non-null and not
 * blank, and otherwise looks up a default string resource through the held context.
 */
package app.address.form

import android.content.Context
import app.resources.getString
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import java.lang.ref.WeakReference

class FormAddressHints(
    context: Context,
    private val hints: FormAddressFieldHints? = null
) {
    /**
     * Holds the context weakly, so this object does not keep it alive; every fallback lookup goes
     * through this reference.
     */
    private val contextRef = WeakReference(context)

    /**
     * A blank supplied hint counts as missing. For example, a firstName of "  " fails isNotBlank,
     * so the resource hint is used instead.
     */
    val firstName
        get() = hints?.firstName?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_first_name_hint)

    val lastName
        get() = hints?.lastName?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_last_name_hint)

    val addressLine1
        get() = hints?.addressLine1?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_address_line_1_hint)

    val addressLine2
        get() = hints?.addressLine2?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_address_line_2_hint)

    val city
        get() = hints?.city?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_city_hint)

    val state
        get() = hints?.state?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_state_hint)

    val zipCode
        get() = hints?.zipCode?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_zip_code_hint)

    val dayPhone
        get() = hints?.dayPhone?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_day_phone_hint)

    /**
     * Follows the same rule as the other fields, with its own default resource.
     */
    val email
        get() = hints?.email?.takeIf { it.isNotBlank() }
            ?: getString(contextRef, R.string.field_email_hint)
}
