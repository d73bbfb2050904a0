/*
 * Lets the carousel activity be passed as a four-argument function value. Each invoke forwards the
 * line, error code, video URL and player state unchanged to the activity's
 * recordVideoPlayerException.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.bronga.libraries.videoplayer.ui.MediaPlayerWrapper

// Method reference: recordVideoPlayerException
internal class RecordVideoErrorReference(
private val activity: CarouselImageActivity
) : (Int, Int, String, MediaPlayerWrapper.State) -> Unit {
    fun recordPlayerException(line: Int, errorCode: Int, videoUrl: String, state: MediaPlayerWrapper.State) {
        activity.recordVideoPlayerException(line, errorCode, videoUrl, state)
    }

    override fun invoke(line: Int, errorCode: Int, videoUrl: String, state: MediaPlayerWrapper.State) {
        recordPlayerException(line, errorCode, videoUrl, state)
    }
}
