package com.shuyu.gsyvideoplayer.player;

/**
 * Stand-in for GSYVideoPlayer's player factory (GSYVideoPlayer is not served on Maven Central): it
 * keeps which player manager class the app chose for its video views.
 */
public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> playManagerClass) {
        playManager = playManagerClass;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
