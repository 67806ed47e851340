package com.fendevan.common.model.account.weibo;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Immutable implementation of {@link WeiboUserInfoResult}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableWeiboUserInfoResult.builder()}.
 */
@SuppressWarnings({"all", "unchecked", "rawtypes"})
public final class ImmutableWeiboUserInfoResult implements WeiboUserInfoResult {
  // Every attribute is nullable and none is required, so any combination, including all null, is a
  // valid instance.
  private final @Nullable String profile_image_url;
  private final @Nullable String name;
  private final @Nullable String profile_url;
  private final @Nullable String domain;

  private ImmutableWeiboUserInfoResult(
      @Nullable String profile_image_url,
      @Nullable String name,
      @Nullable String profile_url,
      @Nullable String domain) {
    this.profile_image_url = profile_image_url;
    this.name = name;
    this.profile_url = profile_url;
    this.domain = domain;
  }

  /**
   * @return The value of the {@code profile_image_url} attribute
   */
  @Nullable
  @Override
  public String profile_image_url() {
    return profile_image_url;
  }

  /**
   * @return The value of the {@code name} attribute
   */
  @Nullable
  @Override
  public String name() {
    return name;
  }

  /**
   * @return The value of the {@code profile_url} attribute
   */
  @Nullable
  @Override
  public String profile_url() {
    return profile_url;
  }

