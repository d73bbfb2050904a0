/*
 * Sealed transition spec whose only variant holds an Int duration.
 */
package layout.model

sealed class TransitionSpec {
    class Duration(val duration: Int) : TransitionSpec()

}
