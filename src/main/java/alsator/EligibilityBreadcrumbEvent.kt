/*
 * Sends a card-provisioning breadcrumb's attributes under the wallet eligibility event name,
 * reusing them as they stand.
 */
package alsator

import breadcrumbs.BreadcrumbEvent
import com.valvirex.wallet.barclays.domain.newrelic.events.impl.CardProvisioningBreadcrumbEvent

class EligibilityBreadcrumbEvent(
    cardProvisioningBreadcrumbEvent: CardProvisioningBreadcrumbEvent
) : BreadcrumbEvent("Wallet Eligibility", cardProvisioningBreadcrumbEvent.attributes)
