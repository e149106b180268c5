// Stand-in for the host's ParameterProvider.
package com.fr.stable;

public class ParameterProvider {
}
