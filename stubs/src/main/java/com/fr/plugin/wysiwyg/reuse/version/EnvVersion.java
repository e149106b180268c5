// Stand-in for the host's EnvVersion.
package com.fr.plugin.wysiwyg.reuse.version;

public class EnvVersion {
}
