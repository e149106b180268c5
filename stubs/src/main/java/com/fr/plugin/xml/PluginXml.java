// Stand-in for the host's parsed plugin.xml.
package com.fr.plugin.xml;

public class PluginXml {
}
