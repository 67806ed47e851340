/*
 * One-argument function that casts its input to ProductPhotoViewModel2 and passes it, with the
 * stored owner, to ClassOwner.mapClass. Any other input type throws ClassCastException.
 */
package descriptors.lazy;

import app.callback.OneArgFunction;
import app.reflect.checks.ProductPhotoViewModel2;

class ClassMapper implements OneArgFunction {
    private final ClassOwner owner;

    public ClassMapper(ClassOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object input) {
        return ClassOwner.mapClass(owner, (ProductPhotoViewModel2) input);
    }
}
