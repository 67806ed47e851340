/*
 * Empty generic marker type; StylePaintEffect's constructor accepts holders of bitmaps and
 * typefaces through it.
 */
package text.span;

public interface Holder<T>
{
}
