/*
 * Player.Listener with no overrides, so every callback keeps its default behaviour.
 */
package app.audio;

import androidx.media3.common.Player;

public class PlayerListener implements Player.Listener {
}
