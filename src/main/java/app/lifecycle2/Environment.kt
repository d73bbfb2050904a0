/*
 * Lists the deployment environments, each paired with a lowercase name string.
 */
package app.lifecycle2

enum class Environment(
    val environmentName: String
) {
    DEV("dev"),
    QA("qa"),
    PROD("prod")
}
