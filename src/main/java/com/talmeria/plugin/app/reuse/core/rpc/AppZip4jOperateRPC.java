package com.talmeria.plugin.app.reuse.core.rpc;

import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateImp;
import com.fr.workspace.WorkContext;

import java.util.List;

/**
 * The package reader the resource center uses while the plug-in runs: every read goes to the
 * AppZip4jOperate service of the current workspace, so a remote workspace reads on its server.
 */
public class AppZip4jOperateRPC extends Zip4jOperateImp {

    @Override
    public List<String> list(String zipPath) {
        return WorkContext.getCurrent().get(AppZip4jOperate.class).list(zipPath);
    }

    @Override
    public byte[] read(String zipPath, String entry) {
        return WorkContext.getCurrent().get(AppZip4jOperate.class).read(zipPath, entry);
    }
}
