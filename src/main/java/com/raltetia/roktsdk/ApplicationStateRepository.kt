package com.raltetia.roktsdk

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * The state of every execute call of the app's run, by execute id, and the listeners of
 * each view's events.
 */
class ApplicationStateRepository @Inject constructor(
    private val roktEventListenerMap: MutableMap<String, RoktEventListener>,
) {
    private val bags = LinkedHashMap<String, ExecuteStateBag>()

    @Synchronized
    fun addExecuteStateBag(bag: ExecuteStateBag) {
        bags[bag.executeId] = bag
    }

    @Synchronized
    fun getExecuteStateBag(executeId: String): ExecuteStateBag? = bags[executeId]

    @Synchronized
    fun removeExecuteStateBag(executeId: String) {
        bags.remove(executeId)
    }

    /** Starts an execute's state for a screen the partner composes itself. */
    fun addExecuteStateBag(
        executeId: String,
        viewName: String,
        attributes: Map<String, String>?,
        roktCallback: WeakReference<Rokt.RoktCallback>,
        roktEventCallback: Rokt.RoktEventCallback?,
    ) {
        addExecuteStateBag(ExecuteStateBag(executeId, viewName, roktCallback.get(), roktEventCallback))
    }

    /** The latest execute of the view, which a screen opened without an execute id belongs to. */
    @Synchronized
    fun getTempExecuteLifecycle(timeStampedViewName: String): ExecuteStateBag? =
        bags.values.lastOrNull { it.viewName == timeStampedViewName }

    fun addEventListener(key: String, listener: RoktEventListener) {
        roktEventListenerMap[key] = listener
    }

    fun addListener(viewName: String, listener: RoktEventListener) {
        roktEventListenerMap[viewName] = listener
    }

    fun notify(viewName: String, event: RoktEvent) {
        roktEventListenerMap[viewName]?.onEvent(event)
    }
}
