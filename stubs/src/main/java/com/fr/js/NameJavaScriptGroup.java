// Stand-in for the host's NameJavaScriptGroup.
package com.fr.js;

public class NameJavaScriptGroup {
}
