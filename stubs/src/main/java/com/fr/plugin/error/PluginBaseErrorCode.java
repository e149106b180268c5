// Stand-in for the host's plug-in error code.
package com.fr.plugin.error;

public class PluginBaseErrorCode {
}
