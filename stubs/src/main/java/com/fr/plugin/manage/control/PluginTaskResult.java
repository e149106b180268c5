// Stand-in for the host's plug-in task result.
package com.fr.plugin.manage.control;

public enum PluginTaskResult {
    SUCCESS, NOT_FOUND
}
