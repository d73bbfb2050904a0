package app.home.shell

/** Marks a screen whose errors go through its own error delegate. */
interface ErrorHandlerDelegate
