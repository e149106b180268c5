package com.talmeria.plugin.app.reuse.extension.replace.dataset;

import com.fr.base.TableData;
import com.fr.base.io.IOFile;
import com.fr.data.impl.Connection;
import com.fr.data.impl.DBTableData;
import com.fr.data.impl.NameDatabaseConnection;
import com.lorbenex.app.reuse.core.entity.type.BaseEntityType;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.talmeria.plugin.app.reuse.data.AppNameDatabaseConnection;
import com.talmeria.plugin.app.reuse.duplicate.base.ImportOptionsKey;
import com.talmeria.plugin.app.reuse.duplicate.fvs.entity.FVSEntityType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

/**
 * Picks how an imported template's datasets are replaced.
 */
public class ReplacerChooser {

    /**
     * A replacer only when the import asks to replace connections, i.e. carries a non-empty map
     * (old connection name to new one) under the connection-replace key; otherwise the datasets
     * stay as they are.
     */
    public static Optional<DatasetReplacer> getDatasetReplacer(BaseEntityType<?> entityType, ReplaceContext replaceContext) {
        BizImportContext importContext = replaceContext.getImportContext();
        Object connections = importContext == null ? null
                : importContext.getAnalysis().get(ImportOptionsKey.DefaultImportOptionsKey.CONNECT_REPLACE.getKey());
        if (!(connections instanceof Map) || ((Map<?, ?>) connections).isEmpty()) {
            return Optional.empty();
        }
        Map<?, ?> replace = (Map<?, ?>) connections;
        // A dashboard's datasets are written back from its table data; a report's text (its links already rewritten) is
        // read into its table data and written back by the report writer, so a connection keeps its class.
        return Optional.of(context -> {
            IOFile ioFile = context.getIoFile();
            boolean report = entityType != FVSEntityType.INSTANCE;
            try {
                if (report) {
                    ioFile.readStream(new ByteArrayInputStream(context.getContent().getBytes(StandardCharsets.UTF_8)));
                }
                for (Iterator<String> names = ioFile.getTableDataNameIterator(); names.hasNext(); ) {
                    TableData tableData = ioFile.getTableData(names.next());
                    Connection database = tableData instanceof DBTableData ? ((DBTableData) tableData).getDatabase() : null;
                    Object to = database instanceof NameDatabaseConnection ? replace.get(((NameDatabaseConnection) database).getName()) : null;
                    if (to != null) {
                        // As the app data set pane does: "AppData" is the app's own database.
                        ((DBTableData) tableData).setDatabase("AppData".equals(to) ? new AppNameDatabaseConnection(to.toString()) : new NameDatabaseConnection(to.toString()));
                    }
                }
                if (report) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ioFile.export(out);
                    context.setContent(out.toString("UTF-8"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public interface DatasetReplacer {

        void replace(ReplaceContext replaceContext);
    }
}
