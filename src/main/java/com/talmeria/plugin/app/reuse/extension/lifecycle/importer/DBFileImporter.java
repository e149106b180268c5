package com.talmeria.plugin.app.reuse.extension.lifecycle.importer;

import com.lorbenex.app.reuse.core.base.ImportOptionsKey;
import com.lorbenex.app.reuse.core.extension.lifecycle.BizImporterLifeCycle;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.example.h2.H2ExampleDB;

import java.io.File;
import java.nio.file.Files;

/**
 * Imports the database files a package carries: the app database of an export of type "2" goes
 * where the example database looks for it, the apply folder's appdata.mv.db.
 */
public class DBFileImporter implements BizImporterLifeCycle {

    public static final DBFileImporter INSTANCE = new DBFileImporter();

    private DBFileImporter() {
    }

    @Override
    public void before(BizImportContext context) {
    }

    @Override
    public void after(BizImportContext context) throws Exception {
        File dbFile = new File(context.getReusePack().getFolder(), "data/" + H2ExampleDB.APP_DB_FILE);
        Object applyDir = context.getOptions().optOption(ImportOptionsKey.DefaultImportOptionsKey.APPLY_DIR.getKey(), null);
        if (dbFile.isFile() && applyDir != null) {
            WorkContext.getWorkResource().write(ReuseFileUtils.pathJoin(applyDir.toString(), H2ExampleDB.APP_DB_FILE), Files.readAllBytes(dbFile.toPath()));
        }
    }
}
