// Stand-in for the host's PluginBaseErrorCode.
package com.fr.plugin.error;

public class PluginBaseErrorCode {
}
