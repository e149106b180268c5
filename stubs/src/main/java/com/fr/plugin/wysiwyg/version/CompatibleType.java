// Stand-in for the dashboard plug-in's compatibility of a template version with the running one.
package com.fr.plugin.wysiwyg.version;

public enum CompatibleType {
    SAME_VERSION,
    DATA_COMPATIBLE,
    RISK_COMPATIBLE,
    INCOMPATIBLE
}
