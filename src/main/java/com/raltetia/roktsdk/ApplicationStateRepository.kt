package com.raltetia.roktsdk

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

    fun addListener(viewName: String, listener: RoktEventListener) {
        roktEventListenerMap[viewName] = listener
    }

    fun notify(viewName: String, event: RoktEvent) {
        roktEventListenerMap[viewName]?.onEvent(event)
    }
}
