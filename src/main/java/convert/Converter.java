package convert;

/**
 * Turns one item of type T into its String form.
 */
public interface Converter<T> {

	/**
	 * Convert item to a String
	 * @param item the item to be convert
	 */
	public String convert(T item);
}
