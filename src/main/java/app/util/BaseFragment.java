/*
 * Base for the app's fragments, working like BaseActivity. It inflates getLayoutId into rootView,
 * binds ButterKnife to the created view, and in onCreate fetches the tracker and reports the
 * screen name. It keeps one reusable alert dialog and one loading dialog. Subscriptions added
 * through addDisposable last until onDestroy, which disposes them, closes both dialogs, unbinds
 * the views and clears rootView.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle3.android.FragmentEvent;

import lifecycle.FragmentLifecycleProvider;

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

import app.base3.MustardAlertDialog;
import app.base3.MustardProgressDialog;

import com.fendevan.vlog.base.BaseApplication;

import tracking.EventTracker;

public abstract class BaseFragment extends Fragment
        implements FragmentLayoutProvider, FragmentLifecycleProvider {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder unbinder;
    /**
     * Created in onCreate; addDisposable and runInBackground need onCreate to have run.
     */
    private CompositeDisposable disposables;
    /**
     * Holds the alert dialog used by showDialogWithButtons; it is created on first use and then
     * reused.
     */
    private MustardAlertDialog progressDialog;
    private MustardProgressDialog loadingDialog;
    protected View rootView;
    private EventTracker appComponent;
    /**
     * Set once onCreateView has inflated the layout.
     */
    protected boolean viewCreated = false;

    /**
     * The host activity, set only when the host is a BaseActivity.
     */
    private BaseActivity activity;

    /**
     * Hook called at the end of onAttach, after the host field is set.
     */
    protected void onAttached() {

    }

    @Override
    @NonNull
    public Subject<FragmentEvent> getLifecycleSubject() {
        return lifecycleSubject;
    }

    /**
     * Called from onDestroy; subclasses that hold more views can extend it.
     */
    protected void clearViews() {
        this.rootView = null;
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A call made while the dialog is showing replaces its content. A resource id of 0 gives a
     * null title or button text, and a null cancelCallback keeps the earlier cancel listener.
     */
    public final void showDialogWithButtons(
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
        if (progressDialog == null) {
            progressDialog = new MustardAlertDialog(getContext());
        }
        String titleStr = title != 0 ? getString(title) : null;
        String positiveStr = positive != 0 ? getString(positive) : null;
        String negativeStr = negative != 0 ? getString(negative) : null;
        progressDialog.setContent(titleStr, message, positiveStr, positiveCallback, negativeStr, negativeCallback);
        if (cancelCallback != null) {
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    cancelCallback.run();
                }
            });
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void showDefaultLoading() {
        this.showLoadingRes(0);
    }

    public final void showLoadingRes(@StringRes int message) {
        String messageStr = message != 0 ? getString(message) : null;
        showLoadingMessage(messageStr);
    }

    /**
     * Unlike the activity version, this sets no dismiss listener and shows the dialog without
     * checking whether the host is finishing.
     */
    public final void showLoadingMessage(CharSequence message) {
        if (loadingDialog == null) {
            loadingDialog = new MustardProgressDialog(getContext());
        }
        if (!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage(null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Shows a single OK button, because the negative id 0 gives no negative text.
     */
    public final void showMessage(@StringRes int title, CharSequence message) {
        showDialogWithButtons(title, message, android.R.string.ok, null, 0, null, null, true, true);
    }

    public final void showConfirm(@StringRes int title,
                                         CharSequence message,
                                         Runnable positiveCallback) {
        showDialogWithButtons(title, message, android.R.string.ok, positiveCallback, android.R.string.cancel, null, null, true, true);
    }

    public final void showCustomConfirm(@StringRes int title,
                                               CharSequence message,
                                               Runnable positiveCallback,
                                               @StringRes int positive,
                                               @StringRes int negative) {
        showDialogWithButtons(title, message, positive, positiveCallback, negative, null, null, true, true);
    }

    /**
     * An outside touch does not cancel this dialog, although the back key still does.
     */
    public final void showConfirmWithCancel(@StringRes int title,
                                            CharSequence message,
                                            Runnable positiveCallback,
                                            Runnable negativeCallback) {
        showDialogWithButtons(title, message, android.R.string.ok, positiveCallback,
                android.R.string.cancel, negativeCallback, null,
                true, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves activity unset, so getHostActivity returns
        // null.
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        onAttached();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the fragment's simple class name as the current screen of its host activity.
        appComponent = BaseApplication.getInstance(getContext()).getAppModule();
        appComponent.setCurrentScreen(getActivity(), getClass().getSimpleName());
        disposables = new CompositeDisposable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutId must name a real layout. The view is inflated without being attached,
        // because the framework adds it to the container.
        rootView = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Subscriptions and dialogs are closed before super.onDestroy; the views are unbound and
        // rootView is cleared afterwards.
        disposables.dispose();
        dismissLoadingDialog();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        clearViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Fields are bound before any subclass onViewCreated code that follows super.
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Runs work on an io thread and then onDone once on the main thread, after completion or
     * failure. If the fragment is destroyed first, the subscription is disposed and onDone does
     * not run.
     */
    public final void runInBackground(final Runnable work, final Runnable onDone) {
        addDisposable(Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                work.run();
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Void>() {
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

    @Nullable
    public BaseActivity getHostActivity() {
        return activity;
    }

    @NonNull
    public final EventTracker getComponent() {
        // Falls back to the application instance when called before onCreate has set the tracker.
        if (appComponent == null) {
            appComponent = BaseApplication.Companion.getInstance().getAppModule();
        }
        return appComponent;
    }

}
