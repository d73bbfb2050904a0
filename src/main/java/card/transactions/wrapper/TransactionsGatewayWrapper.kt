package card.transactions.wrapper

import card.datasource.CardDataSourceAdapter
import card.provision.ProvisionClientAdapter

/** What re-reading the customer's cards needs: the card list source and the card session. */
class TransactionsGatewayWrapper(
    val cardDataSource: CardDataSourceAdapter,
    val provisionClient: ProvisionClientAdapter,
)
