/*
 * A contract for a menu action that can be executed and also carries the SpaceBackground contract.
 */
package editor.action

import epoxy.space.SpaceBackground

interface MenuAction : SpaceBackground {
    fun execute()
}
