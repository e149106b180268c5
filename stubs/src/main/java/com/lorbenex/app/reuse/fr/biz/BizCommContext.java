// Stand-in for the reuse engine's context of one template: the file, its node tree and named fields.
package com.lorbenex.app.reuse.fr.biz;

import com.fr.base.io.IOFile;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BizCommContext {

    private final IOFile ioFile;
    private final Map<String, List<TreeNode>> nodeMap;
    private final Map<BizXmlKey<?>, Object> fields = new ConcurrentHashMap<>();

    public BizCommContext(IOFile ioFile, Map<String, List<TreeNode>> nodeMap) {
        this.ioFile = ioFile;
        this.nodeMap = nodeMap;
    }

    public IOFile getIoFile() {
        return ioFile;
    }

    public Map<String, List<TreeNode>> getNodeMap() {
        return nodeMap;
    }

    public <T> void addField(BizXmlKey<T> key, T value) {
        fields.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getField(BizXmlKey<T> key) {
        return (T) fields.get(key);
    }

    public static class BizXmlKey<T> {

        private final String name;

        public BizXmlKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
