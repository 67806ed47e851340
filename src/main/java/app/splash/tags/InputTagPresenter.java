package app.splash.tags;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fendevan.common.model.SplashTags;
import com.google.gson.Gson;

import app.launch.SplashAdRepository;
import app.log.Logger;
import app.mvp.BasePresenter;
import app.preference.DevicePreference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import app.anim.ViewTransformers;

public class InputTagPresenter extends BasePresenter<InputTagView> {
    @Inject
    Gson gson;

    @Inject
    DevicePreference tagRepository;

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

    /**
     * The returned Disposable is dropped.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onCreate() {
        super.onCreate();
        // Emits at most one list and never calls onComplete; nothing is emitted when the
        // advertisement has no tags.
        Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                List<String> tags;
                SplashTags splashTags = appConfig.getAdvertisement().tags;
                if (splashTags != null) {
                    tags = splashTags.getDefault();
                    // A null default list is turned into a NullPointerException error by RxJava 2,
                    // so it ends up logged, not shown.
                    emitter.onNext(tags);
                }
            }
        }).i(ViewTransformers.bind(view))
          .i0(Schedulers.c())
          .Y(AndroidSchedulers.mainThread())
          .subscribe((List<String> tags) -> showTags(tags), throwable -> {
              // Errors, including exceptions thrown by getAdvertisement or showTags, are only
              // logged; the view is not told.
              Logger.error(throwable, "Fail to refresh tag");
          });

    }
}
