// Stand-in for the host's DuchampOperate.
package com.fr.plugin.wysiwyg.remote;

public class DuchampOperate {
}
