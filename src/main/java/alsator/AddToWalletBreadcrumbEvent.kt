/*
 * Packages an add-to-wallet result as a breadcrumb event, turning the code and the extras map into
 * string attributes.
 */
package alsator

import breadcrumbs.BreadcrumbEvent

class AddToWalletBreadcrumbEvent(
    result: String,
    code: Int,
    extras: Map<String, Any?>
) : BreadcrumbEvent(
    eventName = "Add To Google Wallet",
    attributesMap = mapOf(
        "Result" to result,
        "Code" to code.toString(),
        "Extras" to extras.toString()
    )
)
