package com.fendevan.common.model.account.wx;

import androidx.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Value holder for the ten WxUserInfoResult attributes. Every field is nullable and nothing is
 * checked. A response carrying only errcode and errmsg, or nothing at all, still yields a valid
 * instance.
 */
public final class ImmutableWxUserInfoResult implements WxUserInfoResult {
  private final @Nullable String openid;
  private final @Nullable String nickname;
  private final @Nullable Integer sex;
  private final @Nullable String province;
  private final @Nullable String city;
  private final @Nullable String country;
  private final @Nullable String headimgurl;
  private final @Nullable String unionid;
  private final @Nullable Integer errcode;
  private final @Nullable String errmsg;

  /**
   * Private, so instances come only from Builder.build, the with* methods and copyOf. Values are
   * stored as passed. Every field type is an immutable String or Integer, so an instance cannot
   * change after construction.
   */
  private ImmutableWxUserInfoResult(
      @Nullable String openid,
      @Nullable String nickname,
      @Nullable Integer sex,
      @Nullable String province,
      @Nullable String city,
      @Nullable String country,
      @Nullable String headimgurl,
      @Nullable String unionid,
      @Nullable Integer errcode,
      @Nullable String errmsg) {
    this.openid = openid;
    this.nickname = nickname;
    this.sex = sex;
    this.province = province;
    this.city = city;
    this.country = country;
    this.headimgurl = headimgurl;
    this.unionid = unionid;
    this.errcode = errcode;
    this.errmsg = errmsg;
  }

  /**
   * @return The value of the {@code openid} attribute
   */
  @Override
  public @Nullable String openid() {
    return openid;
  }

  /**
   * @return The value of the {@code nickname} attribute
   */
  @Override
  public @Nullable String nickname() {
    return nickname;
  }

  /**
   * @return The value of the {@code sex} attribute
   */
  @Override
  public @Nullable Integer sex() {
    return sex;
  }

  /**
   * @return The value of the {@code province} attribute
   */
  @Override
  public @Nullable String province() {
    return province;
  }

  /**
   * @return The value of the {@code city} attribute
   */
  @Override
  public @Nullable String city() {
    return city;
  }

  /**
   * @return The value of the {@code country} attribute
   */
  @Override
  public @Nullable String country() {
    return country;
  }

