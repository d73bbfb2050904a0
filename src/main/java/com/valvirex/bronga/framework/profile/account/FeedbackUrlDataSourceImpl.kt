/*
 * Builds the address of a brand-specific feedback web form, picking the form id from the injected
 * brand and always adding region, website id and app version parameters. The analytics session id
 * is read once, when the object is constructed, so later getUrl calls reuse that value even if a
 * session begins afterwards. When an id is present it is added as one more parameter and the whole
 * address is then URL-decoded.
 */
package com.valvirex.bronga.framework.profile.account

import feedback.FeedbackUrlDataSource
import android.net.Uri
import com.fullstory.FS
import java.net.URLDecoder
import brand2.Brand

class FeedbackUrlDataSourceImpl(
    val currentBrand: Brand,
) : FeedbackUrlDataSource {

    private val fsSessionID: String? = FS.getCurrentSession()

    override fun getUrl(): String {
        // The when has no else branch, so every Brand value must map to a form id, and a new brand
        // will not compile until it is given one here.
        val formId = when (currentBrand) {
            Brand.OldNavy -> "29717"
            Brand.GAP -> "29753"
            Brand.BananaRepublic -> "29752"
            Brand.Athleta -> "29751"
        }

        val uri = Uri.Builder()

        // A null session id and an empty one both take the second branch, which leaves the session
        // parameter out entirely.
        return if (!fsSessionID.isNullOrEmpty()) {
            val url = uri.scheme(SCHEME).authority("nebula-cdn.kampyle.com").path("/direct/form.html")
                .appendQueryParameter(KEY_REGION, "prodUsOregon")
                .appendQueryParameter(KEY_WEBSITE_ID, "<MEDALLIA_WEBSITE_ID>")
                .appendQueryParameter(KEY_FORM_ID, formId)
                .appendQueryParameter(FULL_STORY_ID, fsSessionID) // session is not null here. handled in if null check
                .appendQueryParameter(APP_VERSION, currentBrand.appVersion())
                .build()
                .toString()
            // Decoding turns the percent-escapes added by Uri.Builder back into raw characters, so
            // a value built as %3A comes back as ':'. The no-session branch returns the
            // still-encoded form.
            URLDecoder.decode(url, "UTF-8").toString()
        } else {
            uri.scheme(SCHEME).authority("nebula-cdn.kampyle.com").path("/direct/form.html")
                .appendQueryParameter(KEY_REGION, "prodUsOregon")
                .appendQueryParameter(KEY_WEBSITE_ID, "<MEDALLIA_WEBSITE_ID>")
                .appendQueryParameter(KEY_FORM_ID, formId)
                .appendQueryParameter(APP_VERSION, currentBrand.appVersion())
                .build()
                .toString()
        }
    }

    companion object {
        private const val APP_VERSION = "appVersion"
        private const val SCHEME = "https"
        private const val KEY_REGION = "region"
        private const val KEY_WEBSITE_ID = "websiteId"
        private const val KEY_FORM_ID = "formId"
        private const val FULL_STORY_ID = "fullstoryID"
    }
}
