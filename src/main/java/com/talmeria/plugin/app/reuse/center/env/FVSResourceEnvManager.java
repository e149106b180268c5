/*
 * Supplies the resource center with designer environment data: the login user, locale, creator and
 * vendor names, the plugin's default version and a mapping of version compatibility. Debug lookups
 * read env.json under the environment home on every call and rewrite keys with its entries. One
 * shared instance is reached through getInstance.
 */
package com.talmeria.plugin.app.reuse.center.env;

import com.lorbenex.resource.center.base.env.ReuseEnvManager;
import com.lorbenex.resource.center.base.version.CompatibleType;
import com.fr.design.DesignerEnvManager;
import com.fr.general.GeneralContext;
import com.fr.general.IOUtils;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.version.FVSVersionManager;
import com.fr.stable.ProductConstants;
import com.fr.stable.StableUtils;
import com.fr.stable.StringUtils;
import com.talmeria.plugin.app.reuse.center.duplicate.JSCallJavaBridgeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public class FVSResourceEnvManager implements ReuseEnvManager {

    /**
     * The holder class is initialised on the first call, so the JVM's class initialisation rules
     * create the instance lazily and only once.
     */
    public static FVSResourceEnvManager getInstance() {
        return FVSResourceEnvManagerHolder.INSTANCE;
    }

    private static class FVSResourceEnvManagerHolder {
        private static final FVSResourceEnvManager INSTANCE = new FVSResourceEnvManager();
    }

    private FVSResourceEnvManager() {
        // do nothing
    }

    public String getDebugValue(String key) {
        return debugStringValue(key);
    }

    public boolean isDebug() {
        return DesignerEnvManager.getEnvManager().isOpenDebug();
    }

    /**
     * Every key yields an empty string.
     */
    public String getValue(String key) {
        return "";
    }

    public String getUsername() {
        return DesignerEnvManager.getEnvManager().getDesignerLoginUsername();
    }

    public String getUserId() {
        return String.valueOf(DesignerEnvManager.getEnvManager().getDesignerLoginUid());
    }

    public Locale getLocale() {
        return GeneralContext.getLocale();
    }

    public String getCreator() {
        return JSCallJavaBridgeHelper.getWorkspaceUserName();
    }

    public String getVendor() {
        return JSCallJavaBridgeHelper.getShopUserName();
    }

    public String getEnvVersion() {
        return FVSVersionManager.getInstance().getDefaultVersion();
    }

    /**
     * A null or empty version is replaced by the plugin's default before parsing. The plugin's
     * enum is then translated case by case: DATA_COMPATIBLE becomes MINOR_VERSION_COMPATIBLE,
     * RISK_COMPATIBLE becomes MINOR_VERSION_RISK, and any other value becomes INCOMPATIBLE.
     */
    public CompatibleType compatible(String envVersion) {
        if (StringUtils.isEmpty(envVersion)) {
            envVersion = FVSVersionManager.getInstance().getDefaultVersion();
        }
        com.fr.plugin.wysiwyg.version.CompatibleType type = FVSVersionManager.getInstance().parseCompatibleType(envVersion);
        switch (type) {
            case SAME_VERSION:
                return CompatibleType.SAME_VERSION;
            case DATA_COMPATIBLE:
                return CompatibleType.MINOR_VERSION_COMPATIBLE;
            case RISK_COMPATIBLE:
                return CompatibleType.MINOR_VERSION_RISK;
            default:
                return CompatibleType.INCOMPATIBLE;
        }
    }

    private static String debugStringValue(String key) {
        try {
            // If env.json cannot be read this is null, so the next call throws and the catch below
            // returns the key as given.
            JSONObject jsonObject = jsonObject();
            // default value
            AtomicReference<String> result = new AtomicReference<>(jsonObject.optString(key, key));
            // optString falls back to the key itself, so equality means no exact entry supplied a
            // different value.
            if (StringUtils.equals(result.get(), key)) {
                // no exact entry: substitute any env.json key contained in the given key
                jsonObject.forEach(entry -> {
                    if (key.contains(entry.getKey())) {
                        result.set(key.replace(entry.getKey(), entry.getValue().toString()));
                    }
                });
            }
            return result.get();
        } catch (Throwable ignore) {
            return key;
        }
    }

    private static JSONObject jsonObject() {
        try {
            // The file is read again on each call, so edits to env.json take effect without a
            // restart.
            File file = new File(StableUtils.pathJoin(ProductConstants.getEnvHome(), "env.json"));
            InputStream inputStream = new FileInputStream(file);
            return new JSONObject(IOUtils.inputStream2String(inputStream));
        } catch (Throwable ignore) {
            return null;
        }
    }
}
