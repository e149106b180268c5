/*
 * Import check for encrypted reuse packages. accept reads the package info's encryption flag and
 * treats unreadable info as not encrypted. check gathers each failed condition into one
 * AggregationException: an FVS plugin version that is too low, or an authorization plugin class
 * that cannot be loaded. It throws only if at least one condition failed, so the caller sees both
 * problems together.
 */
package com.talmeria.plugin.app.reuse.extension.check;

import com.lorbenex.app.reuse.core.base.ReusePack;
import com.lorbenex.app.reuse.core.check.importer.ReuseInfoCheck;
import com.lorbenex.app.reuse.core.exception.AggregationException;
import com.lorbenex.app.reuse.core.exception.ReuseRuntimeException;
import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.core.log.AppReuseLogger;
import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import com.fr.invoke.ClassFactory;
import com.fr.plugin.wysiwyg.version.FVSVersionManager;
import com.talmeria.plugin.app.reuse.exception.AuthorizationPluginNotInstallException;
import com.talmeria.plugin.app.reuse.exception.FVSLowerVersionException;

public class EncryptReusePackageCheck extends ReuseInfoCheck {

    public static final EncryptReusePackageCheck INSTANCE = new EncryptReusePackageCheck();

    /**
     * Compared with String.compareTo, so the order is by characters; it matches numeric order only
     * when the plugin version string has the same zero-padded length.
     */
    private static final String FVS_APP_ENCRYPT_VERSION = "004003000";

    public boolean accept(BizImportContext importContext) {
        return importContext.getReusePack() != null && isEncryptReusePackage(importContext.getReusePack());
    }

    private boolean isEncryptReusePackage(ReusePack reusePack) {
        try {
            String isEncryption = reusePack.readInfo().get(ReuseInfo.PropertyKeyV2.ENCRYPTION);
            // parseBoolean gives true only for "true", in any letter case; a missing key (null) or
            // any other value gives false.
            return Boolean.parseBoolean(isEncryption);
        } catch (Exception e) {
            AppReuseLogger.getLogger().error("get reuse info failed.");
            return false;
        }
    }

    /**
     * 导入加密复用包前，如果满足如下条件之一，会抛出异常：
     * （1）FVS插件版本低于加密所需版本
     * （2）没有安装权限插件
     *
     * @param reusePack 复用包
     * @throws ReuseRuntimeException 异常
     */
    public void check(ReusePack reusePack) throws ReuseRuntimeException {
        AggregationException exception = new AggregationException();
        checkFVSPluginVersion(exception);
        checkAuthorizationPlugin(exception);
        if (!exception.getSubExceptions().isEmpty()) {
            throw exception;
        }
    }

    private void checkFVSPluginVersion(AggregationException exception) {
        String fvsPluginVersion = FVSVersionManager.getInstance().getPluginVersion();
        // A positive result means the installed version string sorts before the required one, so
        // the plugin is too old.
        if (FVS_APP_ENCRYPT_VERSION.compareTo(fvsPluginVersion) > 0) {
            exception.addSubException(new FVSLowerVersionException());
        }
    }

    private void checkAuthorizationPlugin(AggregationException exception) {
        try {
            // Catching Throwable means linkage errors such as NoClassDefFoundError also count as
            // the plugin not being installed.
            ClassFactory.getInstance().classForName("com.fr.plugin.app.authorization.bridge.AppAuthorizationBridge");
        } catch (Throwable e) {
            exception.addSubException(new AuthorizationPluginNotInstallException());
        }
    }
}
