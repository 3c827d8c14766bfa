/*
 * Maps CourseSearch objects to COURSE_SEARCH, a three-column table of user name and keyword keyed
 * by a nullable Long id. The schema helpers, the two identical bindValues overloads and the
 * readEntity pair all use one column order. Statement parameters are numbered from 1, and cursor
 * columns count from the given offset. A null id lets SQLite choose the key, which
 * updateKeyAfterInsert then stores in the object.
 */
package com.pelmevik.tjgb.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelmevik.tjgb.greendao.bean.CourseSearch;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.
/** 
 * DAO for table "COURSE_SEARCH".
*/
public class CourseSearchDao extends AbstractDao<CourseSearch, Long> {

    public static final String TABLENAME = "COURSE_SEARCH";

    /**
     * Properties of entity CourseSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A nullable Long key; null means the object has not been stored yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property KeyWord = new Property(2, String.class, "keyWord", false, "KEY_WORD");
    }


    public CourseSearchDao(DaoConfig config) {
        super(config);
    }
    
    public CourseSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT lets SQLite reuse the highest id after that
        // row is deleted. For example, with rows 1 to 3, deleting 3 and inserting again gives 3.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT," + // 1: userName
                "\"KEY_WORD\" TEXT);"); // 2: keyWord
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_SEARCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseSearch entity) {
        // The statement is reused. Clearing first makes a skipped null field go in as NULL rather
        // than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // A null user name or keyword is stored as NULL, and an equality match on USER_NAME never
        // finds such rows.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(3, keyWord);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for raw Android statements; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseSearch entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(3, keyWord);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseSearch readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal and passed to the constructor in the same order;
        // NULL becomes null.
        CourseSearch entity = new CourseSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // keyWord
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseSearch entity, int offset) {
        // Refills an existing instance with the same mapping, so a held object can be refreshed in
        // place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKeyWord(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseSearch entity, long rowId) {
        // The rowid SQLite returns is the INTEGER PRIMARY KEY value, so the object now carries its
        // row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseSearch entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseSearch entity) {
        // False only for a new object whose id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh held instances through the setters in the
        // three-argument readEntity.
        return true;
    }
    
}
