/*
 * Maps CourseFileDownload objects to COURSE_FILE_DOWNLOAD, a seven-column table whose key SQLite
 * generates. bindValues sends each field as parameter ordinal plus one and skips null fields,
 * which then go in as NULL. readEntity reads column offset plus ordinal and turns NULL back into
 * null for every boxed field. A new object inserted with a null id gets its key from SQLite, and
 * updateKeyAfterInsert copies that key into the object, so the id is filled once the insert
 * returns.
 */
package com.pelmevik.tjgb.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.
/** 
 * DAO for table "COURSE_FILE_DOWNLOAD".
*/
public class CourseFileDownloadDao extends AbstractDao<CourseFileDownload, Long> {

    public static final String TABLENAME = "COURSE_FILE_DOWNLOAD";

    /**
     * Properties of entity CourseFileDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Long key, so null marks an object that has not been stored yet; hasKey relies on that.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property WareId = new Property(2, Integer.class, "wareId", false, "WARE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * Status is the only primitive field. Its column is NOT NULL, and it is bound and read
         * without a null check.
         */
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
    }


    public CourseFileDownloadDao(DaoConfig config) {
        super(config);
    }
    
    public CourseFileDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids greater than any it has used in this table. For
        // example, after ids 1 to 5, deleting row 5 and inserting again gives 6, not 5.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_FILE_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COURSE_ID\" INTEGER," + // 1: courseId
                "\"WARE_ID\" INTEGER," + // 2: wareId
                "\"NAME\" TEXT," + // 3: name
                "\"STATUS\" INTEGER NOT NULL," + // 4: status
                "\"TYPE\" INTEGER," + // 5: type
                "\"FILE_PATH\" TEXT);"); // 6: filePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_FILE_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseFileDownload entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL after clearBindings, and SQLite replaces that NULL
        // with a new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            // The Integer unboxes and widens to long for bindLong, and readEntity narrows it back
            // with getInt.
            stmt.bindLong(2, courseId);
        }
 
        Integer wareId = entity.getWareId();
        if (wareId != null) {
            stmt.bindLong(3, wareId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Bound with no check, so an unset status goes in as 0.
        stmt.bindLong(5, entity.getStatus());
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for raw Android statements; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseFileDownload entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        Integer wareId = entity.getWareId();
        if (wareId != null) {
            stmt.bindLong(3, wareId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getStatus());
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseFileDownload readEntity(Cursor cursor, int offset) {
        // Each boxed field reads NULL as null. Status reads as a plain int because its column is
        // NOT NULL.
        CourseFileDownload entity = new CourseFileDownload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // wareId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // filePath
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseFileDownload entity, int offset) {
        // Refills an existing instance with the same mapping, so a held object can be refreshed in
        // place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setWareId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseFileDownload entity, long rowId) {
        // Copies the key SQLite chose into the object. Inserting the same object again would
        // therefore bind that key and collide with its own row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseFileDownload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseFileDownload entity) {
        // True once the object has been inserted or read from a row; false for a new object whose
        // id was never set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update held instances through the setters in the
        // three-argument readEntity.
        return true;
    }
    
}
