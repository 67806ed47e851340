/*
 * Chainable builder contract for the template-fill media item. TemplateFillEditModel implements
 * each method and returns itself, so every field can be set in one chain.
 */
package app.subtitle;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public interface TemplateFillEditModelBuilder {
    TemplateFillEditModelBuilder onToggle(@NonNull Function2<? super View, ? super Boolean, Unit> listener);

    TemplateFillEditModelBuilder index(int index);

    TemplateFillEditModelBuilder selected(boolean selected);

    TemplateFillEditModelBuilder locked(boolean locked);

    TemplateFillEditModelBuilder path(@Nullable String path);

    TemplateFillEditModelBuilder imageTextTemplate(boolean imageTextTemplate);

    /**
     * Sets the model id from the given numbers rather than any stored field.
     */
    TemplateFillEditModelBuilder setNumbers(@Nullable Number... numbers);

    TemplateFillEditModelBuilder cutoutComponent(boolean cutoutComponent);

    TemplateFillEditModelBuilder indexColor(int indexColor);

    /**
     * The implementing model hashes this long by folding its two 32-bit halves together.
     */
    TemplateFillEditModelBuilder durationUsWithSpeed(long durationUsWithSpeed);

    TemplateFillEditModelBuilder extraImageMap(@Nullable Map<Integer, ?> extraImageMap);
}
