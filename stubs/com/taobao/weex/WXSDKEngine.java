/*
 * Stand-in for Weex's engine registry (Weex is not served by a registry; its engine is not rebuilt
 * here). It only records the modules, components and navigation adapter that the app registers by
 * name, so they can be looked up again.
 */
package com.taobao.weex;

import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> modules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> components = new HashMap<>();
    private static IActivityNavBarSetter activityNavBarSetter;

    public static boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (moduleName == null || moduleClass == null) {
            return false;
        }
        modules.put(moduleName, moduleClass);
        return true;
    }

    public static boolean registerComponent(String type, Class<? extends WXComponent> clazz) {
        if (type == null || clazz == null) {
            return false;
        }
        components.put(type, clazz);
        return true;
    }

    public static void setActivityNavBarSetter(IActivityNavBarSetter setter) {
        activityNavBarSetter = setter;
    }

    public static IActivityNavBarSetter getActivityNavBarSetter() {
        return activityNavBarSetter;
    }

    public static Class<? extends WXModule> getModule(String moduleName) {
        return modules.get(moduleName);
    }

    public static Class<? extends WXComponent> getComponent(String type) {
        return components.get(type);
    }
}
