// Stand-in for the host's DuchampSessionIDInfo.
package com.fr.plugin.wysiwyg.web;

public class DuchampSessionIDInfo {
}
