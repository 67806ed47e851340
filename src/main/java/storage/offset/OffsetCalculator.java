/*
 * Contract for mapping offsets to blocks and next block boundaries, with a total size for one
 * pass.
 */
package storage.offset;

public interface OffsetCalculator {

  long alignToNextBlock(long offset);

  int findBlockIndex(long offset, long chunkSize);

  long getTotalSize();
}
