/*
 * Static helpers, marked visible for testing, that build LoginPresenter instances and read their
 * size and playback state by forwarding each call to the presenter.
 */
package ads.video;

import androidx.annotation.VisibleForTesting;

@VisibleForTesting
public final class AdTestHelper {
   public static int getHeight(LoginPresenter presenter) {
      return presenter.getHeight();
   }

   public static int getWidth(LoginPresenter presenter) {
      return presenter.getWidth();
   }

   public static LoginPresenter createInstance(int width, int height, String label) {
      return new LoginPresenter(width, height, label);
   }

   /**
    * Uses the two-argument constructor, then sets the sized-video flag and a video height equal to
    * the given height; the width goes only to the constructor.
    */
   public static LoginPresenter createSizedVideo(int width, int height) {
      LoginPresenter presenter = new LoginPresenter(width, height);
      presenter.setSizedVideo(true);
      presenter.setVideoHeight(height);
      return presenter;
   }

   /**
    * Same steps as createSizedVideo, but sets the sized-ad flag and the ad height instead.
    */
   public static LoginPresenter createSizedAd(int width, int height) {
      LoginPresenter presenter = new LoginPresenter(width, height);
      presenter.setSizedAd(true);
      presenter.setAdHeight(height);
      return presenter;
   }

   public static boolean isPlaying(LoginPresenter presenter) {
      return presenter.isPlaying();
   }

   public static boolean isPaused(LoginPresenter presenter) {
      return presenter.isPaused();
   }

   public static boolean isEnded(LoginPresenter presenter) {
      return presenter.isEnded();
   }
}
