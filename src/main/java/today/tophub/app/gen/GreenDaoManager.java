/*
 * Lazily opens tophub.db through the development helper and keeps one DaoSession, reached through
 * a synchronized singleton tied to the current application object.
 */
package today.tophub.app.gen;

import com.nornenix.fastdevelop.basemodule.base.application.BaseLibraryApplication;

/**
 * 数据库管理：单例，持有整个应用共用的 DaoSession
 */
public class GreenDaoManager {
    private static final String DB_NAME = "tophub.db";
    private static GreenDaoManager mInstance;
    private final BaseLibraryApplication mApplication;
    private DaoSession mDaoSession;

    private GreenDaoManager() {
        mApplication = BaseLibraryApplication.getContext();
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, DB_NAME);
        // getWritableDb opens or creates the database on the calling thread, so table creation or
        // upgrade runs there too.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        // 与当前 Application 绑定：应用重建后重新打开数据库
        if (mInstance == null || mInstance.mApplication != BaseLibraryApplication.getContext()) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
