// Stand-in for the host's PluginTaskResult.
package com.fr.plugin.manage.control;

public class PluginTaskResult {
}
