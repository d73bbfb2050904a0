/*
 * Top-level wrappers that pass straight to the app's util formatters, which are renamed on import
 * so they don't clash with these names.
 */
package currency

import app.util.formatCurrency as formatDouble
import app.util.formatCurrencyString as utilFormatCurrencyString

fun formatCurrency(amount: Double): String = amount.formatDouble()

fun formatCurrencyString(amount: String): String = amount.utilFormatCurrencyString()
