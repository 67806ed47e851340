package com.fendevan.common.model.account.ins;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

/**
 * Immutable implementation of {@link InsUserInfo}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ImmutableInsUserInfo.builder()}.
 */
public final class ImmutableInsUserInfo implements InsUserInfo {
  private final String id;
  private final String username;

  private ImmutableInsUserInfo(String id, String username) {
    this.id = id;
    this.username = username;
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code username} attribute
   */
  @Override
  public String username() {
    return username;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InsUserInfo#id() id} attribute.
   * A reference check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInsUserInfo withId(String value) {
    if (this.id == value) return this;
    String newValue = Preconditions.checkNotNull(value, "id");
    return new ImmutableInsUserInfo(newValue, this.username);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link InsUserInfo#username() username} attribute.
   * A reference check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for username
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableInsUserInfo withUsername(String value) {
    if (this.username == value) return this;
    String newValue = Preconditions.checkNotNull(value, "username");
    return new ImmutableInsUserInfo(this.id, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableInsUserInfo} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableInsUserInfo
        && equalTo((ImmutableInsUserInfo) another);
  }

  private boolean equalTo(ImmutableInsUserInfo another) {
    return id.equals(another.id)
        && username.equals(another.username);
  }

  /**
   * Computes a hash code from attributes: {@code id}, {@code username}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + id.hashCode();
    h += (h << 5) + username.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code InsUserInfo} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("InsUserInfo")
        .omitNullValues()
        .add("id", id)
        .add("username", username)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link InsUserInfo} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable InsUserInfo instance
   */
  public static ImmutableInsUserInfo copyOf(InsUserInfo instance) {
    if (instance instanceof ImmutableInsUserInfo) {
      return (ImmutableInsUserInfo) instance;
    }
    return ImmutableInsUserInfo.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableInsUserInfo ImmutableInsUserInfo}.
   * <pre>
   * ImmutableInsUserInfo.builder()
   *    .id(String) // required {@link InsUserInfo#id() id}
   *    .username(String) // required {@link InsUserInfo#username() username}
   *    .build();
   * </pre>
   * @return A new ImmutableInsUserInfo builder
   */
  public static ImmutableInsUserInfo.Builder builder() {
    return new ImmutableInsUserInfo.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableInsUserInfo ImmutableInsUserInfo}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_USERNAME = 0x2L;
    private long initBits = 0x3L;

    private String id;
    private String username;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code InsUserInfo} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(InsUserInfo instance) {
      Preconditions.checkNotNull(instance, "instance");
      id(instance.id());
      username(instance.username());
      return this;
    }

    /**
     * Initializes the value for the {@link InsUserInfo#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Preconditions.checkNotNull(id, "id");
      initBits &= ~INIT_BIT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link InsUserInfo#username() username} attribute.
     * @param username The value for username 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder username(String username) {
      this.username = Preconditions.checkNotNull(username, "username");
      initBits &= ~INIT_BIT_USERNAME;
      return this;
    }

    /**
     * Builds a new {@link ImmutableInsUserInfo ImmutableInsUserInfo}.
     * @return An immutable instance of InsUserInfo
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ImmutableInsUserInfo build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableInsUserInfo(id, username);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = Lists.newArrayList();
      if ((initBits & INIT_BIT_ID) != 0) attributes.add("id");
      if ((initBits & INIT_BIT_USERNAME) != 0) attributes.add("username");
      return "Cannot build InsUserInfo, some of required attributes are not set " + attributes;
    }
  }
}
