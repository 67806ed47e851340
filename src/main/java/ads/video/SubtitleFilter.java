/*
 * Defines one Play services Feature named additional_video_csi with version 1, exposed on its own
 * and as a one-element array.
 */
package ads.video;

import com.google.android.gms.common.Feature;

public final class SubtitleFilter {
   public static final Feature ADDITIONAL_VIDEO_CSI_FEATURE;
   public static final Feature[] FEATURES;

   static {
      Feature feature = new Feature("additional_video_csi", 1L);
      ADDITIONAL_VIDEO_CSI_FEATURE = feature;
      FEATURES = new Feature[]{feature};
   }
}
