/*
 * Offers static create, read and delete helpers for stored NodeItemBean rows through greenDAO.
 * Each method fetches the DAO from the shared session on every call, so none keeps state of its
 * own. Results are ordered newest first by the Time property.
 */
package today.tophub.app.dao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import today.tophub.app.gen.DaoSession;
import today.tophub.app.gen.GreenDaoManager;
import today.tophub.app.gen.NodeItemBeanDao;
import today.tophub.app.main.node.bean.NodeItemBean;

public class NodeItemDao {

    /**
     * A bean whose key matches an existing row overwrites that row; the method returns true
     * whenever no exception is thrown.
     */
    public static boolean insertNodeItem(NodeItemBean nodeItemBean) {
        NodeItemBeanDao nodeItemBeanDao = getNodeItemBeanDao();
        nodeItemBeanDao.insertOrReplace(nodeItemBean);
        return true;
    }

    public static List<NodeItemBean> getAllNode() {
        NodeItemBeanDao nodeItemBeanDao = getNodeItemBeanDao();
        QueryBuilder<NodeItemBean> nodeItemBuilder = nodeItemBeanDao.queryBuilder();
        nodeItemBuilder.orderDesc(NodeItemBeanDao.Properties.Time);
        return nodeItemBuilder.list();
    }

    //按文字搜索
    public static List<NodeItemBean> getNodeListByText(String text) {
        NodeItemBeanDao nodeItemBeanDao = getNodeItemBeanDao();
        QueryBuilder<NodeItemBean> qb = nodeItemBeanDao.queryBuilder();
        // The text is placed between % wildcards, so "abc" becomes "%abc%"; any % or _ inside the
        // text also acts as a wildcard, and null text becomes "%null%".
        qb.whereOr(NodeItemBeanDao.Properties.Title.like("%" + text + "%"),
                NodeItemBeanDao.Properties.Extra.like("%" + text + "%")).orderDesc(NodeItemBeanDao.Properties.Time);
        return qb.list();
    }

    public static void deleteAllNode() {
        NodeItemBeanDao nodeItemBeanDao = getNodeItemBeanDao();
        nodeItemBeanDao.deleteAll();
    }

    /**
     * Removes the row matching the bean's key.
     */
    public static void deleteNode(NodeItemBean nodeItemBean) {
        NodeItemBeanDao nodeItemBeanDao = getNodeItemBeanDao();
        nodeItemBeanDao.delete(nodeItemBean);
    }

    public static NodeItemBeanDao getNodeItemBeanDao() {
        DaoSession daoSession = GreenDaoManager.getInstance().getmDaoSession();
        return daoSession.getNodeItemBeanDao();
    }
}
