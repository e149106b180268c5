/*
 * Base class for data analyzers that work out which dataset names a file uses, keeping only names
 * that still exist. The existing names combine the server-level table data names with the file's
 * own table data names. Subclasses supply the used names. When CompatibleHelper reports no
 * support, the full existing set is returned instead.
 */
package com.talmeria.plugin.app.reuse.extension.analyse.data;

import com.lorbenex.app.reuse.fr.biz.analyze.BizAnalysisContext;
import com.lorbenex.app.reuse.fr.biz.analyze.data.DataAnalyzer;
import com.fr.base.io.IOFile;
import com.fr.file.TableDataConfig;
import com.talmeria.plugin.app.reuse.utils.CompatibleHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AppShareBaseDataAnalyzer extends DataAnalyzer {

    protected abstract Set<String> getUsedDatasetNames(BizAnalysisContext analysisContext);

    /**
     * 分析使用的数据集，需要从tableData中去除掉已删除但是配置没有删除的数据集名
     */
    protected Set<String> getUsedAndExistDatasetNames(BizAnalysisContext analysisContext) {
        Set<String> allDatasetNames = getAllDatasetNames(analysisContext.getIoFile());
        if (!supportAnalyzeUsedDatasets()) {
            return allDatasetNames;
        }
        Set<String> usedDatasetNames = getUsedDatasetNames(analysisContext);
        // Filters the subclass's set in place, so getUsedDatasetNames must return a modifiable
        // set; for example, used {a, b} with existing {a} gives {a}.
        usedDatasetNames.removeIf(name -> !allDatasetNames.contains(name));
        return usedDatasetNames;
    }

    protected boolean supportAnalyzeUsedDatasets() {
        return CompatibleHelper.supportFVSReverseFit();
    }

    protected Set<String> getAllDatasetNames(IOFile ioFile) {
        Set<String> result = new HashSet<>(TableDataConfig.getInstance().getTableDatas().keySet());
        // The file's iterator may be null, in which case only the server-level names are returned;
        // null names inside it are skipped.
        Iterator tableDataNameIterator = ioFile.getTableDataNameIterator();
        if (tableDataNameIterator != null) {
            while (tableDataNameIterator.hasNext()) {
                String name = (String) tableDataNameIterator.next();
                if (name != null) {
                    result.add(name);
                }
            }
        }
        return result;
    }

}
