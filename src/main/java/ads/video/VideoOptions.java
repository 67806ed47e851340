/*
 * Immutable copy of three boolean video settings taken from a zzfl object at construction: a
 * becomes start-muted, b custom controls and c click-to-expand.
 */
package ads.video;

import com.google.android.gms.ads.internal.client.zzfl;

public final class VideoOptions {
   private final boolean clickToExpandRequested;
   private final boolean customControlsRequested;
   private final boolean startMuted;

   /**
    * Copies the values once, so later changes to the passed object are not seen here.
    */
   public VideoOptions(zzfl options) {
      this.startMuted = options.a;
      this.customControlsRequested = options.b;
      this.clickToExpandRequested = options.c;
   }

   public boolean isClickToExpandRequested() {
      return this.clickToExpandRequested;
   }

   public boolean isCustomControlsRequested() {
      return this.customControlsRequested;
   }

   public boolean isStartMuted() {
      return this.startMuted;
   }
}
