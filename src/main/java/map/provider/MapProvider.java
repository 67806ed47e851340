/*
 * Contract for loading a map of string keys to string values, identified by its name.
 */
package map.provider;

import java.util.Map;

public interface MapProvider {

    Map<String, String> loadMap(String mapName);

}
