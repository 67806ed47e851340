/*
 * Fluent setters for a call-history row model, each returning the builder so calls chain. The
 * implementing model maps each name onto a field of its base item, for example thumbnailPath onto
 * the image URL.
 */
package app.aihistory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SantaCallHistoryModelBuilder {

    SantaCallHistoryModelBuilder id(@Nullable CharSequence id);

    SantaCallHistoryModelBuilder costCredits(float costCredits);

    SantaCallHistoryModelBuilder clickListener(@Nullable Function0<Unit> clickListener);

    SantaCallHistoryModelBuilder redeemSource(@NonNull String redeemSource);

    SantaCallHistoryModelBuilder thumbnailPath(@NonNull String thumbnailPath);

    SantaCallHistoryModelBuilder title(@NonNull String title);

    SantaCallHistoryModelBuilder timeUs(long timeUs);
}
