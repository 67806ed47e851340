package app.aihistory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.NoArgFunction;

import kotlin.Unit;

/**
 * Every setter returns the builder so calls chain; the three String setters are annotated
 * non-null, while id and click listener may be null.
 */
public interface SantaCallHistoryModelBuilder {

    SantaCallHistoryModelBuilder setId(@Nullable CharSequence id);

    SantaCallHistoryModelBuilder setCostCredits(float costCredits);

    SantaCallHistoryModelBuilder setClickListener(@Nullable NoArgFunction<Unit> clickListener);

    SantaCallHistoryModelBuilder setRedeemSource(@NonNull String redeemSource);

    SantaCallHistoryModelBuilder setThumbnailPath(@NonNull String thumbnailPath);

    SantaCallHistoryModelBuilder setTitle(@NonNull String title);

    SantaCallHistoryModelBuilder setTimeUs(long timeUs);
}
