// Stand-in for the dashboard plug-in's DuchampOperate: state listeners and shop item creation through the registered file resource manager.
package com.fr.plugin.wysiwyg.remote;

import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.reuse.ReuseResourceType;
import com.fr.plugin.wysiwyg.reuse.SameIDSolution;
import com.fr.plugin.wysiwyg.reuse.extension.ReuseExtensionManager;
import com.fr.plugin.wysiwyg.reuse.extension.impl.BaseFileReuseResourceInnerManager;

import org.apache.commons.io.FilenameUtils;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DuchampOperate {
    private static final DuchampOperate INSTANCE = new DuchampOperate();
    private final Set<String> stateServices = new CopyOnWriteArraySet<>();

    public static DuchampOperate getInstance() {
        return INSTANCE;
    }

    public void addFvsStateService(String id) {
        stateServices.add(id);
    }

    public void removeFvsStateService(String id) {
        stateServices.remove(id);
    }

    private static BaseFileReuseResourceInnerManager manager() {
        BaseFileReuseResourceInnerManager manager = ReuseExtensionManager.getFileResourceManager();
        if (manager == null) {
            throw new IllegalStateException("No reuse resource manager is registered");
        }
        return manager;
    }

    public JSONObject createItemFromShopDeleteSameName(ReuseResourceType type, String[] groupPath, Map<String, String> props, InputStream in) {
        return manager().createItemDeleteSameName(type, groupPath, props, in);
    }

    public JSONObject createItemFromShop(ReuseResourceType type, String[] groupPath, String filename, Map<String, String> props,
                                         InputStream in, boolean rewrite, SameIDSolution sameIDSolution) {
        return manager().createItem(type, groupPath, FilenameUtils.getBaseName(filename), props, in, false, rewrite ? SameIDSolution.REWRITE : sameIDSolution);
    }
}
