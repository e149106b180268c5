// Stand-in for the host's PluginXml.
package com.fr.plugin.xml;

public class PluginXml {
}
