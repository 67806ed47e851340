/*
 * Holds one part's etag and its part index as an immutable PartUploadEtag, built only through the
 * Builder. Both attributes are required. build checks a two-bit mask and then passes the two
 * values straight to the constructor.
 */
package com.fendevan.common.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable PartUploadEtag: etag and part_index are both required.
 */
public final class ImmutablePartUploadEtag implements PartUploadEtag {
  private final String etag;
  private final int part_index;

  private ImmutablePartUploadEtag(String etag, int part_index) {
    this.etag = etag;
    this.part_index = part_index;
  }

  @Override
  public String etag() {
    return etag;
  }

  @Override
  public int part_index() {
    return part_index;
  }

  public static ImmutablePartUploadEtag.Builder builder() {
    return new ImmutablePartUploadEtag.Builder();
  }

  /**
   * Builds instances of type {@link ImmutablePartUploadEtag}; build() fails until both attributes are set.
   */
  public static final class Builder {
    /**
     * etag clears 0x1 and part_index clears 0x2. initBits starts at 0x3, so it reaches 0 only
     * after both setters have run, in either order.
     */
    private static final long INIT_BIT_ETAG = 0x1L;
    private static final long INIT_BIT_PART_INDEX = 0x2L;
    private long initBits = 0x3L;

    private String etag;
    private int part_index;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder etag(String etag) {
      this.etag = Preconditions.checkNotNull(etag, "etag");
      initBits &= ~INIT_BIT_ETAG;
      return this;
    }

    /**
     * Any int counts as set, so 0 or a negative index still clears the bit; only whether the
     * setter ran is tracked.
     */
    @CanIgnoreReturnValue
    public final Builder part_index(int part_index) {
      this.part_index = part_index;
      initBits &= ~INIT_BIT_PART_INDEX;
      return this;
    }

    public ImmutablePartUploadEtag build() {
      // Example: setting only etag leaves initBits at 0x2, so the error lists [part_index].
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutablePartUploadEtag(etag, part_index);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ETAG) != 0) attributes.add("etag");
      if ((initBits & INIT_BIT_PART_INDEX) != 0) attributes.add("part_index");
      return "Cannot build PartUploadEtag, some of required attributes are not set " + attributes;
    }
  }
}
