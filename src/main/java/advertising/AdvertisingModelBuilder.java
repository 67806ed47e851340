/*
 * Chainable setters for configuring an advertising banner model. AdvertisingModel implements each
 * one by returning itself, so a controller can chain the calls in one expression.
 */
package advertising;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.fendevan.common.model.Advertising;

import java.util.List;

public interface AdvertisingModelBuilder
{

    AdvertisingModelBuilder setAdvertisingList(@NonNull List<Advertising> advertisingList);

    AdvertisingModelBuilder setCallback(@Nullable AdvertisingBannerModel.BannerCallback callback);

    AdvertisingModelBuilder setContext(@NonNull Context context);

    /**
     * AdvertisingModel turns the title into the model id rather than storing it as a field.
     */
    AdvertisingModelBuilder setTitle(@Nullable CharSequence charSequence);

    AdvertisingModelBuilder setLifecycle(@Nullable Lifecycle lifecycle);
}
