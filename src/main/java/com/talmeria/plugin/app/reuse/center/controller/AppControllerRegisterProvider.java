/*
 * Returns the reuse-center controller and the app-packaging controller as the classes this
 * provider registers.
 */
package com.talmeria.plugin.app.reuse.center.controller;

import com.fr.decision.fun.impl.AbstractControllerRegisterProvider;

public class AppControllerRegisterProvider extends AbstractControllerRegisterProvider {

    @Override
    public Class<?>[] getControllers() {
        return new Class[]{
                AppResourceCenterController.class,
                ApplicationController.class
        };

    }
}
