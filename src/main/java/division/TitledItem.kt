/*
 * Lets an implementing type expose a nullable string title.
 */
package division

interface TitledItem {
    val title: String?
}
