/*
 * Describes an H2 example database whose file comes either from a local path or from an app
 * directory in the workspace. The constructor keeps the type and, depending on it, the local path
 * or the environment directory. url and path then call tryInit, which for the env type resolves
 * the directory, checks that the file exists in the workspace and, when the file server is open,
 * uses a local temp copy. url builds a JDBC URL from the resolved path and caches it.
 */
package com.talmeria.plugin.app.reuse.example.h2;

import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.fr.decision.fileserver.FineFileServer;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.io.repository.base.fs.FileSystemRepository;
import com.fr.stable.web.SessionProvider;
import com.fr.third.org.apache.commons.lang3.StringUtils;
import com.fr.web.core.SessionPoolManager;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.example.ExampleDB;
import com.talmeria.plugin.app.reuse.example.ExampleDBProperties;
import com.talmeria.plugin.app.reuse.example.exception.ExampleRuntimeException;
import com.talmeria.plugin.app.reuse.example.utils.ExampleDBFileUtils;

import java.io.File;
import java.util.Map;

public class H2ExampleDB implements ExampleDB {
    public static final String CONNECT_URL_PREFIX = "jdbc:h2";
    public static final String DRIVER = "org.h2.Driver";
    public static final String TYPE = "type";
    public static final String ENV_TYPE = "envType";
    public static final String ENV_DIR = "envDir";
    public static final String LOCAL_TYPE = "localType";
    public static final String LOCAL_PATH = "localPath";
    /**
     * Connection options appended to every URL: user sa, MySQL compatibility mode,
     * case-insensitive identifiers, tracing off, no write delay, and the listed words allowed as
     * identifiers.
     */
    private static final String DEFAULT_PROPS = "USER=sa;DEFAULT_LOCK_TIMEOUT=5000;MODE=MYSQL;CASE_INSENSITIVE_IDENTIFIERS=true;NON_KEYWORDS=year,month,table,numeric;TRACE_LEVEL_FILE=0;TRACE_LEVEL_SYSTEM_OUT=0;DATABASE_TO_UPPER=false;WRITE_DELAY=0";
    private static final String APP_DB_FILE_SUFFIX = "mv.db";
    public static final String APP_DB_FILE = "appdata.mv.db";
    private final String type;
    private String envDir;
    /**
     * Stays empty for the env type until tryInit sets it; once it is set, tryInit does no further
     * work.
     */
    private String path;
    /**
     * Cached by url on first use, so later changes to path do not change it.
     */
    private String url;

    public H2ExampleDB(ExampleDBProperties properties) {
        this.type = properties.getProperty(TYPE);
        // Only the values localType and envType select a branch; any other type leaves both path
        // and envDir null.
        if (StringUtils.equals(type, LOCAL_TYPE)) {
            this.path = properties.getProperty(LOCAL_PATH);
        }
        if (StringUtils.equals(type, ENV_TYPE)) {
            this.envDir = properties.getProperty(ENV_DIR);
        }
    }

    @Override
    public String driver() {
        return DRIVER;
    }

    @Override
    public String url() {
        // tryInit must run first so that, for the env type, path is filled before the URL is built
        // from it.
        tryInit();
        if (StringUtils.isEmpty(url)) {
            url = constructUrl(path);
        }
        return url;
    }

    @Override
    public String path() {
        tryInit();
        return path;
    }

    @Override
    public String userName() {
        return "sa";
    }

    @Override
    public Map<String, String> properties() {
        return null;
    }

    private String constructUrl(String path) {
        // Drops the H2 file suffix, since H2 URLs name the database without it:
        // /data/app/appdata.mv.db becomes jdbc:h2:/data/app/appdata followed by ;USER=sa and the
        // other default options.
        String urlParam = path;
        if (StringUtils.endsWith(path, APP_DB_FILE_SUFFIX)) {
            urlParam = StringUtils.removeEnd(path, "." + APP_DB_FILE_SUFFIX);
        }
        return String.format("%s:%s;%s", CONNECT_URL_PREFIX, urlParam, DEFAULT_PROPS);
    }

    private H2ExampleDB tryInit() {
        try {
            // Runs only for the env type while no path is set yet; an explicit envDir takes
            // precedence over the one derived from the current session or template.
            if (StringUtils.isEmpty(path) && StringUtils.equals(type, ENV_TYPE)) {
                String envDBDir;
                if (StringUtils.isEmpty(envDir)) {
                    envDBDir = getEnvDBDir();
                } else {
                    envDBDir = envDir;
                }
                String relativePath = getRelativePath(envDBDir);
                if (!WorkContext.getWorkResource().exist(relativePath)) {
                    throw new ExampleRuntimeException(String.format("db file not found at reportlets/%s.", envDBDir));
                }
                doInit(relativePath, envDBDir);
            }
        } catch (Exception e) {
            throw new ExampleRuntimeException(e.getMessage(), e);
        }
        return this;
    }

    private void doInit(String relativePath, String envDBDir) throws Exception {
        // With the file server open, the workspace file is copied to a local temp directory and
        // the copy is used; otherwise the workspace path is made absolute and used in place.
        if (FineFileServer.getInstance().isOpen()) {
            // Locking on the class keeps two instances from checking and writing the same local
            // copy at the same time.
            synchronized (H2ExampleDB.class) {
                // The copy that importDBFileToLocal writes for this directory.
                String localPath = ExampleDBFileUtils.absolutePath(ReuseFileUtils.pathJoin(ExampleDBFileUtils.generateLocalTempDBDir(envDBDir), APP_DB_FILE));
                boolean localExist = FileSystemRepository.getSingleton().exist(localPath);
                // The copy is refreshed when it is missing or when its length differs from the
                // workspace file; a copy of equal length is reused as is, without reading the
                // workspace file.
                if (!localExist ||
                        WorkContext.getWorkResource().length(relativePath) != FileSystemRepository.getSingleton().length(localPath)) {
                    byte[] data = WorkContext.getWorkResource().readFully(relativePath);
                    // path takes whatever importDBFileToLocal returns, not the localPath computed
                    // above.
                    this.path = ExampleDBFileUtils.importDBFileToLocal(envDBDir, data);
                    return;
                }
                this.path = localPath;
            }
        } else {
            this.path = ExampleDBFileUtils.absolutePath(relativePath);
        }
    }

    private static String getRelativePath(String appName) {
        return ReuseFileUtils.pathJoin(ExampleDBFileUtils.getDBFileParentDirName(appName), APP_DB_FILE);
    }

    public static String getEnvDBDir() {
        SessionProvider contextSession = SessionPoolManager.getContextSession();
        if (contextSession != null) {
            String relativePath = contextSession.getRelativePath();
            if (StringUtils.isNotEmpty(relativePath)) {
                // Uses the directory of the session's report path; for example, sales/report.cpt
                // gives sales, and a path with no directory part gives null from File.getParent.
                return new File(relativePath).getParent();
            }
        }
        // Without a session path, falls back to the template currently open for editing.
        JTemplate<?, ?> template = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
        return ExampleDBFileUtils.getDBFileParentDirName(template);
    }
}
