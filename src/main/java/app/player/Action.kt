package app.player

/** One step run by ActionQueue's worker: prepare and finish run under the queue's lock, execute outside it. */
interface Action {
    fun prepare()
    fun execute()
    fun finish()
}
