/*
 * A closed set of nine animation options, each a singleton object. Because the interface is
 * sealed, a when over it can be exhaustive without an else branch.
 */
package layout.model

sealed interface ItemAnimation {
    object ItemAnimationA : ItemAnimation
    object ItemAnimationB : ItemAnimation
    object ItemAnimationC : ItemAnimation
    object ItemAnimationD : ItemAnimation
    object ItemAnimationE : ItemAnimation
    object ItemAnimationF : ItemAnimation
    object ItemAnimationG : ItemAnimation
    object ItemAnimationH : ItemAnimation
    object ItemAnimationI : ItemAnimation
}
