package com.fendevan.common.model.account.ins;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable implementation of {@link InsUserToken}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableInsUserToken.builder()}.
 */
public final class ImmutableInsUserToken implements InsUserToken {
  private final String access_token;
  private final String user_id;

  private ImmutableInsUserToken(String access_token, String user_id) {
    this.access_token = access_token;
    this.user_id = user_id;
  }

  /**
   * @return The value of the {@code access_token} attribute
   */
  @Override
  public String access_token() {
    return access_token;
  }

  /**
   * @return The value of the {@code user_id} attribute
   */
  @Override
  public String user_id() {
    return user_id;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InsUserToken#access_token() access_token} attribute.
   * A reference check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for access_token
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInsUserToken withAccess_token(String value) {
    if (this.access_token == value) return this;
    String newValue = Preconditions.checkNotNull(value, "access_token");
    return new ImmutableInsUserToken(newValue, this.user_id);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InsUserToken#user_id() user_id} attribute.
   * A reference check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for user_id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInsUserToken withUser_id(String value) {
    if (this.user_id == value) return this;
    String newValue = Preconditions.checkNotNull(value, "user_id");
    return new ImmutableInsUserToken(this.access_token, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableInsUserToken} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInsUserToken
        && equalTo((ImmutableInsUserToken) another);
  }

  private boolean equalTo(ImmutableInsUserToken another) {
    return access_token.equals(another.access_token)
        && user_id.equals(another.user_id);
  }

  /**
   * Computes a hash code from attributes: {@code access_token}, {@code user_id}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + access_token.hashCode();
    h += (h << 5) + user_id.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InsUserToken} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InsUserToken")
        .omitNullValues()
        .add("access_token", access_token)
        .add("user_id", user_id)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link InsUserToken} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InsUserToken instance
   */
  public static ImmutableInsUserToken copyOf(InsUserToken instance) {
    if (instance instanceof ImmutableInsUserToken) {
      return (ImmutableInsUserToken) instance;
    }
    return ImmutableInsUserToken.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInsUserToken ImmutableInsUserToken}.
   * <pre>
   * ImmutableInsUserToken.builder()
   *    .access_token(String) // required {@link InsUserToken#access_token() access_token}
   *    .user_id(String) // required {@link InsUserToken#user_id() user_id}
   *    .build();
   * </pre>
   * @return A new ImmutableInsUserToken builder
   */
  public static ImmutableInsUserToken.Builder builder() {
    return new ImmutableInsUserToken.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInsUserToken ImmutableInsUserToken}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ACCESS_TOKEN = 0x1L;
    private static final long INIT_BIT_USER_ID = 0x2L;
    private long initBits = 0x3L;

    private String access_token;
    private String user_id;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code InsUserToken} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(InsUserToken instance) {
      Preconditions.checkNotNull(instance, "instance");
      access_token(instance.access_token());
      user_id(instance.user_id());
      return this;
    }

    /**
     * Initializes the value for the {@link InsUserToken#access_token() access_token} attribute.
     * @param access_token The value for access_token 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder access_token(String access_token) {
      this.access_token = Preconditions.checkNotNull(access_token, "access_token");
      initBits &= ~INIT_BIT_ACCESS_TOKEN;
      return this;
    }

    /**
     * Initializes the value for the {@link InsUserToken#user_id() user_id} attribute.
     * @param user_id The value for user_id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder user_id(String user_id) {
      this.user_id = Preconditions.checkNotNull(user_id, "user_id");
      initBits &= ~INIT_BIT_USER_ID;
      return this;
    }

    /**
     * Builds a new {@link ImmutableInsUserToken ImmutableInsUserToken}.
     * @return An immutable instance of InsUserToken
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInsUserToken build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInsUserToken(access_token, user_id);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ACCESS_TOKEN) != 0) attributes.add("access_token");
      if ((initBits & INIT_BIT_USER_ID) != 0) attributes.add("user_id");
      return "Cannot build InsUserToken, some of required attributes are not set " + attributes;
    }
  }
}
