/*
 * Supplies a row's label and the action run when tapped.
 */
package app.dialog2

interface MenuItem2 {
    fun label(): String

    fun action(): () -> Unit
}
