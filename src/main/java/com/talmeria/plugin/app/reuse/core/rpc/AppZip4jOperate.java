package com.talmeria.plugin.app.reuse.core.rpc;

import java.util.List;

/**
 * Workspace service that reads resource packages (zips in the workspace), registered in
 * FineObjectPool under this interface. The designer reaches it through AppZip4jOperateRPC.
 */
public interface AppZip4jOperate {

    List<String> list(String zipPath);

    /**
     * The bytes of one entry, or null for a missing entry or a folder.
     */
    byte[] read(String zipPath, String entry);
}
