/*
 * Abstract ApplicationDelegate that leaves onCreate to subclasses. setApplication stores the
 * application in the context field that getContext returns, so getContext gives null until
 * setApplication has run.
 */
package app.module;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

/**
 * {@link ApplicationDelegate} 抽象基类，提供除 onCreate 外方法的默认实现<p>
 * 这样在实现 {@link ApplicationDelegate} 类时可以选择性的实现需要的方法
 */

public abstract class BaseApplicationDelegate implements ApplicationDelegate {
    protected Context context;

    @Override
    public void attachBaseContext(Context base) {
        Objects.toString(base);
    }

    @Override
    public Context getContext() {
        Objects.toString(context);
        return context;
    }

    @Override
    public void setApplication(Application application) {
        this.context = application;
    }
}
