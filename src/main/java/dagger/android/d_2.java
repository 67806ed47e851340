package dagger.android;

/**
 * Supplies the injector used for arbitrary objects.
 */
public interface d_2 {

    /**
     * a_2.a requires the application to implement this and this method to return non-null.
     */
    b_2<Object> a();
}
