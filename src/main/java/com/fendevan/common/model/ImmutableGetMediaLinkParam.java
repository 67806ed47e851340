/*
 * Holds the values of a get-media-link parameter as an immutable GetMediaLinkParam: a required
 * success flag, a list of part upload etags and four optional attributes. The Builder collects
 * etags in the order they are added, one at a time or in bulk. build freezes them into an
 * ImmutableList, which is empty when none were added. success is a primitive boolean, so a bit in
 * initBits shows whether it was set, not its value, and build refuses to run until it was set.
 */
package com.fendevan.common.model;

import androidx.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable GetMediaLinkParam: success is required, etags defaults to an empty list, the other
 * attributes may stay null.
 */
public final class ImmutableGetMediaLinkParam implements GetMediaLinkParam {
  private final @Nullable String ref_id;
  private final boolean success;
  private final ImmutableList<PartUploadEtag> etags;
  private final @Nullable Integer media_type;
  private final @Nullable String ref_internal_id;
  private final @Nullable Boolean is_cover_img;

  private ImmutableGetMediaLinkParam(Builder builder) {
    this.ref_id = builder.ref_id;
    this.success = builder.success;
    this.etags = builder.etags.build();
    this.media_type = builder.media_type;
    this.ref_internal_id = builder.ref_internal_id;
    this.is_cover_img = builder.is_cover_img;
  }

  @Override
  public @Nullable String ref_id() {
    return ref_id;
  }

  @Override
  public boolean success() {
    return success;
  }

  @Override
  public ImmutableList<PartUploadEtag> etags() {
    return etags;
  }

  @Override
  public @Nullable Integer media_type() {
    return media_type;
  }

  @Override
  public @Nullable String ref_internal_id() {
    return ref_internal_id;
  }

  @Override
  public @Nullable Boolean is_cover_img() {
    return is_cover_img;
  }

  public static ImmutableGetMediaLinkParam.Builder builder() {
    return new ImmutableGetMediaLinkParam.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableGetMediaLinkParam}; build() fails until success is set.
   */
  public static final class Builder {
    /**
     * This is the only required bit. initBits starts at 0x1, and the success setter clears it.
     */
    private static final long INIT_BIT_SUCCESS = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String ref_id;
    private boolean success;
    private final ImmutableList.Builder<PartUploadEtag> etags = ImmutableList.builder();
    private @Nullable Integer media_type;
    private @Nullable String ref_internal_id;
    private @Nullable Boolean is_cover_img;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder ref_id(@Nullable String ref_id) {
      this.ref_id = ref_id;
      return this;
    }

    /**
     * false is a real value: success(false) clears the bit just as success(true) does, so build
     * accepts it.
     */
    @CanIgnoreReturnValue
    public final Builder success(boolean success) {
      this.success = success;
      initBits &= ~INIT_BIT_SUCCESS;
      return this;
    }

    /**
     * A null element fails here with a NullPointerException labelled "etags element". Elements
     * appear in the built list in the order they were added.
     */
    @CanIgnoreReturnValue
    public final Builder addEtags(PartUploadEtag element) {
      this.etags.add(Preconditions.checkNotNull(element, "etags element"));
      return this;
    }

    /**
     * The bulk add goes straight to Guava's builder, which rejects a null iterable or a null
     * element with a NullPointerException.
     */
    @CanIgnoreReturnValue
    public final Builder addAllEtags(Iterable<? extends PartUploadEtag> elements) {
      this.etags.addAll(elements);
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder media_type(@Nullable Integer media_type) {
      this.media_type = media_type;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder ref_internal_id(@Nullable String ref_internal_id) {
      this.ref_internal_id = ref_internal_id;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder is_cover_img(@Nullable Boolean is_cover_img) {
      this.is_cover_img = is_cover_img;
      return this;
    }

    public ImmutableGetMediaLinkParam build() {
      // Example: builder().ref_id("a").addEtags(e).build() throws IllegalStateException naming
      // [success]. Adding .success(false) to the chain lets it build with one etag.
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableGetMediaLinkParam(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_SUCCESS) != 0) attributes.add("success");
      return "Cannot build GetMediaLinkParam, some of required attributes are not set " + attributes;
    }
  }
}
