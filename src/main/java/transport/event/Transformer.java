/*
 * Generic one-method function that maps a T input to a U result.
 */
package transport.event;

public interface Transformer<T, U> {
	U apply(T input);
}
