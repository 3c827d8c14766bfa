/*
 * Maps CourseEvaluate objects to COURSE_EVALUATE, a three-column table keyed by the course id. The
 * schema helpers create and drop the table. bindValues writes the key and both scores as
 * parameters 1 to 3, and readEntity reads them back from cursor columns offset to offset plus 2.
 * Every column is NOT NULL and every field is primitive, so neither side makes null checks.
 */
package com.pelmevik.tjgb.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelmevik.tjgb.greendao.bean.CourseEvaluate;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.
/** 
 * DAO for table "COURSE_EVALUATE".
*/
public class CourseEvaluateDao extends AbstractDao<CourseEvaluate, Long> {

    public static final String TABLENAME = "COURSE_EVALUATE";

    /**
     * Properties of entity CourseEvaluate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is the course id, chosen by the caller rather than generated by SQLite.
         */
        public final static Property CourseId = new Property(0, long.class, "courseId", true, "COURSE_ID");
        /**
         * REAL columns hold the scores as doubles, so a score such as 4.5 is stored and read back
         * as 4.5 without rounding to an integer.
         */
        public final static Property CourseEvaluate = new Property(1, double.class, "courseEvaluate", false, "COURSE_EVALUATE");
        public final static Property TeacherEvaluate = new Property(2, double.class, "teacherEvaluate", false, "TEACHER_EVALUATE");
    }


    public CourseEvaluateDao(DaoConfig config) {
        super(config);
    }
    
    public CourseEvaluateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS leaves an existing table and its rows untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_EVALUATE\" (" + //
                "\"COURSE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: courseId
                "\"COURSE_EVALUATE\" REAL NOT NULL," + // 1: courseEvaluate
                "\"TEACHER_EVALUATE\" REAL NOT NULL);"); // 2: teacherEvaluate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_EVALUATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseEvaluate entity) {
        // All three parameters are rebound right after the clear, so no stale value can remain
        // from an earlier entity.
        stmt.clearBindings();
        // Parameter 1 is COURSE_ID, so inserting a course id already in the table violates the
        // primary key.
        stmt.bindLong(1, entity.getCourseId());
        stmt.bindDouble(2, entity.getCourseEvaluate());
        stmt.bindDouble(3, entity.getTeacherEvaluate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseEvaluate entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseId());
        stmt.bindDouble(2, entity.getCourseEvaluate());
        stmt.bindDouble(3, entity.getTeacherEvaluate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CourseEvaluate readEntity(Cursor cursor, int offset) {
        // No isNull checks are needed, since the schema forbids NULL in all three columns.
        CourseEvaluate entity = new CourseEvaluate( //
            cursor.getLong(offset + 0), // courseId
            cursor.getDouble(offset + 1), // courseEvaluate
            cursor.getDouble(offset + 2) // teacherEvaluate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseEvaluate entity, int offset) {
        entity.setCourseId(cursor.getLong(offset + 0));
        entity.setCourseEvaluate(cursor.getDouble(offset + 1));
        entity.setTeacherEvaluate(cursor.getDouble(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseEvaluate entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid is the key itself. Inserting course 42 returns 42,
        // so this leaves courseId unchanged.
        entity.setCourseId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseEvaluate entity) {
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseEvaluate entity) {
        // The key is a primitive long with no unset state, so this throws for any entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh an existing instance in place through the
        // three-argument readEntity.
        return true;
    }
    
}
