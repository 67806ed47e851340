/*
 * Fluent setter contract that CloudUploadProjectModel implements. Each method returns the builder
 * so calls can be chained, and the model stores each value through a differently named superclass
 * property after marking itself mutated.
 */
package app.upload.model;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.OneArgFunction;

import kotlin.Unit;

public interface CloudUploadProjectModelBuilder {
    CloudUploadProjectModelBuilder setLastBreakPoint(int value);

    CloudUploadProjectModelBuilder setProjectNameInit(@Nullable OneArgFunction<? super TextView, Unit> onViewInit);

    CloudUploadProjectModelBuilder setThisIsImageTextTemplate(boolean value);

    CloudUploadProjectModelBuilder setIds(@Nullable Number... ids);

    CloudUploadProjectModelBuilder setUploadProgress(int value);

    CloudUploadProjectModelBuilder setThumbnailPath(@NonNull String value);

    CloudUploadProjectModelBuilder setTaskStatus(@Nullable CloudProjectUploadModel.UploadActionListener listener);
}
