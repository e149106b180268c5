// Stand-in for the host's AbstractControllerRegisterProvider.
package com.fr.decision.fun.impl;

public class AbstractControllerRegisterProvider {
}
