package videomanager

/** Hands out the players of the product videos shown on a screen. */
interface VideoPlayerManager<T>
