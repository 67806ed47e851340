/*
 * Non-abstract StringHolder with no members of its own, so it inherits everything from
 * Converter<String>.
 */
package app.stringholder;

public class DefaultStringHolder implements StringHolder {
}
