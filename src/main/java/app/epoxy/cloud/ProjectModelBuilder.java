/*
 * Fluent setter contract for the cloud upload project model. Each setter returns the builder so
 * calls can chain, and CloudUploadProjectModel narrows each return type to itself.
 */
package app.epoxy.cloud;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.BooleanCallback;

import kotlin.Unit;

public interface ProjectModelBuilder {
    ProjectModelBuilder setTextSize(int i);

    ProjectModelBuilder setVisible(boolean value);

    ProjectModelBuilder setColor(int progress);

    ProjectModelBuilder setTouchListener(@Nullable CloudUploadItem.UploadActionListener listener);

    ProjectModelBuilder setIds(@Nullable Number... proIds);

    ProjectModelBuilder setTitle(@NonNull String title);

    ProjectModelBuilder setTextBinder(@Nullable BooleanCallback<? super TextView, Unit> binder);
}
