/*
 * Contract for items that expose a read-only title and subtitle.
 */
package labels

interface LabeledItem {
    val title: String
    val subtitle: String
}
