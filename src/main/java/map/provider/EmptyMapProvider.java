/*
 * MapProvider that ignores its argument and returns a new, empty, mutable HashMap on every call.
 */
package map.provider;

import java.util.HashMap;
import java.util.Map;

public class EmptyMapProvider implements MapProvider {
    @Override
    public Map<String, String> loadMap(String queryParam) {
        return new HashMap<>();
    }
}
