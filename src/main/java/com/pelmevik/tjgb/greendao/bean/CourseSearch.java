/*
 * Holds one search keyword row of COURSE_SEARCH, read and written by CourseSearchDao. The userName
 * column lets rows be filtered per user.
 */
package com.pelmevik.tjgb.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A course search keyword, tagged with the full user name of whoever searched for it.
 */
@Entity
public class CourseSearch {
    /**
     * Null on a new object. The DAO then leaves the key unbound, SQLite picks the rowid, and
     * updateKeyAfterInsert writes it back.
     */
    @Id
    private Long id;
    private String userName;
    private String keyWord;

    public CourseSearch(Long id, String userName, String keyWord) {
        this.id = id;
        this.userName = userName;
        this.keyWord = keyWord;
    }

    public CourseSearch() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getKeyWord() {
        return this.keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
