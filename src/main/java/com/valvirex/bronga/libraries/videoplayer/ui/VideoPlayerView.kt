package com.valvirex.bronga.libraries.videoplayer.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

/**
 * A product video on the platform's VideoView. The listener hears when the video is ready, its size,
 * buffering (start and progress), its end, and errors with the url and the state the player was in.
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoView(context, attrs) {

    enum class State { IDLE, PREPARING, PREPARED, COMPLETED, ERROR }

    interface Listener {
        fun onVideoReady()
        fun onVideoSizeChanged(width: Int, height: Int)
        fun onVideoCompleted()
        fun onBufferingStarted()
        fun onError(what: Int, extra: Int, videoUrl: String, state: State)
        fun onBufferingUpdate(percent: Int)
    }

    var state: State = State.IDLE
        private set
    private var videoUrl: String = ""

    fun setPlayerListener(listener: Listener) {
        setOnPreparedListener { player ->
            state = State.PREPARED
            player.setOnVideoSizeChangedListener { _, width, height -> listener.onVideoSizeChanged(width, height) }
            player.setOnBufferingUpdateListener { _, percent -> listener.onBufferingUpdate(percent) }
            listener.onVideoReady()
        }
        setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> listener.onBufferingStarted()
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> listener.onVideoReady()
            }
            false
        }
        setOnCompletionListener {
            state = State.COMPLETED
            listener.onVideoCompleted()
        }
        setOnErrorListener { _, what, extra ->
            val failedIn = state
            state = State.ERROR
            listener.onError(what, extra, videoUrl, failedIn)
            true
        }
    }

    /** Starts loading [url]; the listener hears when it can play. */
    fun setVideoUrl(url: String) {
        videoUrl = url
        state = State.PREPARING
        setVideoURI(Uri.parse(url))
    }
}
