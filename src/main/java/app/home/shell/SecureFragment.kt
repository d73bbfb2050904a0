package app.home.shell

/**
 * Marks a screen whose content must not be captured: while it is shown the window is flagged
 * secure unless screen capture is allowed (ScreenCaptureLifecycleCallbacks).
 */
interface SecureFragment
