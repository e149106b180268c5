// Stand-in for the host's parameter.
package com.fr.stable;

public interface ParameterProvider {

    String getName();

    Object getValue();
}
