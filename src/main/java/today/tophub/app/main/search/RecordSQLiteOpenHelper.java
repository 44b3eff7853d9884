/*
 * Creates and opens the local search-history SQLite file, which holds one table of id and term.
 */
package today.tophub.app.main.search;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地搜索历史数据库：表 search_history(id, name)
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_history.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which leaves the existing table as it
     * is.
     */
    private static final int DB_VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name has no unique constraint, so the same term can be stored twice.
        db.execSQL("create table search_history(id integer primary key autoincrement, name text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
