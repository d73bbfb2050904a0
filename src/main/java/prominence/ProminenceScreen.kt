/*
 * The screens whose banner displays the prominence analytics tells apart, each handled in its own
 * tracking branch.
 */
package prominence

enum class ProminenceScreen {
    HOME,
    SHOP,
    DIVISION,
    CATEGORY,
    PRODUCT,
    FAVORITE,
    SEARCH
}
