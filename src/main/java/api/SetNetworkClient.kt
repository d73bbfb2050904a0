package api

import network.NetworkClient

/** Takes the API client the card services make their calls with. */
interface SetNetworkClient {
    fun setNetworkClient(client: NetworkClient)
}
