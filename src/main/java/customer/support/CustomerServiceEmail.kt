/*
 * Holds the subject, email address and body text for a customer service message.
 */
package customer.support

data class CustomerServiceEmail(
    val subject: String,
    val email: String,
    val body: String
)
