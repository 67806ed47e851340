/*
 * Finds module classes through the app's own manifest meta-data and instantiates them by
 * reflection. loadModuleConfigs reads this package's ApplicationInfo with GET_META_DATA. It treats
 * each meta-data key whose value equals "IModuleConfig" as a fully qualified class name, and
 * instantiateModule turns each such key into a ModuleInitializer.
 */
package app.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public final class ModuleConfigLoader {

    private final Context context;

    public ModuleConfigLoader(Context context) {
        this.context = context;
    }

    /**
     * Needs a public no-argument constructor. A missing class becomes IllegalArgumentException and
     * a failed construction becomes RuntimeException. A class that does not implement
     * ModuleInitializer fails with ClassCastException at the final cast.
     */
    private static ModuleInitializer instantiateModule(String className) {
        Class<?> clazz;
        // 由类名获得类
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        Object module;
        // 实例化module
        try {
            module = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        return (ModuleInitializer) module;
    }

    public List<ModuleInitializer> loadModuleConfigs() {
        List<ModuleInitializer> moduleConfigList = new ArrayList<>();
        try {
            ApplicationInfo applicationInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data at all, the method returns an empty list rather than failing.
            if (applicationInfo.metaData != null) {
                for (String key : applicationInfo.metaData.keySet()) {
                    if ("IModuleConfig".equals(applicationInfo.metaData.get(key))) {
                        // 具体的实例化过程，是放到Loader类里实现
                        moduleConfigList.add(instantiateModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("解析Application失败", e);
        }

        return moduleConfigList;
    }
}
