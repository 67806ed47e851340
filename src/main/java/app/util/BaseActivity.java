/*
 * Common base for the app's activities. It fixes the font scale, feeds RxJava lifecycle events and
 * disposables, binds ButterKnife views and an optional toolbar after setContentView, and manages
 * one reusable alert dialog and one loading dialog. Large intent extras are moved into a static
 * in-process map before starting an activity or setting a result, leaving only a hash key in the
 * intent; getIntent and onActivityResult put them back. onCreate must run before addDisposable,
 * runInBackground or getComponent, because it creates the disposables and fetches the tracker.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fendevan.vlog.base.R;
import com.gu.toolargetool.TooLargeTool;
import com.trello.rxlifecycle3.android.ActivityEvent;

import lifecycle.ActivityLifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

import app.permission.KeyboardUtils;
import app.permission.ParcelUtils;

import app.base3.MustardAlertDialog;
import app.base3.MustardProgressDialog;

import logging.Logger;

import com.fendevan.vlog.base.BaseApplication;

import tracking.EventTracker;

public abstract class BaseActivity extends AppCompatActivity
        implements ActivityLifecycleProvider {
    /**
     * Extras stashed by stashLargeExtras, keyed by the hash written into the intent; static so a
     * later activity in the same process can restore them, and each entry is removed once
     * restored.
     */
    private static final HashMap<Integer, Bundle> pendingExtras = new HashMap<>();
    /**
     * A BehaviorSubject replays its latest event to new subscribers, so a binding made after
     * onCreate still sees CREATE.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;
    @Nullable
    protected Toolbar toolbar;
    /**
     * Title view inside the toolbar layout; it shows the activity title through onTitleChanged
     * because the action bar's own title is hidden.
     */
    protected TextView titleView;
    @Nullable
    protected ImageView backButton;
    /**
     * Created in onCreate and disposed in onDestroy; it is null before onCreate, so addDisposable
     * must not be called earlier.
     */
    private CompositeDisposable disposables;
    /**
     * Both dialogs are created on first use and reused by every later call.
     */
    private MustardAlertDialog alertDialog;
    private MustardProgressDialog loadingDialog;
    private EventTracker appComponent;

    /**
     * Uses reflection to set the orientation in the framework's private mActivityInfo to
     * unspecified, so a fixed orientation from the manifest is not applied; returns false and
     * changes nothing if the field cannot be reached.
     */
    private boolean resetScreenOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Moves all extras of an intent whose ParcelUtils.intentSize is at least 200_000 into
     * pendingExtras and leaves only intent_hash_code. For example, an intent measured at 250_000
     * with extras a and b ends up holding just intent_hash_code, while a and b wait in the map for
     * restoreExtras in this process. Smaller intents, and intents with no extras, pass through
     * unchanged.
     */
    private void stashLargeExtras(Intent intent) {
        if (intent != null) {
            final int size = ParcelUtils.intentSize(intent);
            final Bundle extras = intent.getExtras();
            if (size >= 200_000 && extras != null) {
                String message =
                        getClass().getSimpleName() + " handleIntentSafeTransfer wrote " + TooLargeTool.bundleBreakdown(extras);
                Logger.getLogger().info(message);
                getComponent().logCrashMessage(message);
                // A copy is stored because the same keys are then removed from the intent itself.
                Bundle stashed = new Bundle(extras);
                pendingExtras.put(intent.hashCode(), stashed);
                Set<String> keys = stashed.keySet();
                for (String key : keys) {
                    intent.removeExtra(key);
                }
                intent.putExtra("intent_hash_code", intent.hashCode());
            }
        }
    }

    /**
     * Runs after every setContentView; a layout without an R.id.toolbar view leaves the toolbar
     * fields untouched. That view is cast straight to Toolbar, so the id must belong to one.
     */
    private void initToolbar() {
        View toolbarAll = this.findViewById(R.id.toolbar);
        if (toolbarAll != null) {
            toolbar = (Toolbar) toolbarAll;
            titleView = (TextView) toolbarAll.findViewById(R.id.title);
            backButton = (ImageView) toolbarAll.findViewById(R.id.back);
            if (toolbar != null) {
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
            if (backButton != null) {
                backButton.setOnClickListener(this::onBackClicked);
            }
        }
    }

    /**
     * Reads the theme's window attributes through the internal R.styleable.Window array and asks
     * the hidden ActivityInfo.isTranslucentOrFloating about them; any reflection failure counts as
     * not translucent.
     */
    private boolean isTranslucent() {
        try {
            Class<?> styleableClz = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClz.getField("Window");
            int[] styleable = (int[]) windowField.get(null);
            final TypedArray ta = obtainStyledAttributes(styleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            boolean result = (boolean) m.invoke(null, ta);//获取屏幕透明属性
            m.setAccessible(false);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hides the keyboard first, then runs the overridable onBackPressedCompat.
     */
    private void onBackClicked(View view) {
        KeyboardUtils.hideKeyboard(this, backButton);
        onBackPressedCompat();
    }

    private void onLoadingDialogDismissed(DialogInterface dialogInterface) {
        onDismissCallback();
    }

    /**
     * Posts to the UI thread, so either toast method can be called from any thread.
     */
    public void showToastRes(final int messageResource) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), messageResource, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @NonNull
    public Subject<ActivityEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs task on an io thread and then onDone once on the main thread, whether task completes or
     * throws. subscribeOn places the task on io even though it comes after observeOn. The source
     * emits no items, so only the error or completion handler fires. If the activity is destroyed
     * first, the subscription is disposed and onDone does not run.
     */
    public final void runInBackground(final Runnable task, final Runnable onDone) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                task.run();
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) throws Exception {
                        onDone.run();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDone.run();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        onDone.run();
                    }
                }));
    }

    /**
     * Null until onCreate assigns it.
     */
    @NonNull
    public final EventTracker getComponent() {
        return appComponent;
    }

    /**
     * Because attachBaseContext runs before onCreate, every resource lookup in the activity
     * resolves against this configuration, whose density is taken from the current display
     * metrics.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Resources res = newBase.getResources();
        Configuration configuration = res.getConfiguration();
        DisplayMetrics displayMetrics = res.getDisplayMetrics();
        configuration.fontScale = 1.0f;// 防止系统字体大小干扰显示
        configuration.densityDpi = displayMetrics.densityDpi;
        Context ret = newBase.createConfigurationContext(configuration);
        super.attachBaseContext(new ContextWrapper(ret));
    }

    /**
     * Copies back the extras stashed under a nonzero intent_hash_code and removes that map entry,
     * so only the first restore of a stash copies anything. A null intent, an intent without the
     * key, or a key with no entry is left as it is.
     */
    public void restoreExtras(Intent intent) {
        if (intent != null) {
            final int hashCode = intent.getIntExtra("intent_hash_code", 0);
            if (hashCode != 0 ) {
                final Bundle bundle = pendingExtras.get(hashCode);
                if (bundle != null) {
                    intent.putExtras(bundle);
                    pendingExtras.remove(hashCode);
                }
            }
        }
    }

    public void dismissAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Hook called at the end of onCreate, after the tracker and disposables exist and CREATE has
     * been emitted.
     */
    protected void onPreCreate() {

    }

    /**
     * Returns false when the resources or the configuration are unavailable.
     */
    public boolean isLandscape() {
        final Resources re = getResources();
        final Configuration co = re == null ? null : re.getConfiguration();
        if (co == null) {
            return false;
        }
        return co.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Each read of the launch intent restores stashed extras first, so subclasses see the full
     * set.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        restoreExtras(intent);
        return intent;
    }

    @Override
    public PackageManager getPackageManager() {
        return super.getPackageManager();
    }

    /**
     * Read when the loading dialog is first created, to set whether it can be cancelled, and on
     * each onPause, to decide whether it is dismissed.
     */
    protected boolean shouldCancelLoadingDialog() {
        return true;
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void onBackPressedCompat() {
        onBackPressed();
    }

    /**
     * Runs when the loading dialog is dismissed, but not during onDestroy, where the listener is
     * removed first.
     */
    protected void onDismissCallback() {

    }

    /**
     * Passing true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark status bar icons; passing false
     * clears only that bit. All other visibility bits are kept.
     */
    public void setLightStatusBar(boolean isBlackFont) {
        final View decorView = this.getWindow().getDecorView();
        if (decorView != null) {
            int vis = decorView.getSystemUiVisibility();
            if (isBlackFont) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }

    public final void showDefaultLoading() {
        this.showLoading2(0);
    }

    /**
     * Does nothing once the activity is destroyed.
     */
    public void setKeepScreenOn(boolean keep) {
        if (isDestroyed()) {
            return;
        }
        final Window window = this.getWindow();
        if (window != null) {
            if (keep) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Restores stashed extras in the result intent before the superclass passes it on to handlers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        restoreExtras(intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On Android 8.0 (API 26), a translucent or floating activity has its orientation cleared
        // before super.onCreate runs.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
                && isTranslucent()) {
            resetScreenOrientation();
        }
        super.onCreate(savedInstanceState);
        // Either hook makes the status bar transparent and lets content lay out behind it at a
        // stable size.
        if (isStatusBarTransparent() || isStatusBarLight()) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0);
            final View decorView = window.getDecorView();
            if (decorView != null) {
                int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(layoutFlags);
                setLightStatusBar(isStatusBarLight());
            }
        }
        // The tracker and disposables are ready before onPreCreate and before any subclass code
        // that follows super.onCreate.
        appComponent = BaseApplication.getInstance(this).getAppModule();
        disposables = new CompositeDisposable();
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        onPreCreate();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is emitted first so lifecycle-bound streams end, and then every added
        // subscription is disposed.
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        disposables.dispose();
        super.onDestroy();
        if (loadingDialog != null) {
            // The listener is cleared so that this dismiss does not call onDismissCallback during
            // teardown.
            loadingDialog.setOnDismissListener(null);
        }
        dismissLoadingDialog();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The alert dialog is always closed on pause; the loading dialog is closed only when
        // shouldCancelLoadingDialog allows it.
        dismissAlertDialog();
        if (shouldCancelLoadingDialog()) {
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setResultCode(int resultCode) {
        setResult(resultCode);
    }

    /**
     * Large extras in the result are stashed before setResult; a receiving BaseActivity restores
     * them in onActivityResult.
     */
    public void setResultWithIntent(int code, Intent data) {
        stashLargeExtras(data);
        setResult(code, data);
    }

    /**
     * Both hooks are read once in onCreate; returning true from either makes the status bar
     * transparent.
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    protected boolean isStatusBarLight() {
        return false;
    }

    /**
     * ButterKnife fields and the toolbar are bound after the content is set, since both look up
     * views inside it.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
        initToolbar();

    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        unbinder = ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * On Android 8.0, orientation requests from translucent or floating activities are dropped; in
     * every other case they pass through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
                && isTranslucent()) {
            /* no-op */
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        stashLargeExtras(intent);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * Fills the single reused alert dialog and shows it if it is hidden, so a call made while it
     * is showing just replaces its content. A resource id of 0 gives a null title or button text.
     * A null cancelCallback keeps the cancel listener from an earlier call.
     */
    public final void showAlertDialog(
            @StringRes int title,
            CharSequence message,
            @StringRes int positive,
            Runnable positiveCallback,
            @StringRes int negative,
            Runnable negativeCallback,
            final Runnable cancelCallback,
            boolean cancelable,
            boolean canceledOnTouchOutside
    ) {
        if (alertDialog == null) {
            alertDialog = new MustardAlertDialog(this);
        }
        String titleStr = title != 0 ? getString(title) : null;
        String positiveStr = positive != 0 ? getString(positive) : null;
        String negativeStr = negative != 0 ? getString(negative) : null;
        alertDialog.setContent(titleStr, message, positiveStr, positiveCallback, negativeStr, negativeCallback);
        if (cancelCallback != null) {
            alertDialog.setOnCancelListener((dialogInterface) -> {
                Logger.getLogger().verbose("OnCancelListener called");
                cancelCallback.run();
            });
        }
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public final void showLoading2(@StringRes int message) {
        String messageStr = message != 0 ? getString(message) : null;
        showLoadingMessage(messageStr);
    }

    /**
     * The dialog is created once, and its dismiss listener and cancelable flag are fixed at that
     * moment. An empty or null message shows no text. The dialog is not shown while the activity
     * is finishing or destroyed.
     */
    public final void showLoadingMessage(CharSequence message) {
        if (loadingDialog == null) {
            loadingDialog = new MustardProgressDialog(this);
            loadingDialog.setOnDismissListener(this::onLoadingDialogDismissed);
            loadingDialog.setCancelable(shouldCancelLoadingDialog());
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage(null);
        }
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    public final void showDialogWithButtons(
            @StringRes int title,
            CharSequence message,
            @StringRes int positive,
            @StringRes int negative,
            Runnable positiveCallback,
            Runnable negativeCallback
    ) {
        showAlertDialog(title, message, positive, positiveCallback, negative, negativeCallback, null, true, true);
    }

    /**
     * Uses the system OK and Cancel labels; Cancel runs nothing.
     */
    public final void showConfirm(@StringRes int title,
                                         CharSequence message,
                                         Runnable positiveCallback) {
        showAlertDialog(title, message, android.R.string.ok, positiveCallback,
                android.R.string.cancel, null, null, true, true);
    }

    public final void showCustomConfirm(@StringRes int title,
                                               CharSequence message,
                                               Runnable positiveCallback,
                                               @StringRes int positive,
                                               @StringRes int negative) {
        showAlertDialog(title, message, positive, positiveCallback, negative, null, null, true, true);
    }

    /**
     * An outside touch does not cancel this dialog, although the back key still does.
     */
    public final void showConfirmWithCancel(@StringRes int title,
                                            CharSequence message,
                                            Runnable positiveCallback,
                                            Runnable negativeCallback) {
        showAlertDialog(title, message, android.R.string.ok, positiveCallback,
                android.R.string.cancel, negativeCallback, null,
                true, false);
    }
}
