package observation

import com.valvirex.wallet.authentication.framework.signin.postlogin.model.PostLoginBag

/** Told of the shopper's bag once post-login has run. */
fun interface PostLoginObserver {
    fun onPostLogin(postLoginBag: PostLoginBag)
}
