// Stand-in for the reuse engine's analyzer of the tables a template reads.
package com.lorbenex.app.reuse.fr.biz.analyze.data;

import com.lorbenex.app.reuse.core.biz.analyze.data.DataAnalysis;
import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParser;
import com.lorbenex.app.reuse.fr.parser.ReuseTableParserHolder;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.fr.base.TableData;
import com.fr.file.TableDataConfig;

import java.util.Collections;
import java.util.List;

public class DataAnalyzer {

    public DataAnalysis analyse(BizAnalysisContext context) {
        DataAnalysis analysis = new DataAnalysis();
        ReuseTableParser parser = ReuseTableParserHolder.get();
        for (TreeNode node : context.getNodeMap().getOrDefault("TableData", Collections.<TreeNode>emptyList())) {
            String name = node.getAttributes().get("name");
            TableData tableData = name == null ? null : context.getIoFile().getTableData(name);
            if (tableData == null && name != null) {
                tableData = TableDataConfig.getInstance().getTableDatas().get(name);
            }
            if (tableData != null) {
                analysis.getTableDatas().put(name, tableData);
                if (parser != null) {
                    analysis.getTables().addAll(parser.parse(tableData));
                }
            }
        }
        return analysis;
    }
}
