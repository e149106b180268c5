// Stand-in for the host's plug-in task callback.
package com.fr.plugin.manage.control;

public interface PluginTaskCallback {

    void done(PluginTaskResult result);
}
