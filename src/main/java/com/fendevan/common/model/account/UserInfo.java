/*
 * Immutable account value whose generated class resolves user_id first, then computes toUserJson
 * once during construction and keeps that string.
 */
package com.fendevan.common.model.account;

import androidx.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
public abstract class UserInfo {

  @Nullable
  public abstract String unique_id();

  @Nullable
  public abstract String token();

  @Nullable
  public abstract Long expire();

  @Nullable
  public abstract String refresh_token();

  @Nullable
  public abstract Profile profile();

  @Value.Derived
  public String toUserJson() {
    // Null fields print as null inside quotes, so user_id 7 with no token gives "token": "null".
    return "{"
        + "\"user_id\": " + user_id() + ", "
        + " \"unique_id\": \"" + unique_id() + "\", "
        + " \"token\": \"" + token() + "\", "
        + " \"refresh_token\": \"" + refresh_token() + "\""
        + "}";
  }

  /**
   * JSON holding only the user id and token.
   */
  public String json4Community() {
    return "{"
        + "\"user_id\": " + user_id() + ", "
        + " \"token\": \"" + token() + "\""
        + "}";
  }

  /**
   * Returns -1 unless the builder's user_id() was called, which is the only case where
   * ImmutableUserInfo.Builder overrides it.
   */
  @Value.Default
  public int user_id() {
    return -1;
  }
}
