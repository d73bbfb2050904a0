package app.home.shell

import androidx.lifecycle.MutableLiveData

/**
 * Singleton class to manage the force update state across the application.
 * This class maintains the force update message and LiveData for observing updates.
 */
class ForceUpdateState private constructor() {
    companion object {
        /**
         * State lives in the companion, so it is shared process-wide. The message starts as "",
         * not null.
         */
        private var message: String? = ""
        private val forceUpdateLiveData = MutableLiveData<Boolean>()
        private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        fun getMessage(): String? = message
        /**
         * The mutable LiveData itself is returned so callers can post to it directly.
         */
        fun getForceUpdateLiveData(): MutableLiveData<Boolean> = forceUpdateLiveData
        fun setMessage(message: String?) {
            this.message = message
        }

        private fun createInstance() = ForceUpdateState()
    }
}
