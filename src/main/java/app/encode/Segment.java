/*
 * An immutable holder for two DataSymbols and a FinderMark. The getters do not follow the field
 * names: getLeft returns meta, getRight returns left, and getMeta returns right. Equality and
 * hashing cover all three fields, and null is allowed in each.
 */
package app.encode;

import java.util.Objects;

import patterns.DataSymbol;
import patterns.FinderMark;

/**
 *  A segment holding two {@link DataSymbol}s, the second of which may be missing,
 *  and a {@link FinderMark}
 */
final class Segment
{
    private final DataSymbol meta;
    private final DataSymbol left;
    private final FinderMark right;

    Segment( final DataSymbol meta, final DataSymbol left, final FinderMark right )
    {
        this.meta = meta;
        this.left = left;
        this.right = right;
    }

    /**
     * Returns the FinderMark stored in the right field.
     */
    FinderMark getMeta()
    {
        return this.right;
    }

    /**
     * Returns the first DataSymbol, which is stored in the meta field.
     */
    DataSymbol getLeft() {
        return this.meta;
    }

    /**
     * Returns the second DataSymbol, which is stored in the left field and may be null.
     */
    DataSymbol getRight() {
        return this.left;
    }

    /**
     * True exactly when getRight would return null.
     */
    boolean isEnd()
    {
        return this.left == null;
    }

    @Override
    public boolean equals(final Object other)
    {
        if( !( other instanceof Segment) )
            return false;
        final Segment segment = (Segment) other;
        return Objects.equals( this.meta, segment.meta ) && Objects.equals( this.left, segment.left ) && Objects.equals( this.right, segment.right );
    }

    @Override
    public int hashCode()
    {
        // XOR of the three hashes, with a null field contributing 0. Segments that are equal
        // therefore always hash the same.
        return Objects.hashCode( meta ) ^ Objects.hashCode( left ) ^ Objects.hashCode( right );
    }

    public String toString()
    {
        return "[ " + meta + " , " + left + " : " + ( right == null? "null": right.getValue() ) + " ]";
    }
}
