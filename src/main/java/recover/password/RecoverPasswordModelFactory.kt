/*
 * Builds the RecoverPasswordModel for the sign-in password screen, choosing between a reset
 * variant and a forgotten-password variant. Each variant reads its title and description strings
 * through StringResources and passes the description through SpannableStringProvider.
 */
package recover.password

import android.content.Context
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.session.profile.signin.password.model.RecoverPasswordModel
import resources.StringResources
import spannable.SpannableStringProvider
import java.lang.ref.WeakReference

class RecoverPasswordModelFactory(context: Context, private val spannableStringProvider: SpannableStringProvider) {
    /**
     * The context is held through a WeakReference, so this factory does not keep it reachable.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * A true argument gives the reset title and description, and false gives the
     * forgotten-password ones.
     */
    fun createModel(mustResetPassword: Boolean): RecoverPasswordModel = if (mustResetPassword) buildResetModel() else buildRecoverModel()

    private fun buildRecoverModel(): RecoverPasswordModel =
        RecoverPasswordModel(
            title = StringResources.getString(contextRef, R.string.stfPageTitleForgottenLoginPassword),
            description = spannableStringProvider.getSpannableString(StringResources.getString(contextRef, R.string.stfEmailInputLabel4))
        )

    private fun buildResetModel(): RecoverPasswordModel =
        RecoverPasswordModel(
            title = StringResources.getString(contextRef, R.string.stfTitle22),
            description = spannableStringProvider.getSpannableString(StringResources.getString(contextRef, R.string.stfDescription23))
        )
}
