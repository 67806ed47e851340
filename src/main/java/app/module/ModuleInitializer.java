package app.module;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * 使用方式：依赖中添加实现即可
 * 原理：读Manifest
 */

public interface ModuleInitializer {

    /**
     * 调用所有模块实现的初始化
     */
    void installModules(Context context, List<ApplicationDelegate> moduleConfigs);

    /**
     * 将模块的appCallback添加到app的回调
     */
    void registerLifecycleCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> moduleConfigs);
}
