/*
 * Holds video lifecycle callbacks and a remote video controller under one lock, so whichever is
 * set first, the callbacks end up registered on the current controller. Callbacks are wrapped
 * before they are handed to the remote side, and remote failures are logged, not thrown.
 */
package ads.video;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.ld0;

import remote.LifecycleCallbacksWrapper;
import remote.RemoteVideoController;

public final class VideoController {
   private final Object lock = new Object();
   @Nullable
   private VideoLifecycleCallbacks lifecycleCallbacks;
   @Nullable
   private RemoteVideoController videoController;

   /**
    * Stores the callbacks even when no controller exists yet, and passing null also clears them on
    * the controller. This method is reentrant: setVideoController calls it while already holding
    * the lock, which Java monitors allow.
    */
   public void setVideoLifecycleCallbacks(@Nullable VideoLifecycleCallbacks callbacks) {
      synchronized(this.lock) {
         this.lifecycleCallbacks = callbacks;
         RemoteVideoController controller = this.videoController;
         if (controller != null) {
            try {
               controller.setLifecycleCallbacks(callbacks == null ? null : new LifecycleCallbacksWrapper(callbacks));
            } catch (RemoteException e) {
               ld0.e("Unable to call setVideoLifecycleCallbacks on video controller.", e);
            }
         }
      }
   }

   @Nullable
   public final RemoteVideoController getVideoController() {
      synchronized(this.lock) {
         return this.videoController;
      }
   }

   /**
    * A null controller keeps the stored callbacks for whichever controller is set next.
    */
   public final void setVideoController(@Nullable RemoteVideoController controller) {
      synchronized(this.lock) {
         this.videoController = controller;
         VideoLifecycleCallbacks callbacks = this.lifecycleCallbacks;
         // Hand already registered callbacks over to the new controller.
         if (callbacks != null) {
            this.setVideoLifecycleCallbacks(callbacks);
         }
      }
   }

   /**
    * Every method is an empty default, so subclasses override only the events they need.
    */
   public abstract static class VideoLifecycleCallbacks {
      public void onVideoEnd() {
      }

      public void onVideoMuteChanged(boolean muted) {
      }

      public void onVideoPause() {
      }

      public void onVideoPlay() {
      }

      public void onVideoStart() {
      }
   }
}
