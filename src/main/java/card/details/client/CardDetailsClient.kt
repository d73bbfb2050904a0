package card.details.client

import card.details.gateway.CardDetailsApi
import card.details.mapper.CardDetailsMapper

/** The card issuer's provisioning calls and the mapping of their answers. */
class CardDetailsClient(val api: CardDetailsApi, val mapper: CardDetailsMapper)
