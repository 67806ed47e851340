/*
 * Maps an offset onto a repeating pass of blocks whose sizes are the source's per-frame durations.
 * Width is the block count and height the pass count, with 0 meaning unlimited; the pass total is
 * summed once and cached, and offsets beyond the last pass give -1.
 */
package storage.offset;

import androidx.annotation.VisibleForTesting;

import app.animation.AnimationInfo;

public class ChunkedOffsetCalculator implements OffsetCalculator {

  private long cachedTotal = -1L;
  private final AnimationInfo sizeSource;

  public ChunkedOffsetCalculator(AnimationInfo sizeSource) {
    this.sizeSource = sizeSource;
  }

  @Override
  public long alignToNextBlock(long offset) {
    long totalSize = getTotalSize();
    if (totalSize == 0) {
      return -1;
    }
    if (!isUnlimited() && offset / getTotalSize() >= sizeSource.height()) {
      return -1;
    }

    long currentOffset = offset % totalSize;

    long nextOffset = 0;
    int frameCount = sizeSource.width();
    // With durations 10, 20 and 30, offset 15 gives 30, and so does offset 10, because a boundary
    // equal to the position is passed over.
    for (int idx = 0; idx < frameCount; idx++) {
      if (nextOffset > currentOffset) {
        break;
      }
      nextOffset += sizeSource.frameDuration(idx);
    }

    long delta = nextOffset - currentOffset;
    return offset + delta;
  }

  @Override
  public int findBlockIndex(long offset, long chunkSize) {
    long totalSize = getTotalSize();
    if (totalSize == 0) {
      return -1;
    }

    if (!isUnlimited() && offset / totalSize >= sizeSource.height()) {
      return -1;
    }
    return indexOf(offset % totalSize);
  }

  @Override
  public long getTotalSize() {
    if (cachedTotal != -1L) {
      return cachedTotal;
    }
    cachedTotal = 0L;
    int frameCount = sizeSource.width();
    for (int idx = 0; idx < frameCount; idx++) {
      cachedTotal += sizeSource.frameDuration(idx);
    }
    return cachedTotal;
  }

  @VisibleForTesting
  int indexOf(long offset) {
    long count = 0;
    int idx = 0;
    do {
      count += sizeSource.frameDuration(idx);
      ++idx;
    } while (offset >= count);
    // With durations 10, 20 and 30, offset 9 gives 0, and offsets 10 and 29 give 1.
    return --idx;
  }

  public boolean isUnlimited() {
    return sizeSource.height() == 0;
  }
}
