package aspectj;

/**
 * Marker interface that adds nothing beyond the b_2 interface it extends.
 */
public interface AspectMarker extends org.mp4parser.aj.lang.b_2 {
}
