// Stand-in for the reuse engine's export analyzer of cpt reports.
package com.lorbenex.app.reuse.fr.biz.analyze;

import com.fr.main.impl.WorkBook;
import com.lorbenex.app.reuse.core.biz.analyze.BizAnalyseWrapper;
import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.entity.BizEntity;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.fr.biz.analyze.base.PluginAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.base.StaticAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.data.DataAnalyzer;
import com.lorbenex.app.reuse.fr.biz.analyze.link.LinkAnalyzer;
import com.lorbenex.app.reuse.fr.entity.CPTEntityType;
import com.lorbenex.app.reuse.fr.tree.xml.XmlTreeParser;
import com.lorbenex.app.reuse.fr.utils.FRReuseUtils;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

public class ReportletExportAnalyzer {

    private final DataAnalyzer dataAnalyzer;
    private final StaticAnalyzer staticAnalyzer;
    private final LinkAnalyzer linkAnalyzer;
    private final PluginAnalyzer pluginAnalyzer;

    public ReportletExportAnalyzer(DataAnalyzer dataAnalyzer, StaticAnalyzer staticAnalyzer, LinkAnalyzer linkAnalyzer, PluginAnalyzer pluginAnalyzer) {
        this.dataAnalyzer = dataAnalyzer;
        this.staticAnalyzer = staticAnalyzer;
        this.linkAnalyzer = linkAnalyzer;
        this.pluginAnalyzer = pluginAnalyzer;
    }

    public BaseEntityType<?> getKey() {
        return CPTEntityType.INSTANCE;
    }

    public boolean accept(BizEntity entity) {
        return entity.getType() == getKey();
    }

    protected BizAnalysisContext generate(BizAnalyseWrapper bizAnalyseWrapper) throws Exception {
        String path = bizAnalyseWrapper.getEntity().getId();
        byte[] bytes = Files.readAllBytes(Paths.get(ReuseFileUtils.absolutePath(path)));
        return FRReuseUtils.createXmlContext(new WorkBook(), bytes, new XmlTreeParser(), BizAnalysisContext::new);
    }

    public BizExportAnalysis analyse(BizAnalyseWrapper wrapper) throws Exception {
        BizAnalysisContext context = generate(wrapper);
        return new BizExportAnalysis(dataAnalyzer.analyse(context), staticAnalyzer.analyse(context),
                linkAnalyzer.analyse(context), pluginAnalyzer.analyse(context));
    }
}
