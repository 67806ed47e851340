/*
 * Holds one reason string that can only be created through Builder. reason() rejects null and
 * clears the single bit in initBits, and build() refuses to construct the object while that bit is
 * still set.
 */
package com.fendevan.common.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable Reason whose single attribute, reason, is required and never null.
 */
public final class ImmutableReason implements Reason {
  private final String reason;

  private ImmutableReason(String reason) {
    this.reason = reason;
  }

  @Override
  public String reason() {
    return reason;
  }

  public static ImmutableReason.Builder builder() {
    return new ImmutableReason.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableReason}; build() fails until a non-null reason is set.
   */
  public static final class Builder {
    private static final long INIT_BIT_REASON = 0x1L;
    /**
     * Starts equal to INIT_BIT_REASON. A reason(null) call throws NullPointerException before the
     * bit is cleared, so after it build() still fails exactly as if reason() had never been
     * called.
     */
    private long initBits = 0x1L;

    private String reason;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder reason(String reason) {
      this.reason = Preconditions.checkNotNull(reason, "reason");
      initBits &= ~INIT_BIT_REASON;
      return this;
    }

    public ImmutableReason build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableReason(reason);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      // With initBits at 1 the list is [reason], so the message ends in "[reason]".
      if ((initBits & INIT_BIT_REASON) != 0) attributes.add("reason");
      return "Cannot build Reason, some of required attributes are not set " + attributes;
    }
  }
}
