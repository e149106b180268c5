// Stand-in for the host's base of injected web controllers ("ControllerRegisterProvider").
package com.fr.decision.fun.impl;

public abstract class AbstractControllerRegisterProvider {

    public abstract Class<?>[] getControllers();
}
