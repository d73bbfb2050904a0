package viewmodels

/**
 * Keeps the objects of one app area for as long as the area is in use: each type is built on its
 * first request and handed out again until [clear] drops them all.
 */
open class ComponentHolder {
    private val instances = mutableMapOf<Class<*>, Any>()

    @Synchronized
    fun <T : Any> getOrCreate(type: Class<T>, create: () -> T): T =
        type.cast(instances.getOrPut(type) { create() })

    @Synchronized
    open fun clear() {
        instances.clear()
    }
}
