// Stand-in for the reuse engine's export step for the server-wide settings a package needs.
package com.lorbenex.app.reuse.extension;

import com.lorbenex.app.reuse.core.biz.analyze.BizExportAnalysis;
import com.lorbenex.app.reuse.core.data.ReuseTable;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;
import com.lorbenex.app.reuse.core.export.ReuseExportContext;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizExporterLifeCycle;
import org.json.JSONArray;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

public class GlobalExporterLifeCycle implements BizExporterLifeCycle {

    @Override
    public void before(ReuseExportContext context) {
    }

    @Override
    public void after(ReuseExportContext context) {
        Set<String> connections = new TreeSet<>();
        for (BizExportAnalysis analysis : context.getAnalysisMap().values()) {
            for (ReuseTable table : analysis.getDataAnalysis().getTables()) {
                if (table instanceof DBReuseTable && ((DBReuseTable) table).getConnection() != null) {
                    connections.add(((DBReuseTable) table).getConnection().getKey());
                }
            }
        }
        File file = new File(context.getReusePack().getFolder(), "global/connections.json");
        try {
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), new JSONArray(connections).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean accept(ReuseExportContext context) {
        return true;
    }
}
