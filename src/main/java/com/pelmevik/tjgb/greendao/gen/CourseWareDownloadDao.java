/*
 * Maps CourseWareDownload objects to rows of the COURSE_WARE_DOWNLOAD table and back, keyed by the
 * Long _id column. One column order runs through the whole class. A column whose Property ordinal
 * is n is read from cursor position offset + n and bound at index n + 1, and createTable lists the
 * columns in that same order. AbstractDao drives the methods: bindValues fills insert and update
 * statements, readKey and readEntity turn query rows into objects, and updateKeyAfterInsert copies
 * the new row id into the object.
 */
package com.pelmevik.tjgb.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.
/** 
 * DAO for table "COURSE_WARE_DOWNLOAD".
*/
public class CourseWareDownloadDao extends AbstractDao<CourseWareDownload, Long> {

    public static final String TABLENAME = "COURSE_WARE_DOWNLOAD";

    /**
     * Properties of entity CourseWareDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only Property marked as primary key; its column is named _id, and the Long
         * type lets an unsaved object carry no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CourseId = new Property(1, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Status, Count and DownloadCount use primitive int to match their NOT NULL columns, while
         * the other non-key fields use Integer or String and may be null.
         */
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property DownloadCount = new Property(6, int.class, "downloadCount", false, "DOWNLOAD_COUNT");
        public final static Property Progress = new Property(7, String.class, "progress", false, "PROGRESS");
    }


    public CourseWareDownloadDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing its own cloned config and itself.
     */
    public CourseWareDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // DaoMaster.OpenHelper.onCreate passes false, so a second create of an existing table
        // fails there rather than being skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's rowid, so an insert with no
        // id bound gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_WARE_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COURSE_ID\" INTEGER," + // 1: courseId
                "\"NAME\" TEXT," + // 2: name
                "\"STATUS\" INTEGER NOT NULL," + // 3: status
                "\"TYPE\" TEXT," + // 4: type
                "\"COUNT\" INTEGER NOT NULL," + // 5: count
                "\"DOWNLOAD_COUNT\" INTEGER NOT NULL," + // 6: downloadCount
                "\"PROGRESS\" TEXT);"); // 7: progress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_WARE_DOWNLOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseWareDownload entity) {
        // The statement is reused across entities, and a null field skips its bind, so without
        // this call that slot would keep the previous entity's value instead of going NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1: id goes to index 1, and name, with ordinal 2, goes to index
            // 3.
            stmt.bindLong(1, id);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Primitive getters cannot return null, so status, count and downloadCount are bound
        // without a check.
        stmt.bindLong(4, entity.getStatus());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getDownloadCount());
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(8, progress);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseWareDownload entity) {
        // This overload makes the same bindings as the DatabaseStatement one, for a plain
        // SQLiteStatement, so any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(2, courseId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getStatus());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getDownloadCount());
 
        String progress = entity.getProgress();
        if (progress != null) {
            stmt.bindString(8, progress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, and a NULL _id comes back
        // as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseWareDownload readEntity(Cursor cursor, int offset) {
        // The arguments go in column order, and the entity constructor must take them in that
        // order; with offset 0, for example, PROGRESS is read from column 7.
        CourseWareDownload entity = new CourseWareDownload( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.getInt(offset + 5), // count
            cursor.getInt(offset + 6), // downloadCount
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // progress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseWareDownload entity, int offset) {
        // Refills an existing object in place from the same columns, so that object is kept
        // instead of a new one being built.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setDownloadCount(cursor.getInt(offset + 6));
        entity.setProgress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseWareDownload entity, long rowId) {
        // Copies the row id returned by the insert into the object, so later update and delete
        // calls can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseWareDownload entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseWareDownload entity) {
        // Unlike getKey, this method does not check for a null entity and throws
        // NullPointerException on one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that this entity type may be updated.
        return true;
    }
    
}
