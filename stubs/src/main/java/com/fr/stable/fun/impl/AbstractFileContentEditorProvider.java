// Stand-in for the host's base of injected web file editors ("FileContentEditorProvider").
package com.fr.stable.fun.impl;

import com.fr.web.file.RequestFileGroup;
import com.fr.web.file.RequestFileSource;

public abstract class AbstractFileContentEditorProvider {

    public abstract boolean accept(RequestFileSource fileSource);

    public abstract String modify(RequestFileSource fileSource);

    public abstract boolean accept(RequestFileGroup fileGroup);

    public abstract String compose(RequestFileGroup fileGroup, String compressedPrefix);
}
