/*
 * Fixes Converter's type argument to String and adds no methods.
 */
package app.stringholder;

import convert.Converter;

public interface StringHolder extends Converter<String> {
}
