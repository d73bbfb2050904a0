/*
 * Four directions as plain enum constants: LEFT, UP, RIGHT, DOWN.
 */
package app.direction

enum class Direction {
    LEFT,
    UP,
    RIGHT,
    DOWN
}
