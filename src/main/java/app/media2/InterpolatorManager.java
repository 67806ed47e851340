/*
 * Uses the same loading scheme for a separate asset of plain interpolator definitions: one shared
 * instance holds an id-keyed map that loadInterpolators fills from JSON and getInterpolator reads.
 */
package app.media2;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.fendevan.data.bean.Interpolator;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class InterpolatorManager {

    private static class SingletonHolder {
        private static final InterpolatorManager instance = new InterpolatorManager();
    }

    public static InterpolatorManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Filled only by loadInterpolators and read by getInterpolator, which returns null for any id
     * not loaded.
     */
    private final SparseArray<Interpolator> interpolators = new SparseArray<>();

    @Nullable
    public Interpolator getInterpolator(int id) {
        //noinspection UnnecessaryLocalVariable
        Interpolator interpolator = interpolators.get(id);

        return interpolator;
    }

    public void loadInterpolators(Context context) {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = context.getAssets().open("interpolator/interpolator.json");
            reader = new BufferedReader(new InputStreamReader(is));
            // The reader decodes with the platform default charset. A null result, as Gson gives
            // for empty input, or an empty list skips the loop and leaves the map unchanged.
            List<Interpolator> configBeans = new Gson().fromJson(reader, new TypeToken<List<Interpolator>>() {}.getType());
            if (configBeans != null && !configBeans.isEmpty()) {
                for (Interpolator interpolator : configBeans) {
                    // A later entry with the same id replaces the earlier one, and entries from
                    // earlier calls are kept.
                    this.interpolators.put(interpolator.getId(), interpolator);
                }
            }
        } catch (IOException e) {
            Log.e("InterpolatorManager", "Error read interpolator json", e);
        } catch (JsonParseException e) {
            Log.e("InterpolatorManager", "Error parse interpolator json", e);
        } finally {
            // A failure while closing is only logged, so cleanup does not change the outcome of
            // the load.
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
