/*
 * Writes 12-bit values from a list of segments into a BitBuffer, most significant bit first. The
 * first segment contributes only its getRight value. Each later segment contributes its getLeft
 * value and, when present, its getRight value. The buffer is sized to hold exactly those values.
 */
package app.encode;

import java.util.List;

import bits.BitBuffer;

/**
 *  Packs the 12-bit values of a list of segments into a bit buffer
 */
final class BitPacker
{
    /**
     * Needs a non-empty list whose first segment has a non-null getRight. Example: three segments
     * with the last one full give 3*2-1 = 5 values, so 60 bits. If the last segment's getRight is
     * null, the count is 3*2-2 = 4 values, so 48 bits.
     */
    static BitBuffer pack(final List<Segment> segmentList)
    {
        final int segmentsCount = segmentList.size();
        int bitsCount = segmentsCount * 2;
        final Segment lastSegment = segmentList.get( segmentsCount-1 );
        if( lastSegment.getRight() == null )
            bitsCount = bitsCount - 2;
        else
            --bitsCount;

        final BitBuffer bits = new BitBuffer( bitsCount * 12 );

        int position = 0;

        Segment segment = segmentList.get( 0 );
        int packet = segment.getRight().getValue();
        // The mask runs from 0x800 down to 1, so exactly 12 bits are written per value and any
        // higher bits of the value are dropped.
        for( int mask = 0x800; mask > 0; mask >>>= 1 )
        {
            if( ( packet & mask ) != 0 )
                bits.set( position );
            ++position;
        }

        for( int s = 1; s < segmentsCount; ++s )
        {
            final Segment seg = segmentList.get( s );
            packet = seg.getLeft().getValue();
            for( int mask = 0x800; mask > 0; mask >>>= 1 )
            {
                if( ( packet & mask ) != 0 )
                    bits.set( position );
                ++position;
            }
            if( seg.getRight() != null )
            {
                packet = seg.getRight().getValue();
                for( int mask = 0x800; mask > 0; mask >>>= 1 )
                {
                    if( ( packet & mask ) != 0 )
                        bits.set( position );
                    ++position;
                }
            }
        }

        return bits;
    }
}
