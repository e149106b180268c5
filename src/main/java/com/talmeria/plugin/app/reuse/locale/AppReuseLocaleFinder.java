/*
 * Gives the locale lookup the base path of this plugin's translated texts.
 */
package com.talmeria.plugin.app.reuse.locale;

import com.fr.stable.fun.impl.AbstractLocaleFinder;

public class AppReuseLocaleFinder extends AbstractLocaleFinder {
    public AppReuseLocaleFinder() {
    }

    @Override
    public String find() {
        return "com/fr/app/reuse/locale/v2/application";
    }
}
