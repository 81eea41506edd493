/*
 * Builds one greenDAO DAO for each of four entity types, MessageBean, PhotosBean, SessionBean and
 * UserBean, over a shared Database and exposes each through a getter. The constructor clones each
 * entity's DaoConfig from the given map and gives the clone an identity scope of the requested
 * type, so cached entities belong to this session alone. Each DAO is then registered under its
 * entity class, which lets the base session's generic entity methods find it. clear() empties all
 * four identity scopes.
 */
package com.drasalin.game.db;

import com.drasalin.game.bean.MessageBean;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.bean.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig photosBeanDaoConfig;
    private final DaoConfig sessionBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final MessageBeanDao messageBeanDao;
    private final PhotosBeanDao photosBeanDao;
    private final SessionBeanDao sessionBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for each of the four DAO classes; a missing one makes get
        // return null and clone throw.
        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        photosBeanDaoConfig = daoConfigMap.get(PhotosBeanDao.class).clone();
        photosBeanDaoConfig.initIdentityScope(type);

        sessionBeanDaoConfig = daoConfigMap.get(SessionBeanDao.class).clone();
        sessionBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        photosBeanDao = new PhotosBeanDao(photosBeanDaoConfig, this);
        sessionBeanDao = new SessionBeanDao(sessionBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        registerDao(MessageBean.class, messageBeanDao);
        registerDao(PhotosBean.class, photosBeanDao);
        registerDao(SessionBean.class, sessionBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }
    
    /**
     * After clear, loads read rows from the database again instead of returning cached objects.
     */
    public void clear() {
        messageBeanDaoConfig.clearIdentityScope();
        photosBeanDaoConfig.clearIdentityScope();
        sessionBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

    public PhotosBeanDao getPhotosBeanDao() {
        return photosBeanDao;
    }

    public SessionBeanDao getSessionBeanDao() {
        return sessionBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
