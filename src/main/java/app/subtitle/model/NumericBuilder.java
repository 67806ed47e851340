/*
 * One chainable setter that takes any number of nullable numbers.
 */
package app.subtitle.model;

import androidx.annotation.Nullable;

/**
 * Epoxy model builder
 */
public interface NumericBuilder {

    NumericBuilder setValues(@Nullable Number... values);
}
