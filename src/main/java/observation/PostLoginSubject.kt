package observation

/** Keeps the observers told of post-login bags. */
interface PostLoginSubject {
    fun addObserver(observer: PostLoginObserver)

    fun removeObserver(observer: PostLoginObserver)
}
