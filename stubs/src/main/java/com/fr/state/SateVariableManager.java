// Stand-in for the host's SateVariableManager.
package com.fr.state;

public class SateVariableManager {
}
