package com.talmeria.plugin.app.reuse.core.rpc.impl;

import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateImp;
import com.talmeria.plugin.app.reuse.core.rpc.AppZip4jOperate;

import java.util.List;

/**
 * Reads the packages of the workspace it runs in with the resource center's local reader.
 */
public class AppZip4jOperateImpl implements AppZip4jOperate {

    @Override
    public List<String> list(String zipPath) {
        return Zip4jOperateImp.KEY.list(zipPath);
    }

    @Override
    public byte[] read(String zipPath, String entry) {
        return Zip4jOperateImp.KEY.read(zipPath, entry);
    }
}
