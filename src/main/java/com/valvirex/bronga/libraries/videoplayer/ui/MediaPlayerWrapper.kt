package com.valvirex.bronga.libraries.videoplayer.ui

/** The player states a video error is reported with. */
class MediaPlayerWrapper {
    enum class State { IDLE, PREPARING, PREPARED, COMPLETED, ERROR;

        companion object {
            fun of(state: VideoPlayerView.State): State = valueOf(state.name)
        }
    }
}
