/*
 * An ImageTransformer that can also be handed the ImageRequest2 it serves.
 */
package app.image;

public interface ConfigurableImageTransformer extends ImageTransformer {
    void setRequest(ImageRequest2 imageRequest);
}
