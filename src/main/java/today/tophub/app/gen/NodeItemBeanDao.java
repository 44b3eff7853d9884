/*
 * greenDAO mapping between NodeItemBean and the NODE_ITEM_BEAN table, which has six columns, an
 * autoincrement _id key and a unique index on the text ID column. DaoMaster uses the static
 * methods to create and drop the table. bindValues writes an entity into statement parameters 1 to
 * 6, and readEntity and readKey read cursor columns from an offset in the same order.
 * updateKeyAfterInsert copies the new row id back into the entity.
 */
package today.tophub.app.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import today.tophub.app.main.node.bean.NodeItemBean;

/**
 * DAO for table "NODE_ITEM_BEAN".
 */
public class NodeItemBeanDao extends AbstractDao<NodeItemBean, Long> {

    public static final String TABLENAME = "NODE_ITEM_BEAN";

    /**
     * Properties of entity NodeItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument (0 to 5) is the column's position in statements and cursors; Id maps
         * to _id, the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ID is a text field separate from the numeric key Id, and the index below makes it
         * unique.
         */
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * time is a primitive int, so its column is NOT NULL and it is always bound and read
         * without a null check.
         */
        public final static Property Time = new Property(4, int.class, "time", false, "TIME");
        public final static Property Extra = new Property(5, String.class, "extra", false, "EXTRA");
    }


    public NodeItemBeanDao(DaoConfig config) {
        super(config);
    }

    public NodeItemBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so running the
        // creation again does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NODE_ITEM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"TITLE\" TEXT," + // 2: title
                "\"URL\" TEXT," + // 3: url
                "\"TIME\" INTEGER NOT NULL ," + // 4: time
                "\"EXTRA\" TEXT);"); // 5: extra
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_NODE_ITEM_BEAN_ID ON \"NODE_ITEM_BEAN\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped explicitly, because SQLite removes its indexes along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NODE_ITEM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NodeItemBean entity) {
        // Clearing first leaves every null field bound as SQL NULL instead of a value bound for an
        // earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column ordinal 0 binds to index 1; a null id
            // leaves _id NULL and SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NodeItemBean entity) {
        // Same binding for a plain SQLiteStatement, matching the DatabaseStatement version
        // parameter for parameter so both paths write the same row.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getTime());

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's range, and NULL maps to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NodeItemBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row: with offset 3, id is column 3
        // and extra is column 8.
        NodeItemBean entity = new NodeItemBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
                cursor.getInt(offset + 4), // time
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NodeItemBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.getInt(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(NodeItemBean entity, long rowId) {
        // The row id SQLite assigned is written into the entity, so hasKey becomes true after an
        // insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NodeItemBean entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NodeItemBean entity) {
        // The argument must not be null here, and a null id counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
