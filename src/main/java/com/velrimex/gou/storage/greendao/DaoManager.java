package com.velrimex.gou.storage.greendao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Holds the app's greenDAO database; it has no entity tables yet.
 */
public class DaoManager {
    private static final String DB_NAME = "gou.db";
    /**
     * Created with the class; init must run before the database is used.
     */
    private static final DaoManager INSTANCE = new DaoManager();

    private Database mDatabase;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the database, creating it on first run.
     */
    public void init(Context context) {
        // DatabaseOpenHelper is abstract, so an empty subclass is needed. Raising the version
        // number would make the helper run an upgrade on existing installs.
        mDatabase = new DatabaseOpenHelper(context, DB_NAME, 1) {
        }.getWritableDb();
    }
}
