// Stand-in for the dashboard plug-in's EnvManager: with debug on, env.json in the env home maps page paths.
package com.fr.plugin.wysiwyg.env;

import com.fr.design.DesignerEnvManager;
import com.fr.host.HostSettings;
import com.fr.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class EnvManager {
    public static String getWidgetHtmlPathCheckOpenDebug(String path) {
        File env = new File(HostSettings.envHome(), "env.json");
        if (!DesignerEnvManager.getEnvManager().isOpenDebug() || !env.isFile()) {
            return path;
        }
        try {
            JSONObject paths = new JSONObject(new String(Files.readAllBytes(env.toPath()), StandardCharsets.UTF_8));
            return paths.has(path) ? paths.optString(path) : path;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
