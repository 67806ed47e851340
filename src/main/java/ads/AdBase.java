/*
 * Empty abstract base that gives ad types everything in LoadCallback and adds no members of its
 * own.
 */
package ads;

import adcallback.LoadCallback;

abstract public class AdBase extends LoadCallback {
}
