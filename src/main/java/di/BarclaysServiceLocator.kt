package di

import com.valvirex.wallet.barclays.framework.locator.GetBarclaysServiceLocator
import com.valvirex.wallet.barclays.framework.locator.ServiceFactory

/** Gives the card services their repository of API clients and their device-side pieces. */
interface BarclaysServiceLocator : GetBarclaysServiceLocator {
    fun getRepository(): BarclaysRepository

    override fun getServiceFactory(): ServiceFactory = ServiceFactory(getRepository())
}
