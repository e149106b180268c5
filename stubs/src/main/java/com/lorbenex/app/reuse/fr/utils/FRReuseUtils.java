// Stand-in for the reuse engine's report helpers.
package com.lorbenex.app.reuse.fr.utils;

import com.fr.base.io.IOFile;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.tree.xml.utils.TreeNodeUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class FRReuseUtils {

    public static <T> T createXmlContext(IOFile ioFile, byte[] bytes, XmlTreeParser parser,
                                         BiFunction<IOFile, Map<String, List<TreeNode>>, T> creator) throws Exception {
        TreeNode root = parser.parse(new ByteArrayInputStream(bytes), ioFile);
        return creator.apply(ioFile, TreeNodeUtils.toMap(root));
    }
}
