package email

/** The customer-service email address of the app's brand. */
interface EmailDataSource {
    fun getEmail(): String
}