  /**
   * @return The value of the {@code domain} attribute
   */
  @Nullable
  @Override
  public String domain() {
    return domain;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeiboUserInfoResult#profile_image_url() profile_image_url} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for profile_image_url (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeiboUserInfoResult withProfile_image_url(@Nullable String value) {
    // Callers must not count on getting a new object: an equal value, including null to null,
    // returns this same instance.
    if (Objects.equal(this.profile_image_url, value)) return this;
    return new ImmutableWeiboUserInfoResult(value, this.name, this.profile_url, this.domain);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeiboUserInfoResult#name() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeiboUserInfoResult withName(@Nullable String value) {
    if (Objects.equal(this.name, value)) return this;
    return new ImmutableWeiboUserInfoResult(this.profile_image_url, value, this.profile_url, this.domain);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeiboUserInfoResult#profile_url() profile_url} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for profile_url (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeiboUserInfoResult withProfile_url(@Nullable String value) {
    if (Objects.equal(this.profile_url, value)) return this;
    return new ImmutableWeiboUserInfoResult(this.profile_image_url, this.name, value, this.domain);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WeiboUserInfoResult#domain() domain} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for domain (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWeiboUserInfoResult withDomain(@Nullable String value) {
    if (Objects.equal(this.domain, value)) return this;
    return new ImmutableWeiboUserInfoResult(this.profile_image_url, this.name, this.profile_url, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWeiboUserInfoResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Only ImmutableWeiboUserInfoResult instances can be equal. Another WeiboUserInfoResult
    // implementation with the same values compares unequal.
    if (this == another) return true;
    return another instanceof ImmutableWeiboUserInfoResult
        && equalTo((ImmutableWeiboUserInfoResult) another);
  }

  private boolean equalTo(ImmutableWeiboUserInfoResult another) {
    return Objects.equal(profile_image_url, another.profile_image_url)
        && Objects.equal(name, another.name)
        && Objects.equal(profile_url, another.profile_url)
        && Objects.equal(domain, another.domain);
  }

  /**
   * Computes a hash code from attributes: {@code profile_image_url}, {@code name}, {@code profile_url}, {@code domain}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // Each step computes h = 33 * h + hash(attribute) and wraps on int overflow. With all four
    // attributes null, every hash is 0, giving 5381 * 33^4 = 6381440901, which wraps to
    // 2086473605.
    int h = 5381;
    h += (h << 5) + Objects.hashCode(profile_image_url);
    h += (h << 5) + Objects.hashCode(name);
    h += (h << 5) + Objects.hashCode(profile_url);
    h += (h << 5) + Objects.hashCode(domain);
    return h;
  }

  /**
   * Prints the immutable value {@code WeiboUserInfoResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out, so an instance with only name "a" prints as
    // WeiboUserInfoResult{name=a}.
    return MoreObjects.toStringHelper("WeiboUserInfoResult")
        .omitNullValues()
        .add("profile_image_url", profile_image_url)
        .add("name", name)
        .add("profile_url", profile_url)
        .add("domain", domain)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WeiboUserInfoResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WeiboUserInfoResult instance
   */
  public static ImmutableWeiboUserInfoResult copyOf(WeiboUserInfoResult instance) {
    // No copy is made for an instance that is already immutable. A null instance fails inside
    // from() with a NullPointerException.
    if (instance instanceof ImmutableWeiboUserInfoResult) {
      return (ImmutableWeiboUserInfoResult) instance;
    }
    return ImmutableWeiboUserInfoResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWeiboUserInfoResult ImmutableWeiboUserInfoResult}.
   * <pre>
   * ImmutableWeiboUserInfoResult.builder()
   *    .profile_image_url(String | null) // nullable {@link WeiboUserInfoResult#profile_image_url() profile_image_url}
   *    .name(String | null) // nullable {@link WeiboUserInfoResult#name() name}
   *    .profile_url(String | null) // nullable {@link WeiboUserInfoResult#profile_url() profile_url}
   *    .domain(String | null) // nullable {@link WeiboUserInfoResult#domain() domain}
   *    .build();
   * </pre>
   * @return A new ImmutableWeiboUserInfoResult builder
   */
  public static ImmutableWeiboUserInfoResult.Builder builder() {
    return new ImmutableWeiboUserInfoResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWeiboUserInfoResult ImmutableWeiboUserInfoResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private @Nullable String profile_image_url;
    private @Nullable String name;
    private @Nullable String profile_url;
    private @Nullable String domain;

    /**
     * The constructor is private, so instances come only from builder().
     */
    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WeiboUserInfoResult} instance.
     * Non-null attribute values replace those already set; null values do not.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WeiboUserInfoResult instance) {
      Preconditions.checkNotNull(instance, "instance");
      // Only non-null source values are copied. A null in the source never clears a value already
      // set on this builder, so from() cannot be used to reset an attribute.
      @Nullable String profile_image_urlValue = instance.profile_image_url();
      if (profile_image_urlValue != null) {
        profile_image_url(profile_image_urlValue);
      }
      @Nullable String nameValue = instance.name();
      if (nameValue != null) {
        name(nameValue);
      }
      @Nullable String profile_urlValue = instance.profile_url();
      if (profile_urlValue != null) {
        profile_url(profile_urlValue);
      }
      @Nullable String domainValue = instance.domain();
      if (domainValue != null) {
        domain(domainValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link WeiboUserInfoResult#profile_image_url() profile_image_url} attribute.
     * @param profile_image_url The value for profile_image_url (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder profile_image_url(@Nullable String profile_image_url) {
      // Unlike from(), passing null here does clear any earlier value.
      this.profile_image_url = profile_image_url;
      return this;
    }

    /**
     * Initializes the value for the {@link WeiboUserInfoResult#name() name} attribute.
     * @param name The value for name (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder name(@Nullable String name) {
      this.name = name;
      return this;
    }

    /**
     * Initializes the value for the {@link WeiboUserInfoResult#profile_url() profile_url} attribute.
     * @param profile_url The value for profile_url (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder profile_url(@Nullable String profile_url) {
      this.profile_url = profile_url;
      return this;
    }

    /**
     * Initializes the value for the {@link WeiboUserInfoResult#domain() domain} attribute.
     * @param domain The value for domain (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder domain(@Nullable String domain) {
      this.domain = domain;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWeiboUserInfoResult ImmutableWeiboUserInfoResult}.
     * @return An immutable instance of WeiboUserInfoResult
     */
    public ImmutableWeiboUserInfoResult build() {
      // No validation runs, so build never fails. The builder keeps its state, and each call
      // returns a separate instance with the current values.
      return new ImmutableWeiboUserInfoResult(profile_image_url, name, profile_url, domain);
    }
  }
}
