package com.fendevan.common.model.account.wx;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Value holder for the eight WxAccessTokenResult attributes. Every field is nullable and nothing
 * is checked, so an instance with every attribute null is legal. Nothing here stops the token
 * fields and the errcode/errmsg pair from being set together.
 */
public final class ImmutableWxAccessTokenResult implements WxAccessTokenResult {
  private final @Nullable String access_token;
  private final @Nullable Long expires_in;
  private final @Nullable String refresh_token;
  private final @Nullable String openid;
  private final @Nullable String scope;
  private final @Nullable String unionid;
  private final @Nullable Integer errcode;
  private final @Nullable String errmsg;

  /**
   * Private, so instances come only from Builder.build, the with* methods and copyOf. Values are
   * stored as passed. String, Long and Integer cannot change, so an instance cannot change after
   * construction.
   */
  private ImmutableWxAccessTokenResult(
      @Nullable String access_token,
      @Nullable Long expires_in,
      @Nullable String refresh_token,
      @Nullable String openid,
      @Nullable String scope,
      @Nullable String unionid,
      @Nullable Integer errcode,
      @Nullable String errmsg) {
    this.access_token = access_token;
    this.expires_in = expires_in;
    this.refresh_token = refresh_token;
    this.openid = openid;
    this.scope = scope;
    this.unionid = unionid;
    this.errcode = errcode;
    this.errmsg = errmsg;
  }

  /**
   * @return The value of the {@code access_token} attribute
   */
  @Override
  public @Nullable String access_token() {
    return access_token;
  }

  /**
   * @return The value of the {@code expires_in} attribute
   */
  @Override
  public @Nullable Long expires_in() {
    return expires_in;
  }

  /**
   * @return The value of the {@code refresh_token} attribute
   */
  @Override
  public @Nullable String refresh_token() {
    return refresh_token;
  }

  /**
   * @return The value of the {@code openid} attribute
   */
  @Override
  public @Nullable String openid() {
    return openid;
  }

  /**
   * @return The value of the {@code scope} attribute
   */
  @Override
  public @Nullable String scope() {
    return scope;
  }

  /**
   * @return The value of the {@code unionid} attribute
   */
  @Override
  public @Nullable String unionid() {
    return unionid;
  }

  /**
   * @return The value of the {@code errcode} attribute
   */
  @Override
  public @Nullable Integer errcode() {
    return errcode;
  }

