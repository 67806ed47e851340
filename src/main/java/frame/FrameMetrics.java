package frame;

/**
 * Interface that declares metrics about the image/animation.
 */
public interface FrameMetrics {

	/**
	 * width of the image/animation
	 */
	int width();

	/**
	 * height of the image/animation
	 */
	int height();

	/**
	 * 图片动画的循环次数
	 * Total number of times for the animation to loop.
	 */
	int getLoopCount();

	/**
	 * frame count
	 * 图片的帧数
	 */
	int getFrameCount();

	/**
	 * 时长
	 *
	 * @return total duration of the animation
	 */
	int getDuration();

	/**
	 * 根据 index 拿时长
	 *
	 * @param index frame index
	 * @return frame duration in millisecond
	 */
	int getFrameDurationMs(int index);
}
