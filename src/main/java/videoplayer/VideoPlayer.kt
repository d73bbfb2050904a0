package videoplayer

/** A player of one product video. */
interface VideoPlayer