  /**
   * @return The value of the {@code errmsg} attribute
   */
  @Override
  public @Nullable String errmsg() {
    return errmsg;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#access_token() access_token} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for access_token (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withAccess_token(@Nullable String value) {
    // Objects.equal is null-safe and compares with equals. A distinct but equal String, or null
    // when the field is already null, returns this rather than a copy, so callers must not count
    // on getting a new object.
    if (Objects.equal(this.access_token, value)) return this;
    // Arguments are positional and mostly String, so swapping two of them still compiles. The
    // order must match the constructor parameters exactly.
    return new ImmutableWxAccessTokenResult(value, this.expires_in, this.refresh_token, this.openid, this.scope, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#expires_in() expires_in} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for expires_in (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withExpires_in(@Nullable Long value) {
    // Boxed Long values compare by value here, so a different Long object holding the same number
    // also returns this.
    if (Objects.equal(this.expires_in, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, value, this.refresh_token, this.openid, this.scope, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#refresh_token() refresh_token} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for refresh_token (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withRefresh_token(@Nullable String value) {
    if (Objects.equal(this.refresh_token, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, this.expires_in, value, this.openid, this.scope, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#openid() openid} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for openid (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withOpenid(@Nullable String value) {
    if (Objects.equal(this.openid, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, this.expires_in, this.refresh_token, value, this.scope, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#scope() scope} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for scope (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withScope(@Nullable String value) {
    if (Objects.equal(this.scope, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, this.expires_in, this.refresh_token, this.openid, value, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#unionid() unionid} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for unionid (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withUnionid(@Nullable String value) {
    if (Objects.equal(this.unionid, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, this.expires_in, this.refresh_token, this.openid, this.scope, value, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#errcode() errcode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for errcode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withErrcode(@Nullable Integer value) {
    if (Objects.equal(this.errcode, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, this.expires_in, this.refresh_token, this.openid, this.scope, this.unionid, value, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxAccessTokenResult#errmsg() errmsg} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for errmsg (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxAccessTokenResult withErrmsg(@Nullable String value) {
    if (Objects.equal(this.errmsg, value)) return this;
    return new ImmutableWxAccessTokenResult(this.access_token, this.expires_in, this.refresh_token, this.openid, this.scope, this.unionid, this.errcode, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWxAccessTokenResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Equality holds only against this concrete class. Another WxAccessTokenResult implementation
    // with identical values compares unequal; pass it through copyOf first.
    if (this == another) return true;
    return another instanceof ImmutableWxAccessTokenResult
        && equalTo((ImmutableWxAccessTokenResult) another);
  }

  private boolean equalTo(ImmutableWxAccessTokenResult another) {
    // Must cover the same attributes as hashCode. Adding an attribute means updating this method,
    // hashCode, toString, the constructor, every with* method and the Builder together.
    return Objects.equal(access_token, another.access_token)
        && Objects.equal(expires_in, another.expires_in)
        && Objects.equal(refresh_token, another.refresh_token)
        && Objects.equal(openid, another.openid)
        && Objects.equal(scope, another.scope)
        && Objects.equal(unionid, another.unionid)
        && Objects.equal(errcode, another.errcode)
        && Objects.equal(errmsg, another.errmsg);
  }

  /**
   * Computes a hash code from attributes: {@code access_token}, {@code expires_in}, {@code refresh_token}, {@code openid}, {@code scope}, {@code unionid}, {@code errcode}, {@code errmsg}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // With every attribute null each field hash is 0, so h runs 5381, 177573, 5859909 and onward.
    // Int overflow simply wraps and is harmless.
    int h = 5381;
    // h << 5 is h * 32, so each step computes h = 33 * h + field hash. Field order therefore
    // changes the result, and a null attribute adds 0.
    h += (h << 5) + Objects.hashCode(access_token);
    h += (h << 5) + Objects.hashCode(expires_in);
    h += (h << 5) + Objects.hashCode(refresh_token);
    h += (h << 5) + Objects.hashCode(openid);
    h += (h << 5) + Objects.hashCode(scope);
    h += (h << 5) + Objects.hashCode(unionid);
    h += (h << 5) + Objects.hashCode(errcode);
    h += (h << 5) + Objects.hashCode(errmsg);
    return h;
  }

  /**
   * Prints the immutable value {@code WxAccessTokenResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out. An error response holding only errcode and errmsg prints just
    // those two, and an all-null instance prints as WxAccessTokenResult{}.
    return MoreObjects.toStringHelper("WxAccessTokenResult")
        .omitNullValues()
        .add("access_token", access_token)
        .add("expires_in", expires_in)
        .add("refresh_token", refresh_token)
        .add("openid", openid)
        .add("scope", scope)
        .add("unionid", unionid)
        .add("errcode", errcode)
        .add("errmsg", errmsg)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WxAccessTokenResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WxAccessTokenResult instance
   */
  public static ImmutableWxAccessTokenResult copyOf(WxAccessTokenResult instance) {
    // An existing instance is returned as is, without copying. This is sound only because
    // instances never change.
    if (instance instanceof ImmutableWxAccessTokenResult) {
      return (ImmutableWxAccessTokenResult) instance;
    }
    // Other implementations are copied through their accessors. A null argument fails the
    // instanceof test and reaches from, which throws NullPointerException.
    return ImmutableWxAccessTokenResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWxAccessTokenResult ImmutableWxAccessTokenResult}.
   * <pre>
   * ImmutableWxAccessTokenResult.builder()
   *    .access_token(String | null) // nullable {@link WxAccessTokenResult#access_token() access_token}
   *    .expires_in(Long | null) // nullable {@link WxAccessTokenResult#expires_in() expires_in}
   *    .refresh_token(String | null) // nullable {@link WxAccessTokenResult#refresh_token() refresh_token}
   *    .openid(String | null) // nullable {@link WxAccessTokenResult#openid() openid}
   *    .scope(String | null) // nullable {@link WxAccessTokenResult#scope() scope}
   *    .unionid(String | null) // nullable {@link WxAccessTokenResult#unionid() unionid}
   *    .errcode(Integer | null) // nullable {@link WxAccessTokenResult#errcode() errcode}
   *    .errmsg(String | null) // nullable {@link WxAccessTokenResult#errmsg() errmsg}
   *    .build();
   * </pre>
   * @return A new ImmutableWxAccessTokenResult builder
   */
  public static ImmutableWxAccessTokenResult.Builder builder() {
    return new ImmutableWxAccessTokenResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWxAccessTokenResult ImmutableWxAccessTokenResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Attributes that are never set stay null in the built instance.
     */
    private @Nullable String access_token;
    private @Nullable Long expires_in;
    private @Nullable String refresh_token;
    private @Nullable String openid;
    private @Nullable String scope;
    private @Nullable String unionid;
    private @Nullable Integer errcode;
    private @Nullable String errmsg;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WxAccessTokenResult} instance.
     * Null values of the given instance do not replace values already set.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WxAccessTokenResult instance) {
      // A null instance throws NullPointerException with the message "instance" before any
      // attribute is read.
      Preconditions.checkNotNull(instance, "instance");
      @Nullable String accessTokenValue = instance.access_token();
      // A null source attribute leaves the builder's current value in place. Calling from with two
      // instances merges them, and the later non-null values win.
      if (accessTokenValue != null) {
        access_token(accessTokenValue);
      }
      @Nullable Long expiresInValue = instance.expires_in();
      if (expiresInValue != null) {
        expires_in(expiresInValue);
      }
      @Nullable String refreshTokenValue = instance.refresh_token();
      if (refreshTokenValue != null) {
        refresh_token(refreshTokenValue);
      }
      @Nullable String openidValue = instance.openid();
      if (openidValue != null) {
        openid(openidValue);
      }
      @Nullable String scopeValue = instance.scope();
      if (scopeValue != null) {
        scope(scopeValue);
      }
      @Nullable String unionidValue = instance.unionid();
      if (unionidValue != null) {
        unionid(unionidValue);
      }
      @Nullable Integer errcodeValue = instance.errcode();
      if (errcodeValue != null) {
        errcode(errcodeValue);
      }
      @Nullable String errmsgValue = instance.errmsg();
      if (errmsgValue != null) {
        errmsg(errmsgValue);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#access_token() access_token} attribute.
     * @param access_token The value for access_token (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder access_token(@Nullable String access_token) {
      // Unlike from, an explicit null here overwrites a value set earlier.
      this.access_token = access_token;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#expires_in() expires_in} attribute.
     * @param expires_in The value for expires_in (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder expires_in(@Nullable Long expires_in) {
      this.expires_in = expires_in;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#refresh_token() refresh_token} attribute.
     * @param refresh_token The value for refresh_token (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder refresh_token(@Nullable String refresh_token) {
      this.refresh_token = refresh_token;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#openid() openid} attribute.
     * @param openid The value for openid (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder openid(@Nullable String openid) {
      this.openid = openid;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#scope() scope} attribute.
     * @param scope The value for scope (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder scope(@Nullable String scope) {
      this.scope = scope;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#unionid() unionid} attribute.
     * @param unionid The value for unionid (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unionid(@Nullable String unionid) {
      this.unionid = unionid;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#errcode() errcode} attribute.
     * @param errcode The value for errcode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errcode(@Nullable Integer errcode) {
      this.errcode = errcode;
      return this;
    }

    /**
     * Initializes the value for the {@link WxAccessTokenResult#errmsg() errmsg} attribute.
     * @param errmsg The value for errmsg (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errmsg(@Nullable String errmsg) {
      this.errmsg = errmsg;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWxAccessTokenResult ImmutableWxAccessTokenResult}.
     * @return An immutable instance of WxAccessTokenResult
     */
    public ImmutableWxAccessTokenResult build() {
      // Does not reset the builder. Calling build again returns a new, equal instance that
      // reflects any setters called in between.
      return new ImmutableWxAccessTokenResult(access_token, expires_in, refresh_token, openid, scope, unionid, errcode, errmsg);
    }
  }
}
