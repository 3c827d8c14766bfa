/*
 * Maps CourseDownload objects to the COURSE_DOWNLOAD table for greenDAO's AbstractDao. createTable
 * and dropTable manage the schema. The bindValues overloads turn an object into statement
 * parameters, while readEntity and readKey turn a cursor row back into an object. All of them rely
 * on one column order, the ordinals in Properties: statement parameters count from 1, and cursor
 * columns count from the given offset. The key is a caller-supplied long with no null check, so it
 * is always bound.
 */
package com.pelmevik.tjgb.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelmevik.tjgb.greendao.bean.CourseDownload;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.
/** 
 * DAO for table "COURSE_DOWNLOAD".
*/
public class CourseDownloadDao extends AbstractDao<CourseDownload, Long> {

    public static final String TABLENAME = "COURSE_DOWNLOAD";

    /**
     * Properties of entity CourseDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must match the column's place in createTable, the bind index minus one and
         * the cursor step past offset. Otherwise values land in the wrong fields.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PicUrl = new Property(2, String.class, "picUrl", false, "PIC_URL");
        /**
         * Count and downloadCount are stored as TEXT, so SQL comparison or ORDER BY on them is
         * textual and "10" sorts before "9".
         */
        public final static Property Count = new Property(3, String.class, "count", false, "COUNT");
        public final static Property DownloadCount = new Property(4, String.class, "downloadCount", false, "DOWNLOAD_COUNT");
    }


    public CourseDownloadDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is present, so an
        // existing table keeps its old columns until dropTable runs.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"PIC_URL\" TEXT," + // 2: picUrl
                "\"COUNT\" TEXT," + // 3: count
                "\"DOWNLOAD_COUNT\" TEXT);"); // 4: downloadCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseDownload entity) {
        // The statement is reused across entities. Clearing first makes each field skipped below
        // go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // The key is bound without a null check, so it must be set on the object before insert.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(3, picUrl);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(4, count);
        }
 
        String downloadCount = entity.getDownloadCount();
        if (downloadCount != null) {
            stmt.bindString(5, downloadCount);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for a raw Android statement;
     * both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseDownload entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String picUrl = entity.getPicUrl();
        if (picUrl != null) {
            stmt.bindString(3, picUrl);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(4, count);
        }
 
        String downloadCount = entity.getDownloadCount();
        if (downloadCount != null) {
            stmt.bindString(5, downloadCount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so a row read at offset 3 has its key
        // in cursor column 3.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CourseDownload readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal and passed to the constructor in that order. A
        // NULL text column comes back as null.
        CourseDownload entity = new CourseDownload( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // picUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // count
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // downloadCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseDownload entity, int offset) {
        // Refills an existing instance with the same column mapping, so an object already held can
        // be refreshed in place.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPicUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDownloadCount(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseDownload entity, long rowId) {
        // The rowid SQLite returns equals the INTEGER PRIMARY KEY value, so writing it back keeps
        // the object in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseDownload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseDownload entity) {
        // A primitive key always holds some value, so whether it has been set cannot be told. Any
        // call of hasKey on this DAO throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh existing instances through the setters used in the
        // three-argument readEntity.
        return true;
    }
    
}
