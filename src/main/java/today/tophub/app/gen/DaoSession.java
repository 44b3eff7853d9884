/*
 * Builds the single NodeItemBean DAO for one database session and registers it, so the generic
 * session methods can find the DAO by entity class.
 */
package today.tophub.app.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import today.tophub.app.main.node.bean.NodeItemBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig nodeItemBeanDaoConfig;

    private final NodeItemBeanDao nodeItemBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing one with other
        // sessions built from the same config map; the map must contain this DAO's class.
        nodeItemBeanDaoConfig = daoConfigMap.get(NodeItemBeanDao.class).clone();
        nodeItemBeanDaoConfig.initIdentityScope(type);

        nodeItemBeanDao = new NodeItemBeanDao(nodeItemBeanDaoConfig, this);

        registerDao(NodeItemBean.class, nodeItemBeanDao);
    }
    
    /**
     * Empties this session's cached entities, so later loads read from the database again.
     */
    public void clear() {
        nodeItemBeanDaoConfig.clearIdentityScope();
    }

    public NodeItemBeanDao getNodeItemBeanDao() {
        return nodeItemBeanDao;
    }

}
