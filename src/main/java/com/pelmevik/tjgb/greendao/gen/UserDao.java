/*
 * Maps User objects to rows of the USER table and back, keyed by the Long _id column. Every one of
 * the fourteen columns may be NULL and every field is a wrapper or a String, so each bind and each
 * read is guarded by a null check. A column's Property ordinal n fixes its place throughout: bind
 * index n + 1, cursor position offset + n, and its position in createTable and in the User
 * constructor call. AbstractDao calls bindValues for inserts and updates, readKey and the
 * readEntity methods for loads, and updateKeyAfterInsert once an insert returns a row id.
 */
package com.pelmevik.tjgb.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.pelmevik.tjgb.greendao.bean.User;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.
/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * This must match the quoted table name in createTable and dropTable, which spell the name out
     * rather than use this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is the only Property marked as primary key; its column is _id, and a null id marks
         * a User that has not been inserted yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        /**
         * userId is a plain nullable INTEGER column, separate from the row key held in _id.
         */
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property Photo = new Property(5, String.class, "photo", false, "PHOTO");
        /**
         * ForeignFlag is an Integer stored in an INTEGER column and bound with bindLong, which
         * widens it to long.
         */
        public final static Property ForeignFlag = new Property(6, Integer.class, "foreignFlag", false, "FOREIGN_FLAG");
        public final static Property UserCode = new Property(7, String.class, "userCode", false, "USER_CODE");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property SexName = new Property(9, String.class, "sexName", false, "SEX_NAME");
        public final static Property PoliticalStatus = new Property(10, String.class, "politicalStatus", false, "POLITICAL_STATUS");
        public final static Property Nation = new Property(11, String.class, "nation", false, "NATION");
        public final static Property DeptName = new Property(12, String.class, "deptName", false, "DEPT_NAME");
        /**
         * This is the last ordinal, 13, so a User row spans fourteen cursor columns starting at
         * offset.
         */
        public final static Property BirthDayStr = new Property(13, String.class, "birthDayStr", false, "BIRTH_DAY_STR");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, passing its own cloned config and itself.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // OpenHelper.onCreate passes false, so a repeat create there fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, it is SQLite's rowid, so an insert with a
        // null id gets a new one; no column is NOT NULL, so any field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SESSION_ID\" TEXT," + // 1: sessionId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"REAL_NAME\" TEXT," + // 4: realName
                "\"PHOTO\" TEXT," + // 5: photo
                "\"FOREIGN_FLAG\" INTEGER," + // 6: foreignFlag
                "\"USER_CODE\" TEXT," + // 7: userCode
                "\"PHONE\" TEXT," + // 8: phone
                "\"SEX_NAME\" TEXT," + // 9: sexName
                "\"POLITICAL_STATUS\" TEXT," + // 10: politicalStatus
                "\"NATION\" TEXT," + // 11: nation
                "\"DEPT_NAME\" TEXT," + // 12: deptName
                "\"BIRTH_DAY_STR\" TEXT);"); // 13: birthDayStr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws; DevOpenHelper passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing is needed because the statement is reused and a null field skips its bind;
        // without it, a User with no phone would be written with the phone of the entity bound
        // before it.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so SQLite assigns the rowid, while a set id writes
        // that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(6, photo);
        }
 
        Integer foreignFlag = entity.getForeignFlag();
        if (foreignFlag != null) {
            stmt.bindLong(7, foreignFlag);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(8, userCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(10, sexName);
        }
 
        String politicalStatus = entity.getPoliticalStatus();
        if (politicalStatus != null) {
            stmt.bindString(11, politicalStatus);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(12, nation);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(13, deptName);
        }
 
        String birthDayStr = entity.getBirthDayStr();
        if (birthDayStr != null) {
            // This is the last bind: birthDayStr, with ordinal 13, goes to index 14, one above its
            // ordinal like every other column.
            stmt.bindString(14, birthDayStr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // This overload makes the same bindings as the DatabaseStatement one, for a plain
        // SQLiteStatement, so any column change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(2, sessionId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(6, photo);
        }
 
        Integer foreignFlag = entity.getForeignFlag();
        if (foreignFlag != null) {
            stmt.bindLong(7, foreignFlag);
        }
 
        String userCode = entity.getUserCode();
        if (userCode != null) {
            stmt.bindString(8, userCode);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }
 
        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(10, sexName);
        }
 
        String politicalStatus = entity.getPoliticalStatus();
        if (politicalStatus != null) {
            stmt.bindString(11, politicalStatus);
        }
 
        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(12, nation);
        }
 
        String deptName = entity.getDeptName();
        if (deptName != null) {
            stmt.bindString(13, deptName);
        }
 
        String birthDayStr = entity.getBirthDayStr();
        if (birthDayStr != null) {
            stmt.bindString(14, birthDayStr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where the User's columns begin in the cursor, so the key is read at offset +
        // 0, and NULL stays null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order, and the User constructor must take them in that
        // order; with offset 0, for example, the phone comes from column 8 and the birthday string
        // from column 13.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sessionId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // photo
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // foreignFlag
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sexName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // politicalStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nation
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // deptName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // birthDayStr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing object from the row, setting a field to null
        // wherever the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhoto(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setForeignFlag(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUserCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSexName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPoliticalStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDeptName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBirthDayStr(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Stores the rowid from the insert as the id, giving the object a key for later updates,
        // deletes and identity-scope lookups.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // There is no null guard here, so a null entity throws NullPointerException, and a User
        // whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that User rows may be updated.
        return true;
    }
    
}
