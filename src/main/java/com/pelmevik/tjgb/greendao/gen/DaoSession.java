/*
 * Gives one unit of work its own DAOs over the shared database. For each of the six entity types,
 * the constructor clones the DaoConfig from DaoMaster's map, sets up the identity scope on the
 * clone, builds the DAO on it and registers the DAO under its entity class. Because the configs
 * are clones, each session has its own entity cache, and clear empties those caches without
 * touching the tables. The base class uses the registered mapping to send entity-typed calls to
 * the matching DAO.
 */
package com.pelmevik.tjgb.greendao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.pelmevik.tjgb.greendao.bean.User;
import com.pelmevik.tjgb.greendao.bean.CourseSearch;
import com.pelmevik.tjgb.greendao.bean.CourseEvaluate;
import com.pelmevik.tjgb.greendao.bean.CourseDownload;
import com.pelmevik.tjgb.greendao.bean.CourseWareDownload;
import com.pelmevik.tjgb.greendao.bean.CourseFileDownload;

import com.pelmevik.tjgb.greendao.gen.UserDao;
import com.pelmevik.tjgb.greendao.gen.CourseSearchDao;
import com.pelmevik.tjgb.greendao.gen.CourseEvaluateDao;
import com.pelmevik.tjgb.greendao.gen.CourseDownloadDao;
import com.pelmevik.tjgb.greendao.gen.CourseWareDownloadDao;
import com.pelmevik.tjgb.greendao.gen.CourseFileDownloadDao;

// Written by hand in the form greenDAO 3.3's generator gives it: no generator runs in this build.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are kept after construction only so that clear can reach each identity scope.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig courseSearchDaoConfig;
    private final DaoConfig courseEvaluateDaoConfig;
    private final DaoConfig courseDownloadDaoConfig;
    private final DaoConfig courseWareDownloadDaoConfig;
    private final DaoConfig courseFileDownloadDaoConfig;

    private final UserDao userDao;
    private final CourseSearchDao courseSearchDao;
    private final CourseEvaluateDao courseEvaluateDao;
    private final CourseDownloadDao courseDownloadDao;
    private final CourseWareDownloadDao courseWareDownloadDao;
    private final CourseFileDownloadDao courseFileDownloadDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope out of the shared config; if a DAO class
        // was not registered in DaoMaster, get returns null and this line throws
        // NullPointerException.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache of loaded entities; with None it
        // gets no cache.
        userDaoConfig.initIdentityScope(type);

        courseSearchDaoConfig = daoConfigMap.get(CourseSearchDao.class).clone();
        courseSearchDaoConfig.initIdentityScope(type);

        courseEvaluateDaoConfig = daoConfigMap.get(CourseEvaluateDao.class).clone();
        courseEvaluateDaoConfig.initIdentityScope(type);

        courseDownloadDaoConfig = daoConfigMap.get(CourseDownloadDao.class).clone();
        courseDownloadDaoConfig.initIdentityScope(type);

        courseWareDownloadDaoConfig = daoConfigMap.get(CourseWareDownloadDao.class).clone();
        courseWareDownloadDaoConfig.initIdentityScope(type);

        courseFileDownloadDaoConfig = daoConfigMap.get(CourseFileDownloadDao.class).clone();
        courseFileDownloadDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope, because each DAO takes its
        // config when it is constructed.
        userDao = new UserDao(userDaoConfig, this);
        courseSearchDao = new CourseSearchDao(courseSearchDaoConfig, this);
        courseEvaluateDao = new CourseEvaluateDao(courseEvaluateDaoConfig, this);
        courseDownloadDao = new CourseDownloadDao(courseDownloadDaoConfig, this);
        courseWareDownloadDao = new CourseWareDownloadDao(courseWareDownloadDaoConfig, this);
        courseFileDownloadDao = new CourseFileDownloadDao(courseFileDownloadDaoConfig, this);

        // Maps each entity class to its DAO, so base-class calls made with a User or
        // CourseWareDownload object reach the matching DAO.
        registerDao(User.class, userDao);
        registerDao(CourseSearch.class, courseSearchDao);
        registerDao(CourseEvaluate.class, courseEvaluateDao);
        registerDao(CourseDownload.class, courseDownloadDao);
        registerDao(CourseWareDownload.class, courseWareDownloadDao);
        registerDao(CourseFileDownload.class, courseFileDownloadDao);
    }
    
    public void clear() {
        // After clearing, a later load builds new objects instead of returning cached ones, and
        // the DAOs stay usable.
        userDaoConfig.clearIdentityScope();
        courseSearchDaoConfig.clearIdentityScope();
        courseEvaluateDaoConfig.clearIdentityScope();
        courseDownloadDaoConfig.clearIdentityScope();
        courseWareDownloadDaoConfig.clearIdentityScope();
        courseFileDownloadDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO built for this session.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public CourseSearchDao getCourseSearchDao() {
        return courseSearchDao;
    }

    public CourseEvaluateDao getCourseEvaluateDao() {
        return courseEvaluateDao;
    }

    public CourseDownloadDao getCourseDownloadDao() {
        return courseDownloadDao;
    }

    public CourseWareDownloadDao getCourseWareDownloadDao() {
        return courseWareDownloadDao;
    }

    public CourseFileDownloadDao getCourseFileDownloadDao() {
        return courseFileDownloadDao;
    }

}
