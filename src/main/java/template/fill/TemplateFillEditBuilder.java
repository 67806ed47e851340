/*
 * Fluent setter contract for one template fill list item: duration, selection, path, index, index
 * colour, lock flag, extra image map, id values, toggle handler, and cutout and AI switches.
 * TemplateFillEditModel implements it and returns itself from each call.
 */
package template.fill;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface TemplateFillEditBuilder {

    TemplateFillEditBuilder setDurationUsWithSpeed(long durationUsWithSpeed);

    TemplateFillEditBuilder setSelected(boolean selected);

    TemplateFillEditBuilder setPath(@Nullable String path);

    TemplateFillEditBuilder setIndex(int index);

    TemplateFillEditBuilder setIndexColor(int indexColor);

    TemplateFillEditBuilder setLocked(boolean locked);

    TemplateFillEditBuilder setExtraImageMap(@Nullable Map<Integer, ?> extraImageMap);

    TemplateFillEditBuilder setImageTextTemplate(boolean imageTextTemplate);

    /**
     * In TemplateFillEditModel this feeds the item id rather than any displayed state.
     */
    TemplateFillEditBuilder setValues(@Nullable Number... values);

    TemplateFillEditBuilder setOnToggleListener(
            @NonNull Function2<? super View, ? super Boolean, Unit> listener);

    /**
     * 抠图组件
     */
    TemplateFillEditBuilder setCutoutEnabled(boolean enabled);

    /**
     * AI组件
     */
    TemplateFillEditBuilder setAiEnabled(boolean enabled);

}
