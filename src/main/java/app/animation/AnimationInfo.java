/*
 * Size of an animation and the display duration of each frame by index.
 */
package app.animation;

public interface AnimationInfo {
    int width();
    int height();
    int frameDuration(int index);

}
