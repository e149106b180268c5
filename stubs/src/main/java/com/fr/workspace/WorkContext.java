// Stand-in for the host's current workspace: the folder HostSettings.workspace(); a remote one (host.remote) has
// the root user host.remote.root, and every user may use each named connection of ConnectionConfig. Its server
// knows the login user (id host.login.uid), who holds one design authority over the paths of host.remote.authorities.
package com.fr.workspace;

import com.fr.host.HostSettings;
import com.fr.report.DesignAuthority;
import com.fr.workspace.engine.base.FineObjectPool;
import com.fr.workspace.pool.WorkRPCType;
import com.fr.workspace.server.authority.AuthorityOperator;
import com.fr.workspace.server.authority.decision.DecisionOperator;
import com.fr.workspace.server.connection.DBConnectAuth;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

public final class WorkContext {

    private static final Workspace CURRENT = new Workspace() {

        public boolean isLocal() {
            return !HostSettings.remote();
        }

        public boolean isRoot() {
            return isLocal() || getConnection().getUserName().equals(HostSettings.remoteRoot());
        }

        public String getPath() {
            return HostSettings.workspace().getAbsolutePath();
        }

        public <T> T get(Class<T> type) {
            return FineObjectPool.getInstance().get(type);
        }

        public Connection getConnection() {
            return new Connection();
        }
    };

    private static final WorkResource RESOURCE = new WorkResource();

    static {
        FineObjectPool.getInstance().add(DBConnectAuth.class, WorkRPCType.Simple, ArrayList::new);
        FineObjectPool.getInstance().add(DecisionOperator.class, WorkRPCType.Simple,
                name -> name.equals(HostSettings.loginUser()) ? String.valueOf(HostSettings.loginUid()) : null);
        FineObjectPool.getInstance().add(AuthorityOperator.class, WorkRPCType.Simple, userId -> {
            String[] paths = HostSettings.remoteAuthorities();
            if (paths.length == 0 || !String.valueOf(HostSettings.loginUid()).equals(userId)) {
                return new DesignAuthority[0];
            }
            DesignAuthority authority = new DesignAuthority();
            authority.setItems(Arrays.stream(paths).map(DesignAuthority.Item::new).toArray(DesignAuthority.Item[]::new));
            return new DesignAuthority[]{authority};
        });
    }

    private WorkContext() {
    }

    public static Workspace getCurrent() {
        return CURRENT;
    }

    public static WorkResource getWorkResource() {
        return RESOURCE;
    }

    public static final class WorkResource {

        private static File file(String path) {
            return new File(HostSettings.workspace(), path);
        }

        public boolean exist(String path) {
            return file(path).exists();
        }

        public long length(String path) {
            return file(path).length();
        }

        public byte[] readFully(String path) {
            try {
                return Files.readAllBytes(file(path).toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public InputStream openStream(String path) throws IOException {
            return new FileInputStream(file(path));
        }

        public void write(String path, byte[] data) {
            try {
                File target = file(path);
                Files.createDirectories(target.getAbsoluteFile().getParentFile().toPath());
                Files.write(target.toPath(), data);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
