/*
 * Serves as both SetNetworkClient and BarclaysServiceLocator over the NetworkComponent singleton,
 * which is fetched on first use. setNetworkClient forwards the client to the same repository that
 * getRepository returns.
 */
package barclays.cards

import di.BarclaysRepository
import di.BarclaysServiceLocator
import network.NetworkClient
import network.NetworkComponent
import api.SetNetworkClient

class BarclaysNetworkProvider : SetNetworkClient, BarclaysServiceLocator {

    private val lazyNetwork: NetworkComponent by lazy { createNetworkComponent() }

    private val networkComponent: NetworkComponent
        get() = lazyNetwork

    private fun createNetworkComponent(): NetworkComponent = NetworkComponent.getInstance()

    override fun getRepository(): BarclaysRepository = networkComponent.getRepository()

    override fun setNetworkClient(client: NetworkClient) {
        networkComponent.getRepository().setNetworkClient(client)
    }
}
