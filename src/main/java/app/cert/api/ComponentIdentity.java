/*
 * Immutable key for a bindable component, in one of two forms: an action plus a package name, or
 * an explicit ComponentName. Each constructor fills one form and leaves the other fields null.
 * equals and hashCode compare all four varying fields, so the two forms never match. toString
 * prints the action, or the flattened component name when there is no action.
 */
package app.cert.api;

import android.content.ComponentName;

import androidx.annotation.Nullable;

public final class ComponentIdentity {

    @Nullable
    private final String action;

    @Nullable
    private final String packageName;

    @Nullable
    private final ComponentName componentName;

    /**
     * Same value in every instance; hashCode mixes in the same literal, and equals does not
     * compare it.
     */
    private final int bindFlags = 4225;

    private final boolean dynamicLookup;

    public ComponentIdentity(ComponentName componentName, int flags) {
        this.action = null;
        this.packageName = null;
        Checks.checkNotNull(componentName);
        this.componentName = componentName;
        this.dynamicLookup = false;
    }

    @Nullable
    public final String getAction() {
        return this.action;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    @Nullable
    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final boolean isDynamicLookup() {
        return this.dynamicLookup;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponentIdentity)) {
            return false;
        }
        ComponentIdentity componentIdentity = (ComponentIdentity) obj;
        // Null-tolerant comparisons, since each form leaves some of these fields null.
        return ObjectUtils.equal(this.action, componentIdentity.action) && ObjectUtils.equal(this.packageName, componentIdentity.packageName) && ObjectUtils.equal(this.componentName, componentIdentity.componentName) && this.dynamicLookup == componentIdentity.dynamicLookup;
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hash(this.action, this.packageName, this.componentName, 4225, this.dynamicLookup);
    }

    @Override
    public final String toString() {
        // An action-based key returns its action; otherwise only the component form remains, and
        // it is checked non-null before flattening.
        String str = this.action;
        if (str != null) {
            return str;
        }
        ComponentName componentName = this.componentName;
        Checks.checkNotNull(componentName);
        return componentName.flattenToString();
    }

    /**
     * Both strings must be non-empty; dynamicLookup can be true only in this form, since the other
     * constructor fixes it false.
     */
    public ComponentIdentity(String action, String packageName, int flags, boolean dynamicLookup) {
        Checks.checkNotEmpty(action);
        this.action = action;
        Checks.checkNotEmpty(packageName);
        this.packageName = packageName;
        this.componentName = null;
        this.dynamicLookup = dynamicLookup;
    }
}
