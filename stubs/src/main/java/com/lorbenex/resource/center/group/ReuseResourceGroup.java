// Stand-in for the resource-centre library's group: a folder of items and child groups of one type.
package com.lorbenex.resource.center.group;

import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseResourceInfo;
import com.lorbenex.resource.center.item.ReuseResourceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReuseResourceGroup {
    private final ReuseResourceType type;
    private final ReuseResourceGroup parent;
    private final String name;
    private final Map<String, ReuseResourceGroup> children = new ConcurrentHashMap<>();
    private final Map<String, ReuseResourceItem> items = new ConcurrentHashMap<>();

    public ReuseResourceGroup(ReuseResourceType type) {
        this(type, null, "");
    }

    private ReuseResourceGroup(ReuseResourceType type, ReuseResourceGroup parent, String name) {
        this.type = type;
        this.parent = parent;
        this.name = name;
    }

    public ReuseResourceType getReuseResourceType() {
        return type;
    }

    String getName() {
        return name;
    }

    ReuseResourceGroup getParent() {
        return parent;
    }

    ReuseResourceGroup child(String childName, boolean create) {
        return create ? children.computeIfAbsent(childName, n -> new ReuseResourceGroup(type, this, n)) : children.get(childName);
    }

    public Collection<ReuseResourceGroup> childrenGroups() {
        return new ArrayList<>(children.values());
    }

    public Collection<ReuseResourceItem> items() {
        return new ArrayList<>(items.values());
    }

    public ReuseResourceItem getItem(String id) {
        return id == null ? null : items.get(id);
    }

    public void addItem(ReuseResourceItem item, ReuseResourceInfo info) {
        items.put(item.getID(), item);
        info.addCache(this, item);
    }

    public void deleteItem(String id) {
        items.remove(id);
    }
}
