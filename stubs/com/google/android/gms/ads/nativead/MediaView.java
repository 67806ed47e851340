// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads: its classes, play-services-ads-api,
// are not served on Maven Central). Ads are not rebuilt: the view that would show a native ad's media shows nothing.
// Only the members the project calls.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }
}
