/*
 * Lists three playback phases: start, pause and release.
 */
package app.home.featured

enum class PlaybackPhase {
    START,
    PAUSE,
    RELEASE,
}
