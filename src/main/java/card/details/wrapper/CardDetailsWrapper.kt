package card.details.wrapper

import card.details.client.CardDetailsClient

/** The provisioning client a card details gateway is built on. */
class CardDetailsWrapper(val client: CardDetailsClient)
