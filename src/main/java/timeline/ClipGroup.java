/*
 * Holds a mutable list of clips as one public field.
 */
package timeline;

import java.util.ArrayList;

public class ClipGroup {
    public ArrayList<Clip> clips;
}
