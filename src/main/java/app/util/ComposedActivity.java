package app.util;

/**
 * 继承{@link FixedOrientationActivity}
 * getLayoutId()可以返回0或者R.layout.xxx
 */
public abstract class ComposedActivity extends FixedOrientationActivity {

}
