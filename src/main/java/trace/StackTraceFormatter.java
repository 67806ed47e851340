/*
 * A Converter fixed to stack trace arrays; it declares no methods of its own.
 */
package trace;

import convert.Converter;

public interface StackTraceFormatter extends Converter<StackTraceElement[]> {

}
