/*
 * Wraps a copied list of segments together with a count. Equality and hashing use only the list
 * and ignore the count.
 */
package app.encode;

import java.util.ArrayList;
import java.util.List;

/**
 *  An instance of this class represents a sequence of {@link Segment}
 */
final class Sequence
{
    private final List<Segment> items;
    private final int count;

    Sequence( final List<Segment> items , final int count )
    {
        // The copy means later changes to the caller's list do not reach this object. getItems,
        // however, returns this internal list itself.
        this.items = new ArrayList<>( items );
        this.count = count;
    }

    List<Segment> getItems()
    {
        return this.items;
    }

    int getCount()
    {
        return this.count;
    }

    /**
     * Uses List.equals, so the same segments must appear in the same order.
     */
    boolean matchesItems( final List<Segment> matched )
    {
        return this.items.equals( matched );
    }

    @Override
    public boolean equals( final Object other )
    {
        if( !( other instanceof Sequence ) )
            return false;
        final Sequence sequence = (Sequence) other;
        // Two sequences with equal items but different counts are equal.
        return this.items.equals( sequence.items );
    }

    @Override
    public int hashCode()
    {
        return this.items.hashCode();
    }

    public String toString()
    {
        return "{ " + this.items + " }";
    }
}
