/*
 * Declares a callback with no arguments and no result, invoked on a click.
 */
package app.ui.item

interface ClickListener {
    fun onClick()
}
