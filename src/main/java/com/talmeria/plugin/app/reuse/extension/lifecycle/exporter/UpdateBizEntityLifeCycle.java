package com.talmeria.plugin.app.reuse.extension.lifecycle.exporter;

import com.lorbenex.app.reuse.bean.BizLayerBean;
import com.lorbenex.app.reuse.core.base.BizLayer;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * After an export, brings the package's business entities up to date with the templates written
 * into it.
 */
public class UpdateBizEntityLifeCycle implements BizExporterLifeCycle {

    public static final UpdateBizEntityLifeCycle INSTANCE = new UpdateBizEntityLifeCycle();

    private UpdateBizEntityLifeCycle() {
    }

    @Override
    public void before(ReuseExportContext context) {
    }

    /**
     * An entity whose template is not in the package is dropped, and the saved biz layer is
     * written again, so an import never looks for a file that is not there.
     */
    @Override
    public void after(ReuseExportContext context) {
        BizLayer bizLayer = context.getReusePack().getBizLayer();
        BizLayerBean layerBean = (BizLayerBean) bizLayer.getInfo();
        if (layerBean == null) {
            return;
        }
        layerBean.getEntityMappings().removeIf(mapping -> !bizLayer.exist(ReuseFileUtils.pathJoin(mapping.getUuid(),
                layerBean.getMainId().equals(mapping.getId()) ? "mainContentFileName." + ReuseFileUtils.getSuffix(mapping.getId())
                        : ReuseFileUtils.getName(mapping.getId()))));
        try {
            bizLayer.saveInfo();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean accept(ReuseExportContext context) {
        return true;
    }
}
