/*
 * Builds the NavDirections for moving from the location preference screen to a web view. The
 * single action keeps four string arguments, each defaulting to empty. It writes them into a fresh
 * Bundle on every read of arguments. It compares by value, so equal arguments give equal
 * directions.
 */
package com.valvirex.bronga.presentation.store.profile.preferences

import android.os.Bundle
import androidx.navigation.NavDirections

class LocationPreferenceFragmentDirections {

    private class ToWebViewAction(
        private val url: String = "",
        private val title: String = "",
        private val screen: String = "",
        private val videoName: String = "",
    ) : NavDirections {
        /**
         * Each value goes in under its own name as key, so an omitted argument still arrives as an
         * empty string rather than being absent.
         */
        override val arguments: Bundle get() = Bundle().apply {
            putString("url", this@ToWebViewAction.url)
            putString("title", this@ToWebViewAction.title)
            putString("screen", this@ToWebViewAction.screen)
            putString("videoName", this@ToWebViewAction.videoName)
        }

        // navigation action id
        override val actionId: Int get() = 2131362036

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (null == other || javaClass != other.javaClass) return false
            val that = other as ToWebViewAction
            if (url != that.url) return false
            if (title != that.title) return false
            if (screen != that.screen) return false
            if (videoName != that.videoName) return false
            return true
        }

        /**
         * With all four defaults every field hashes to 0, so the result is 0.
         */
        override fun hashCode(): Int {
            var result: Int = url.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + screen.hashCode()
            result = 31 * result + videoName.hashCode()
            return result
        }

        override fun toString(): String = "ActionLocationPreferenceDestToWebViewDest(url=" +
                url + ", " + "title=" + title + ", " + "screen=" + screen + ", " + "videoName=" +
                videoName + ")"
    }

    companion object {
        /**
         * Callers may pass any subset of the arguments by name.
         */
        fun toWebView(
            url: String = "",
            title: String = "",
            screen: String = "",
            videoName: String = "",
        ): NavDirections = ToWebViewAction(url, title, screen, videoName)
    }
}
