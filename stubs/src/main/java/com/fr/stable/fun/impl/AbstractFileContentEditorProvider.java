// Stand-in for the host's AbstractFileContentEditorProvider.
package com.fr.stable.fun.impl;

public class AbstractFileContentEditorProvider {
}
