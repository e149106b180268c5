/*
 * Finds the directory holding an app's "appdata.mv.db" database file for a template, and writes
 * imported database bytes into a temporary local directory. The template checks start from the
 * edited template's parent folder and put its path under "reportlets". That folder is accepted
 * when it has no suffix and directly contains the database file. Otherwise the lookup goes to
 * ReuseAppDBFileUtils, with isAppBaseDir as the test. The import resolves a folder under
 * Constants.TEMP_PATH, makes it absolute against a root chosen from the work context, creates it,
 * registers it for deletion at JVM exit, and writes the bytes there.
 */
package com.talmeria.plugin.app.reuse.example.utils;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.decision.fileserver.FileServerConfig;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.file.FILE;
import com.fr.io.context.ResourceModuleContext;
import com.fr.io.repository.base.fs.FileSystemRepository;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.fr.third.org.apache.commons.io.FileUtils;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.Constants;
import com.talmeria.plugin.app.reuse.utils.ReuseAppDBFileUtils;

import java.io.File;

public class ExampleDBFileUtils {
    public static boolean isAppTableDataTemplate() {
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        return isAppTableDataTemplate(template);
    }

    public static boolean isAppTableDataTemplate(JTemplate<?, ?> template) {
        // A non-empty directory name is the only signal, so any path that resolves to no app
        // directory counts as not an app template.
        return StringUtils.isNotEmpty(getDBFileParentDirName(template));
    }

    public static String getDBFileParentDirName(JTemplate<?, ?> template) {
        if (!JTemplate.isValid(template)) {
            return StringUtils.EMPTY;
        }
        FILE parent = template.getEditingFILE().getParent();
        // A template sitting directly in the "reportlets" root has no app folder above it, so it
        // is rejected before any lookup.
        if (parent == null || "reportlets".equals(parent.getPath())) {
            return StringUtils.EMPTY;
        }

        return getDBFileParentDirName(parent.getEnvFullName());
    }

    public static String getDBFileParentDirName(String path) {
        // Strips any "reportlets" prefix and then adds it back, so "reportlets/a/b" and "a/b" both
        // become "reportlets/a/b".
        path = ReuseFileUtils.pathJoin(new String[]{"reportlets", ReuseFileUtils.removeReportletsPrefix(path)});
        // Only a suffix-less path is tested as a directory itself; a path with a suffix, or a
        // directory without the database file, goes to the parent-directory lookup.
        if (StringUtils.isEmpty(ReuseFileUtils.getSuffix(path)) && isAppBaseDir(path)) {
            return path;
        }
        return ReuseAppDBFileUtils.getAppDataFromParentDir(path, ExampleDBFileUtils::isAppBaseDir);
    }

    public static boolean isAppBaseDir(String path) {
        return WorkContext.getWorkResource().exist(ReuseFileUtils
                .pathJoin(new String[]{path, "appdata.mv.db"}));
    }

    public static String importDBFileToLocal(String appName, byte[] data) throws Exception {
        String path = generateLocalTempDBDir(appName);
        String absolutePath = absolutePath(path);
        FileUtils.forceMkdir(new File(absolutePath));
        // The directory is only registered for deletion when the JVM exits, so the returned file
        // stays usable for the rest of the session.
        FileUtils.forceDeleteOnExit(new File(absolutePath));
        String dbFilePath = StableUtils.pathJoin(new String[]{absolutePath, "appdata.mv.db"});
        write(data, dbFilePath);
        return dbFilePath;
    }

    public static void write(byte[] bytes, String path) {
        FileSystemRepository.getSingleton().write(path, bytes);
    }

    public static String generateLocalTempDBDir(String appName) {
        return ReuseFileUtils.pathJoin(new String[]{Constants.TEMP_PATH, appName});
    }

    public static String absolutePath(String path) {
        return StableUtils.pathJoin(new String[]{ExampleDBFileUtils.localWebInfPath(), path});
    }

    private static String localWebInfPath() {
        // In a local work context the root is the file server's work root when a SEED file server
        // is open, and otherwise the work context's own path.
        if (WorkContext.getCurrent().isLocal()) {
            return openSeedFileServer() ? ResourceModuleContext.getConfig().getWorkRoot() :
                    WorkContext.getCurrent().getPath();
        }
        String temp = StableUtils.pathJoin("webapps", "webroot", "WEB-INF");
        if (StableUtils.getInstallHome().equals(".")) {
            // When the install home is ".", the root is cut from this class's resource location at
            // the first "webapps/webroot/WEB-INF" segment, so that segment must appear in the
            // path.
            String classPath = ReuseFileUtils.class.getResource("").getPath();
            return StableUtils.pathJoin(new String[]{classPath.substring(0, classPath.indexOf(temp)), temp});
        } else {
            return StableUtils.pathJoin(new String[]{StableUtils.getInstallHome(), temp});
        }
    }

    private static boolean openSeedFileServer() {
        return FileServerConfig.getInstance().isOpen() && "SEED".equals(FileServerConfig.getInstance().getProtocol());
    }
}
