// Stand-in for the reuse engine's export step that writes the data layer.
package com.lorbenex.app.reuse.core.data;

import com.lorbenex.app.reuse.bean.ReuseExportOptions;
import com.lorbenex.app.reuse.core.base.ExportOptionsKey;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;

public class DataExporterLifeCycle implements BizExporterLifeCycle {

    @Override
    public void before(ReuseExportContext context) {
    }

    @Override
    public void after(ReuseExportContext context) {
        Object type = context.getOptions().optOption(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE, null);
        try {
            DataLayerExporter.Holder.get(String.valueOf(type)).export(context);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public boolean accept(ReuseExportContext context) {
        ReuseExportOptions options = context.getOptions();
        Object type = options == null ? null : options.optOption(ExportOptionsKey.DefaultExportOptions.EXPORT_TYPE, null);
        return type != null && DataLayerExporter.Holder.get(type.toString()) != null;
    }
}
