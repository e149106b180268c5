// Stand-in for the resource-centre library's ShopBridge: the market is the folder of the setting host.shop.
package com.lorbenex.resource.center.bridge.shop;

import com.fr.host.HostSettings;
import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.bridge.shop.download.DownloadProgress;
import com.lorbenex.resource.center.core.IResourceCenter;
import com.lorbenex.resource.center.core.extension.ResourceCenterExtensions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ShopBridge {
    private static final int CHUNK = 64 * 1024;

    public static File file(String path) {
        ReuseEnvManager env = ResourceCenterExtensions.REUSE_ENV.get();
        return new File(HostSettings.shop(), env != null && env.isDebug() ? env.getDebugValue(path) : path);
    }

    public static String download(IResourceCenter.DownloadReuseRequest request, String fileName, DownloadProgress progress) throws Exception {
        File source = file(request.id4Shop);
        if (!source.isFile()) {
            throw new FileNotFoundException("No market resource " + request.id4Shop);
        }
        File target = new File(System.getProperty("java.io.tmpdir"), fileName);
        boolean done = false;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] chunk = new byte[CHUNK];
            long copied = 0;
            for (int n = in.read(chunk); n >= 0; n = in.read(chunk)) {
                out.write(chunk, 0, n);
                copied += n;
                progress.setValue((double) copied / source.length());
            }
            done = true;
        } finally {
            if (!done) {
                target.delete();
            }
        }
        return target.getPath();
    }
}
