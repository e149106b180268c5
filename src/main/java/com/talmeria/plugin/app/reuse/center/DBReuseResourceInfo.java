/*
 * Keeps the in-memory tree for DB-backed reuse resources: one root group per resource type, plus a
 * cache from item ID to group that lookups fill and check. DBResourceInfoManager adds roots,
 * clears the cache on reload, and reads through findGroupReturnNull, traversalAllItem,
 * traversalGroupItem and findGroup by ID.
 */
package com.talmeria.plugin.app.reuse.center;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseResourceInfo;
import com.lorbenex.resource.center.exception.ReuseGroupNotFoundException;
import com.lorbenex.resource.center.group.ReuseResourceGroup;
import com.lorbenex.resource.center.group.ReuseResourceGroupHelper;
import com.lorbenex.resource.center.group.ReuseResourceGroupIO;
import com.lorbenex.resource.center.item.ReuseResourceItem;
import com.fr.log.FineLoggerFactory;
import com.fr.workspace.WorkContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class DBReuseResourceInfo extends ReuseResourceInfo {

    private Map<ReuseResourceType, ReuseResourceGroup> roots = new HashMap<>();

    /**
     * Entries can go stale after items are deleted, so findGroupWithoutError confirms that the
     * cached group still holds the ID before using it.
     */
    private Map<String, ReuseResourceGroup> cacheMap = new HashMap<>();

    void addResourceRoot(ReuseResourceGroup root) {
        roots.put(root.getReuseResourceType(), root);
    }

    public void addCache(ReuseResourceGroup group, ReuseResourceItem item) {
        cacheMap.put(item.getID(), group);
    }

    void clearCache() { cacheMap = new HashMap<>();}

    Collection<ReuseResourceGroup> listGroups(ReuseResourceType reuseResourceType) {
        return roots.get(reuseResourceType).childrenGroups();
    }

    ReuseResourceGroup findGroupReturnNull(ReuseResourceType reuseResourceType, String[] groupPath) {
        return ReuseResourceGroupHelper.findGroup(roots.get(reuseResourceType), groupPath);
    }

    /**
     * An unknown path falls back to the type's root. A found group whose path does not exist in
     * the workspace resources raises ReuseGroupNotFoundException.
     */
    ReuseResourceGroup findGroup(ReuseResourceType reuseResourceType, String[] groupPath) {
        ReuseResourceGroup group = findGroupReturnNull(reuseResourceType, groupPath);
        if (group == null) {
            group = roots.get(reuseResourceType);
        } else if (!WorkContext.getWorkResource().exist(ReuseResourceGroupIO.path(group))) {
            throw new ReuseGroupNotFoundException();
        }
        return group;
    }

    void traversalAllItem(ReuseResourceType reuseResourceType, Consumer<ReuseResourceItem> action) {
        traversalGroupItem(roots.get(reuseResourceType), action, true);
    }

    static void traversalGroupItem(ReuseResourceGroup group, Consumer<ReuseResourceItem> action) {
        traversalGroupItem(group, action, false);
    }

    /**
     * Visits the group's own items first. Only when recursion is set does it then visit each child
     * subtree, depth first, in childrenGroups order.
     */
    private static void traversalGroupItem(ReuseResourceGroup group, Consumer<ReuseResourceItem> action, boolean recursion) {
        group.items().forEach(action);
        if (recursion) {
            group.childrenGroups().forEach(g -> traversalGroupItem(g, action, recursion));
        }
    }

    /**
     * Runs the same search as findGroupWithoutError but logs an error with the ID before returning
     * null.
     */
    ReuseResourceGroup findGroup(String id) {
        ReuseResourceGroup group = findGroupWithoutError(id);
        if (group == null) {
            FineLoggerFactory.getLogger().error("group not found, reuse resource id is {}", id);
        }
        return group;
    }

    /**
     * A cached group is used only if it still contains the ID. Otherwise each root is searched
     * depth first and the first hit is cached. A miss returns null and caches nothing.
     */
    ReuseResourceGroup findGroupWithoutError(String id) {
        ReuseResourceGroup group = cacheMap.get(id);
        if (group != null && group.getItem(id) == null) {
            group = null;
        }
        if (group == null) {
            for (ReuseResourceGroup root : roots.values()) {
                if ((group = findGroup(id, root)) != null) {
                    cacheMap.put(id, group);
                    return group;
                }
            }
        } else {
            return group;
        }
        return null;
    }

    /**
     * Pre-order search: the group itself wins over its descendants, and among the children the
     * earliest in childrenGroups order wins.
     */
    private ReuseResourceGroup findGroup(String id, ReuseResourceGroup group) {
        if (group.getItem(id) != null) {
            return group;
        }
        for (ReuseResourceGroup childrenGroup : group.childrenGroups()) {
            ReuseResourceGroup found = findGroup(id, childrenGroup);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

}
