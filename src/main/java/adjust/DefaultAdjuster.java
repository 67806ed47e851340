/*
 * A ValueAdjuster that returns its input unchanged. Its setters return this so calls can be
 * chained, and isEnabled reports the last enabled value set, false by default.
 */
package adjust;

public class DefaultAdjuster implements ValueAdjuster {
    private boolean enabled;
    private boolean secondary;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int adjust(int base) {
        return base;
    }

    public DefaultAdjuster withSecondary(boolean secondary) {
        this.secondary = secondary;
        return this;
    }

    public DefaultAdjuster withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
