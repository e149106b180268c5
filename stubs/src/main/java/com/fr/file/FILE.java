// Stand-in for the host's template file.
package com.fr.file;

public interface FILE {

    FILE getParent();

    String getPath();

    String getEnvFullName();
}
