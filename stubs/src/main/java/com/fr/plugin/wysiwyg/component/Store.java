// Stand-in for the host's Store.
package com.fr.plugin.wysiwyg.component;

public class Store {
}
