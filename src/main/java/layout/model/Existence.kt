/*
 * A two-valued marker for whether something exists or not.
 */
package layout.model

enum class Existence {
    Exists,
    NotExists
}
