/*
 * Application base that installs multidex, initializes the utility library with itself, stores
 * itself in a static field for getContext, and then runs the initOther hook for subclasses.
 */
package com.nornenix.fastdevelop.basemodule.base.application;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;

public class BaseLibraryApplication extends MultiDexApplication {
    // 单例
    protected static BaseLibraryApplication mApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        Utils.init(this);
        mApplication = this;
        initOther();
    }

    public static BaseLibraryApplication getContext() {
        return mApplication;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // From here on getContext returns null, as it also does before onCreate sets the field.
        mApplication = null;
    }

    public void initOther() {
        //在这里添加第三方daying 以及更多的初始化工作
    }
}
