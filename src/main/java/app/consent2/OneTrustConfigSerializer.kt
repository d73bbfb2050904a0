/*
 * Builds the UX-parameter JSON for the consent SDK. toJson2 assembles a nested tree: OneTrustFont
 * wraps OtUIConfig, which wraps OtPreferenceCenterTheme. That theme holds an OtSummary (title and
 * description styles), a purposes-title style, an always-active-status style and OtButtons with
 * one confirm-choice style, and the whole tree is serialized with Gson. Every style gets a
 * typeface key from OtConfigParams, a fixed font size and a text color read from a string resource
 * through a weakly held Context. Each toJson2 call rebuilds the tree, so the colors are read again
 * each time.
 */
package app.consent2

import android.content.Context
import com.valvirex.bronga.R
import consent2.OtPreferenceCenterTheme
import consent2.OtPurposesAlwaysActiveStatus
import consent2.OtPurposesTitle
import consent2.OtSummary
import consent2.OtTitle
import consent2.OtUIConfig
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.ref.WeakReference

@Instrumented
internal class OneTrustConfigSerializer(
    context: Context,
    private val otConfigParams: OtConfigParams
) {

    /**
     * Held weakly so the serializer does not keep the Context alive; once it is collected, every
     * color resolves to an empty string.
     */
    private var contextRef = WeakReference(context)

    /**
     * Returns the resource string for id, or an empty string when the context is null; a missing
     * id still throws Resources.NotFoundException.
     */
    private fun resolveString(context: Context?, id: Int): String {
        return context?.resources?.getString(id) ?: ""
    }

    private fun createFontConfig(): OneTrustFont {
        return OneTrustFont(
            createUiConfig()
        )
    }

    private fun createButtons(): OtButtons {
        return OtButtons(
            createConfirmChoice()
        )
    }

    private fun createLayoutConfig(): OtPreferenceCenterTheme {
        return OtPreferenceCenterTheme(
            createTextSection(),
            createTitleStyle(),
            createLinkStyle(),
            createButtons()
        )
    }

    private fun createTextSection(): OtSummary {
        return OtSummary(
            createHeaderStyle(),
            createDescription()
        )
    }

    private fun createUiConfig(): OtUIConfig {
        return OtUIConfig(
            createLayoutConfig(),
        )
    }

    /**
     * Only the description color comes from OtConfigParams; the other styles use fixed color
     * resources.
     */
    private fun createDescription(): OtDescription {
        return OtDescription(
            otConfigParams.typeFaceKey,
            14,
            textColor = resolveString(contextRef.get(), otConfigParams.descriptionTextColorByBrand)
        )
    }

    private fun createHeaderStyle(): OtTitle {
        return OtTitle(
            otConfigParams.titleTypeFaceKey,
            18,
            textColor = resolveString(contextRef.get(), R.string.ot_primary_text_color)
        )
    }

    private fun createTitleStyle(): OtPurposesTitle {
        return OtPurposesTitle(
            otConfigParams.typeFaceKey,
            16,
            textColor = resolveString(contextRef.get(), R.string.ot_primary_text_color)
        )
    }

    private fun createLinkStyle(): OtPurposesAlwaysActiveStatus {
        return OtPurposesAlwaysActiveStatus(
            otConfigParams.typeFaceKey,
            14,
            textColor = resolveString(contextRef.get(), R.string.ot_primary_text_color)
        )
    }

    private fun createConfirmChoice(): OtConfirmMyChoice {
        return OtConfirmMyChoice(
            otConfigParams.typeFaceKey,
            16,
            textColor = resolveString(contextRef.get(), R.string.ot_button_text_color)
        )
    }

    /**
     * The Gson call goes through GsonInstrumentation so New Relic instrumentation wraps it; the
     * root JSON key is the property name UIConfig.
     */
    fun toJson2(): String {
        return GsonInstrumentation.toJson(Gson(), createFontConfig())
    }
}
