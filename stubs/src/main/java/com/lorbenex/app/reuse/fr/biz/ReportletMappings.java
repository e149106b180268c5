// Stand-in for the reuse engine's map from a template's origin path to its package and imported paths.
package com.lorbenex.app.reuse.fr.biz;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ReportletMappings {

    private final Map<String, String[]> mappings = new LinkedHashMap<>();

    public void put(String originPath, String exportPath, String reusePath) {
        mappings.put(originPath, new String[]{exportPath, reusePath});
    }

    public Set<String> getOriginPaths() {
        return mappings.keySet();
    }

    public String getExportPath(String originPath) {
        String[] paths = mappings.get(originPath);
        return paths == null ? null : paths[0];
    }

    public String getReusePath(String originPath) {
        String[] paths = mappings.get(originPath);
        return paths == null ? null : paths[1];
    }
}
