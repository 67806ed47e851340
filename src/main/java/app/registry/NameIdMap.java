/*
 * A two-way map between int ids and names that subclasses fill through register. Both maps start
 * with room for 250 entries.
 */
package app.registry;

import java.util.HashMap;
import java.util.Map;

public abstract class NameIdMap
{
    protected Map<Integer, String> idToName;
    protected Map<String, Integer> nameToId;

    public NameIdMap( )
    {
        idToName = new HashMap<>( 250 );
        nameToId = new HashMap<>( 250 );
    }

    /**
     * A repeated id or name replaces the entry in one map only. For example, register(1, "a")
     * followed by register(2, "a") leaves nameToId holding a→2 while idToName still holds both
     * 1→"a" and 2→"a".
     */
    protected void register( final int id, final String name )
    {
        idToName.put( id, name );
        nameToId.put( name, id );
    }
}
