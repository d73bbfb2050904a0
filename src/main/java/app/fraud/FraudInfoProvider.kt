/*
 * Contract for setting up fraud tooling and fetching an optional blackbox string.
 */
package app.fraud

interface FraudInfoProvider {
    fun init()
    fun getBlackbox2(): String?
}
