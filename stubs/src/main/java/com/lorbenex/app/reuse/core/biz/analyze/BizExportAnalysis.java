// Stand-in for the reuse engine's analysis of one exported entity.
package com.lorbenex.app.reuse.core.biz.analyze;

import com.lorbenex.app.reuse.core.biz.analyze.base.PluginAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.base.StaticAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.data.DataAnalysis;
import com.lorbenex.app.reuse.core.biz.analyze.link.LinkAnalysis;

public class BizExportAnalysis {

    private final DataAnalysis dataAnalysis;
    private final StaticAnalysis staticAnalysis;
    private final LinkAnalysis linkAnalysis;
    private final PluginAnalysis pluginAnalysis;

    public BizExportAnalysis(DataAnalysis dataAnalysis, StaticAnalysis staticAnalysis, LinkAnalysis linkAnalysis, PluginAnalysis pluginAnalysis) {
        this.dataAnalysis = dataAnalysis;
        this.staticAnalysis = staticAnalysis;
        this.linkAnalysis = linkAnalysis;
        this.pluginAnalysis = pluginAnalysis;
    }

    public DataAnalysis getDataAnalysis() {
        return dataAnalysis;
    }

    public StaticAnalysis getStaticAnalysis() {
        return staticAnalysis;
    }

    public LinkAnalysis getLinkAnalysis() {
        return linkAnalysis;
    }
}
