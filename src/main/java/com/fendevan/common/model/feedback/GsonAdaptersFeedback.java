package com.fendevan.common.model.feedback;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory for the Immutable types of the feedback package. That package holds none (its models
 * are plain data classes that Gson reads by reflection), so this factory adapts no type.
 */
public final class GsonAdaptersFeedback implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersFeedback()";
  }
}
