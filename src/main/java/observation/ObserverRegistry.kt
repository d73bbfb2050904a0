package observation

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag
import java.util.concurrent.CopyOnWriteArraySet

/** The registered post-login observers; each is told once per bag, in registration order. */
class ObserverRegistry {
    private val observers = CopyOnWriteArraySet<PostLoginObserver>()

    fun add(observer: PostLoginObserver) {
        observers.add(observer)
    }

    fun remove(observer: PostLoginObserver) {
        observers.remove(observer)
    }

    fun notifyObservers(postLoginBag: PostLoginBag) {
        observers.forEach { it.onPostLogin(postLoginBag) }
    }
}
