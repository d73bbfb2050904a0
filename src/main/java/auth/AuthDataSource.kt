package auth

import barclays.session.BarclaysSessionPreferences
import barclays.storage.BarclaysTokenStorage
import storage.NetworkContextProvider

/** The card session (tokens of the card sign-in) in the card services' device store. */
class AuthDataSource(storage: NetworkContextProvider) : BarclaysSessionPreferences by BarclaysTokenStorage(storage.keyValueStore)
