package transport.event;

/**
 * The encoding names the format that transform produces, so the two must agree.
 */
public interface TransportFactory {

    /**
     * Creates a transport object.
     *
     * @param name the name of the transport.
     * @param payloadType the class of the event payloads.
     * @param encoding the name of the payload encoding used by this transport.
     * @param transform the function to encode from payloadType to byte[].
     */
	<T> Transporter<T> createTransport(
		String name,
		Class<T> payloadType,
		Encoding encoding,
		Transformer<T, byte[]> transform);
}
