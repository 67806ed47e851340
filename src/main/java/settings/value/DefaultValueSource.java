/*
 * ValueSource that passes progress through unchanged and reports an enabled flag set by a
 * chainable setter; the flag is false until withEnabled(true) is called.
 */
package settings.value;

public class DefaultValueSource implements ValueSource {
    private boolean selected;
    private boolean enabled;

    @Override
    public int transform(int progress) {
        return progress;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    public DefaultValueSource withSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public DefaultValueSource withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
