// Stand-in for the host's DuchampTemplate.
package com.fr.plugin.wysiwyg;

public interface DuchampTemplate {
}
