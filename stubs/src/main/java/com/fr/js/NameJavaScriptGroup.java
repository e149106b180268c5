// Stand-in for the host's group of named hyperlinks.
package com.fr.js;

public class NameJavaScriptGroup {
}
