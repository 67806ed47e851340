package app.module;

import android.app.Application;
import android.content.Context;

/**
 * 模块化的 Application 代理接口。
 */
public interface ApplicationDelegate {
    /**
     * 仿照 {@link Application} 的 onCreate() 方法
     */
    void onCreate(Application application);

    /**
     * 对应 application 的 attachBaseContext，早于 application 的 onCreate()。
     */
    void attachBaseContext(Context base);

    // 应用类似脚手架模式 获取Application Context
    Context getContext();

    // 应用类似脚手架模式 拿到Application
    void setApplication(Application application);

}
