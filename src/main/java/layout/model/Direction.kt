/*
 * Start, Center and End are singletons under an unsealed interface.
 */
package layout.model

interface Direction {
    object Start: Direction
    object Center: Direction
    object End: Direction

}
