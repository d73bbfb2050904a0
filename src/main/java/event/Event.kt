package event

/** A value delivered once: the first reader takes it, later readers see null. */
open class Event<out T>(private val content: T) {
    var hasBeenHandled: Boolean = false
        private set

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }

    fun peekContent(): T = content
}
