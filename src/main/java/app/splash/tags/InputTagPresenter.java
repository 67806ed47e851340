/*
 * On creation the presenter reads the default splash tag list from SplashAdRepository on the io
 * scheduler and hands it to the view on the main thread. The stream passes through
 * LifecycleBinder.bind(view) before scheduling, and errors are only logged. The injected fields
 * are assigned after the constructor by InputTagPresenterInjector.
 */
package app.splash.tags;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fendevan.common.model.SplashTags;
import com.google.gson.Gson;

import app.launch.SplashAdRepository;
import app.permission.LifecycleBinder;
import app.prefs.DevicePreferences;
import base.BasePresenter;
import logging.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;


public class InputTagPresenter extends BasePresenter<InputTagView> {
    /**
     * Written by InputTagPresenterInjector after construction, so these fields are still null
     * inside the constructor.
     */
    @Inject
    Gson gson;

    @Inject
    DevicePreferences tagRepository;

    @Inject
    SplashAdRepository appConfig;

    @Inject
    Context context;


    public InputTagPresenter(InputTagView view) {
        super(view);
    }

    private void showTags(List<String> tags) throws Exception {
        view.showTags(tags);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // subscribeOn moves the repository read off the main thread, and observeOn brings showTags
        // back to it, since views must be touched there.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                List<String> tags;
                // Emits at most once and never completes. When getTags returns null nothing is
                // emitted and the view is left as is, while an exception from getAdvertisement
                // reaches the error handler below.
                SplashTags splashTags = appConfig.getAdvertisement().getTags();
                if (splashTags != null) {
                    tags = splashTags.getDefault();
                    emitter.onNext(tags);
                }
            }
        }).compose(LifecycleBinder.<List<String>>bind(view))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe((List<String> tags) -> showTags(tags), throwable -> {
              Logger.getLogger().error(throwable, "Fail to refresh tag");
          });

    }
}
