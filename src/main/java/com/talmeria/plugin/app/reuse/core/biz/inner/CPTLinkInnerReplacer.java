/*
 * Rewrites report links inside CPT templates during an app share. For each business entity whose
 * suffix matches the CPT entity type, it reads the file from the workspace and parses it into a
 * node tree. The link replacer then rewrites the text using the context's reportlet mappings, and
 * the result is written back to the same path. Subclasses can override the read, replace and write
 * steps, or getKey, to reuse this flow for another entity type.
 */
package com.talmeria.plugin.app.reuse.core.biz.inner;

import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.extension.impl.ExtensionManager;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.CPTLinkReplacer;
import com.lorbenex.app.reuse.fr.biz.replace.LinkReplacer;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.fr.entity.CPTEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.tree.xml.utils.TreeNodeUtils;
import com.lorbenex.app.reuse.io.SafeImportIO;
import com.fr.main.impl.WorkBook;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.core.biz.AppShareBizContext;
import com.talmeria.plugin.app.reuse.core.biz.handler.AppShareBizHandler;
import com.talmeria.plugin.app.reuse.core.biz.link.AppLinkReplaceContext;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class CPTLinkInnerReplacer implements AppShareBizHandler.AppShareInnerHandler {

    /**
     * A single parser instance serves every doRead call.
     */
    private final XmlTreeParser xmlTreeParser;

    private final LinkReplacer linkReplacer;

    public CPTLinkInnerReplacer() {
        this.xmlTreeParser = new XmlTreeParser();
        this.linkReplacer = new CPTLinkReplacer();
    }

    /**
     * Lets a caller supply a different replacer while keeping the same read and write steps.
     */
    public CPTLinkInnerReplacer(LinkReplacer linkReplacer) {
        this.xmlTreeParser = new XmlTreeParser();
        this.linkReplacer = linkReplacer;
    }

    @Override
    public void handle(final AppShareBizContext bizContext) throws Exception {
        ReportletMappings reportletMappings = bizContext.getReportletMappings();
        // A file that fails is logged and the later files are still replaced.
        for (String file : bizContext.getBizEntities()) {
            // This is a reference comparison, so a file is processed only when matchSuffix returns
            // the very object that getKey returns; every other file is skipped.
            if (getKey() == ExtensionManager.ENTITY_TYPES.matchSuffix(file)) {
                try {
                    // The three steps must run in this order, because the context carries the text
                    // that doReplace changes and doWrite saves.
                    ReplaceContext replaceContext = doRead(file, reportletMappings);
                    doReplace(replaceContext);
                    doWrite(replaceContext, file);
                } catch (Exception e) {
                    AppReuseLogger.getLogger().error(e, e.getMessage());
                }
            }
        }
    }


    /**
     * The bytes are read once and used twice: for the tree parse, and decoded as UTF-8 as the text
     * the replacer edits. The node map groups tree nodes by string key for the replacer.
     */
    protected ReplaceContext doRead(String file, ReportletMappings reportletMappings) throws Exception {
        WorkBook workBook = new WorkBook();
        byte[] bytes = WorkContext.getWorkResource().readFully(file);
        TreeNode treeNode = xmlTreeParser.parse(new ByteArrayInputStream(bytes), workBook);
        Map<String, List<TreeNode>> nodeMap = TreeNodeUtils.toMap(treeNode);
        return new AppLinkReplaceContext(workBook, nodeMap, new String(bytes, StandardCharsets.UTF_8), reportletMappings);
    }

    /**
     * Writes the context's current text, as UTF-8 bytes, over the source path.
     */
    protected void doWrite(ReplaceContext replaceContext, String targetPath) throws Exception {
        SafeImportIO.write(targetPath, replaceContext.getContent().getBytes(StandardCharsets.UTF_8));

    }

    protected void doReplace(ReplaceContext replaceContext) {
        linkReplacer.replace(replaceContext);
    }

    /**
     * Subclasses override this to choose the entity type whose files are processed.
     */
    public BaseEntityType<?> getKey() {
        return CPTEntityType.INSTANCE;
    }
}
