/*
 * Loads effect interpolator definitions from a bundled JSON asset into an in-memory map keyed by
 * id, and serves them by id through one process-wide instance. loadInterpolators must run before
 * getInterpolator can return anything. Until then, and for any id absent from the asset, lookups
 * yield null.
 */
package app.media2;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.effect.EffectInterpolator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class EffectInterpolatorManager {

    /**
     * The holder class delays building the instance until getInstance first touches it, and JVM
     * class initialization runs that construction exactly once.
     */
    private static class SingletonHolder {
        private static final EffectInterpolatorManager instance = new EffectInterpolatorManager();
    }

    public static EffectInterpolatorManager getInstance() {
        return SingletonHolder.instance;
    }

    private final SparseArray<EffectInterpolator> interpolators = new SparseArray<>();

    @Nullable
    public EffectInterpolator getInterpolator(int id) {
        //noinspection UnnecessaryLocalVariable
        EffectInterpolator interpolator = interpolators.get(id);

        return interpolator;
    }

    /**
     * Gson parses the whole list before any put, so a read or parse failure leaves the map as it
     * was; the error is only logged, never thrown to the caller. Entries that share an id
     * overwrite earlier ones, and repeated calls add to the map without clearing it.
     */
    public void loadInterpolators(Context context) {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open("fx/fx_interploter.json");
            reader = new BufferedReader(new InputStreamReader(is));
            List<EffectInterpolator> configBeans = new Gson().fromJson(reader, new TypeToken<List<EffectInterpolator>>() {}.getType());
            if (configBeans != null && !configBeans.isEmpty()) {
                for (EffectInterpolator interpolator : configBeans) {
                    this.interpolators.put(interpolator.getId(), interpolator);
                }
            }
        } catch (IOException e) {
            Log.e("InterpolatorManager", "Error read jp.co.cyberagent.android.gpuimage.filter.json", e);
        } catch (JsonParseException e) {
            Log.e("InterpolatorManager", "Error parse jp.co.cyberagent.android.gpuimage.filter.json", e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                Log.e("InterpolatorManager", "Error close streams", e);
            }
        }
    }
}
