package com.valvirex.wallet.barclays.framework.locator

/** The card services' device-side pieces (their session store) and the factory of what card screens use. */
interface GetBarclaysServiceLocator {
    fun getKeyValueStoreProvider(): KeyValueStoreProvider = KeyValueStoreProvider()

    fun getServiceFactory(): ServiceFactory
}