  /**
   * @return The value of the {@code headimgurl} attribute
   */
  @Override
  public @Nullable String headimgurl() {
    return headimgurl;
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
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#openid() openid} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for openid (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withOpenid(@Nullable String value) {
    // Objects.equal is null-safe and compares with equals. A distinct but equal String, or null
    // when the field is already null, returns this rather than a copy. Callers must not count on a
    // new object.
    if (Objects.equal(this.openid, value)) return this;
    // Ten positional arguments, eight of them String, so swapping two still compiles. The order
    // must match the constructor parameters exactly.
    return new ImmutableWxUserInfoResult(value, this.nickname, this.sex, this.province, this.city, this.country, this.headimgurl, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#nickname() nickname} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for nickname (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withNickname(@Nullable String value) {
    if (Objects.equal(this.nickname, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, value, this.sex, this.province, this.city, this.country, this.headimgurl, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#sex() sex} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for sex (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withSex(@Nullable Integer value) {
    // Boxed Integer values compare by value here, so a different Integer object holding the same
    // number also returns this.
    if (Objects.equal(this.sex, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, value, this.province, this.city, this.country, this.headimgurl, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#province() province} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for province (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withProvince(@Nullable String value) {
    if (Objects.equal(this.province, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, value, this.city, this.country, this.headimgurl, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#city() city} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for city (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withCity(@Nullable String value) {
    if (Objects.equal(this.city, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, this.province, value, this.country, this.headimgurl, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#country() country} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for country (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withCountry(@Nullable String value) {
    if (Objects.equal(this.country, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, this.province, this.city, value, this.headimgurl, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#headimgurl() headimgurl} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for headimgurl (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withHeadimgurl(@Nullable String value) {
    if (Objects.equal(this.headimgurl, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, this.province, this.city, this.country, value, this.unionid, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#unionid() unionid} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for unionid (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withUnionid(@Nullable String value) {
    if (Objects.equal(this.unionid, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, this.province, this.city, this.country, this.headimgurl, value, this.errcode, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#errcode() errcode} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for errcode (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withErrcode(@Nullable Integer value) {
    if (Objects.equal(this.errcode, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, this.province, this.city, this.country, this.headimgurl, this.unionid, value, this.errmsg);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link WxUserInfoResult#errmsg() errmsg} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@literal this}.
   * @param value A new value for errmsg (can be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableWxUserInfoResult withErrmsg(@Nullable String value) {
    if (Objects.equal(this.errmsg, value)) return this;
    return new ImmutableWxUserInfoResult(this.openid, this.nickname, this.sex, this.province, this.city, this.country, this.headimgurl, this.unionid, this.errcode, value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableWxUserInfoResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    // Equality holds only against this concrete class. Another WxUserInfoResult implementation
    // with identical values compares unequal; wrap it with copyOf before comparing.
    if (this == another) return true;
    return another instanceof ImmutableWxUserInfoResult
        && equalTo((ImmutableWxUserInfoResult) another);
  }

  private boolean equalTo(ImmutableWxUserInfoResult another) {
    // Must list the same attributes as hashCode. Adding an attribute means updating this method,
    // hashCode, toString, the constructor, every with* method, from and build together, or equal
    // instances could hash differently.
    return Objects.equal(openid, another.openid)
        && Objects.equal(nickname, another.nickname)
        && Objects.equal(sex, another.sex)
        && Objects.equal(province, another.province)
        && Objects.equal(city, another.city)
        && Objects.equal(country, another.country)
        && Objects.equal(headimgurl, another.headimgurl)
        && Objects.equal(unionid, another.unionid)
        && Objects.equal(errcode, another.errcode)
        && Objects.equal(errmsg, another.errmsg);
  }

  /**
   * Computes a hash code from attributes: {@code openid}, {@code nickname}, {@code sex}, {@code province}, {@code city}, {@code country}, {@code headimgurl}, {@code unionid}, {@code errcode}, {@code errmsg}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    // With every attribute null each field hash is 0, so h runs 5381, 177573, 5859909 and onward
    // over the ten steps. Int overflow wraps silently, which is harmless for a hash.
    int h = 5381;
    // h << 5 is h * 32, so each step computes h = 33 * h + field hash. Reordering these lines
    // changes every hash, and a null attribute adds 0.
    h += (h << 5) + Objects.hashCode(openid);
    h += (h << 5) + Objects.hashCode(nickname);
    h += (h << 5) + Objects.hashCode(sex);
    h += (h << 5) + Objects.hashCode(province);
    h += (h << 5) + Objects.hashCode(city);
    h += (h << 5) + Objects.hashCode(country);
    h += (h << 5) + Objects.hashCode(headimgurl);
    h += (h << 5) + Objects.hashCode(unionid);
    h += (h << 5) + Objects.hashCode(errcode);
    h += (h << 5) + Objects.hashCode(errmsg);
    return h;
  }

  /**
   * Prints the immutable value {@code WxUserInfoResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    // Null attributes are left out. An error-only response prints just errcode and errmsg, and an
    // all-null instance prints as WxUserInfoResult{}.
    return MoreObjects.toStringHelper("WxUserInfoResult")
        .omitNullValues()
        .add("openid", openid)
        .add("nickname", nickname)
        .add("sex", sex)
        .add("province", province)
        .add("city", city)
        .add("country", country)
        .add("headimgurl", headimgurl)
        .add("unionid", unionid)
        .add("errcode", errcode)
        .add("errmsg", errmsg)
        .toString();
  }

  /**
   * Creates an immutable copy of a {@link WxUserInfoResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WxUserInfoResult instance
   */
  public static ImmutableWxUserInfoResult copyOf(WxUserInfoResult instance) {
    // An existing instance is returned as is, without copying. This is sound only because
    // instances never change.
    if (instance instanceof ImmutableWxUserInfoResult) {
      return (ImmutableWxUserInfoResult) instance;
    }
    // Other implementations are copied through their accessors, and their null attributes stay
    // null. A null argument fails the instanceof test and reaches from, which throws
    // NullPointerException.
    return ImmutableWxUserInfoResult.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableWxUserInfoResult ImmutableWxUserInfoResult}.
   * <pre>
   * ImmutableWxUserInfoResult.builder()
   *    .openid(String | null) // nullable {@link WxUserInfoResult#openid() openid}
   *    .nickname(String | null) // nullable {@link WxUserInfoResult#nickname() nickname}
   *    .sex(Integer | null) // nullable {@link WxUserInfoResult#sex() sex}
   *    .province(String | null) // nullable {@link WxUserInfoResult#province() province}
   *    .city(String | null) // nullable {@link WxUserInfoResult#city() city}
   *    .country(String | null) // nullable {@link WxUserInfoResult#country() country}
   *    .headimgurl(String | null) // nullable {@link WxUserInfoResult#headimgurl() headimgurl}
   *    .unionid(String | null) // nullable {@link WxUserInfoResult#unionid() unionid}
   *    .errcode(Integer | null) // nullable {@link WxUserInfoResult#errcode() errcode}
   *    .errmsg(String | null) // nullable {@link WxUserInfoResult#errmsg() errmsg}
   *    .build();
   * </pre>
   * @return A new ImmutableWxUserInfoResult builder
   */
  public static ImmutableWxUserInfoResult.Builder builder() {
    return new ImmutableWxUserInfoResult.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableWxUserInfoResult ImmutableWxUserInfoResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  public static final class Builder {
    /**
     * Attributes that are never set stay null in the built instance.
     */
    private @Nullable String openid;
    private @Nullable String nickname;
    private @Nullable Integer sex;
    private @Nullable String province;
    private @Nullable String city;
    private @Nullable String country;
    private @Nullable String headimgurl;
    private @Nullable String unionid;
    private @Nullable Integer errcode;
    private @Nullable String errmsg;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code WxUserInfoResult} instance.
     * Null values of the given instance do not replace values already set.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder from(WxUserInfoResult instance) {
      // A null instance throws NullPointerException with the message "instance" before any
      // attribute is read.
      Preconditions.checkNotNull(instance, "instance");
      @Nullable String openidValue = instance.openid();
      // A null source attribute leaves the builder's current value in place. Calling from with two
      // instances in turn merges them, and the later non-null values win.
      if (openidValue != null) {
        openid(openidValue);
      }
      @Nullable String nicknameValue = instance.nickname();
      if (nicknameValue != null) {
        nickname(nicknameValue);
      }
      @Nullable Integer sexValue = instance.sex();
      if (sexValue != null) {
        sex(sexValue);
      }
      @Nullable String provinceValue = instance.province();
      if (provinceValue != null) {
        province(provinceValue);
      }
      @Nullable String cityValue = instance.city();
      if (cityValue != null) {
        city(cityValue);
      }
      @Nullable String countryValue = instance.country();
      if (countryValue != null) {
        country(countryValue);
      }
      @Nullable String headimgurlValue = instance.headimgurl();
      if (headimgurlValue != null) {
        headimgurl(headimgurlValue);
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
     * Initializes the value for the {@link WxUserInfoResult#openid() openid} attribute.
     * @param openid The value for openid (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder openid(@Nullable String openid) {
      // Unlike from, an explicit null here overwrites a value set earlier, so setters can clear an
      // attribute and from cannot.
      this.openid = openid;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#nickname() nickname} attribute.
     * @param nickname The value for nickname (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nickname(@Nullable String nickname) {
      this.nickname = nickname;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#sex() sex} attribute.
     * @param sex The value for sex (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sex(@Nullable Integer sex) {
      this.sex = sex;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#province() province} attribute.
     * @param province The value for province (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder province(@Nullable String province) {
      this.province = province;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#city() city} attribute.
     * @param city The value for city (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder city(@Nullable String city) {
      this.city = city;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#country() country} attribute.
     * @param country The value for country (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder country(@Nullable String country) {
      this.country = country;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#headimgurl() headimgurl} attribute.
     * @param headimgurl The value for headimgurl (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder headimgurl(@Nullable String headimgurl) {
      this.headimgurl = headimgurl;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#unionid() unionid} attribute.
     * @param unionid The value for unionid (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unionid(@Nullable String unionid) {
      this.unionid = unionid;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#errcode() errcode} attribute.
     * @param errcode The value for errcode (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errcode(@Nullable Integer errcode) {
      this.errcode = errcode;
      return this;
    }

    /**
     * Initializes the value for the {@link WxUserInfoResult#errmsg() errmsg} attribute.
     * @param errmsg The value for errmsg (can be {@code null})
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder errmsg(@Nullable String errmsg) {
      this.errmsg = errmsg;
      return this;
    }

    /**
     * Builds a new {@link ImmutableWxUserInfoResult ImmutableWxUserInfoResult}.
     * @return An immutable instance of WxUserInfoResult
     */
    public ImmutableWxUserInfoResult build() {
      // Does not reset the builder. Calling build again returns a new, equal instance that
      // reflects any setters called in between.
      return new ImmutableWxUserInfoResult(openid, nickname, sex, province, city, country, headimgurl, unionid, errcode, errmsg);
    }
  }
}
