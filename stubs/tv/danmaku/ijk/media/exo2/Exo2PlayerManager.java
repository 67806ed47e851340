package tv.danmaku.ijk.media.exo2;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer-backed player manager (not served on Maven Central): the
 * class the app hands to PlayerFactory as its choice of player.
 */
public class Exo2PlayerManager {
}
