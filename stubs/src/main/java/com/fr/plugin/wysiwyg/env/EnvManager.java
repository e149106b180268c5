// Stand-in for the host's EnvManager.
package com.fr.plugin.wysiwyg.env;

public class EnvManager {
}
