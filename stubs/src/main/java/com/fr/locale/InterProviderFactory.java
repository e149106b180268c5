// Stand-in for the host's locale text provider: reads the bundles of the mounted LocaleFinders.
package com.fr.locale;

import com.fr.general.GeneralContext;
import com.fr.plugin.injectable.PluginModule;
import com.fr.stable.fun.impl.AbstractLocaleFinder;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class InterProviderFactory {

    private static final Provider PROVIDER = new Provider();

    private InterProviderFactory() {
    }

    public static Provider getProvider() {
        return PROVIDER;
    }

    public static final class Provider {

        public String getLocText(String key) {
            for (Object finder : PluginModule.ExtraCore.getAgent().getArray("LocaleFinder")) {
                try {
                    return ResourceBundle.getBundle(((AbstractLocaleFinder) finder).find(), GeneralContext.getLocale(),
                            finder.getClass().getClassLoader()).getString(key);
                } catch (MissingResourceException e) {
                    // try the next finder
                }
            }
            return key;
        }
    }
}
