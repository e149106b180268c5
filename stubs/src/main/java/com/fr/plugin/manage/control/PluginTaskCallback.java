// Stand-in for the host's PluginTaskCallback.
package com.fr.plugin.manage.control;

public class PluginTaskCallback {
}
