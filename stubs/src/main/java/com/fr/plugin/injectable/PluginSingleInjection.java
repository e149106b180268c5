// Stand-in for the host's single plug-in injection.
package com.fr.plugin.injectable;

import java.util.Map;

public interface PluginSingleInjection {

    PluginModule getPluginModule();

    void mount();

    void demount();

    String getName();

    Object getObject();

    Class<?> getObjectClass();

    String getPluginID();

    String getAttribute(String name);

    String getAttribute(String name, String defaultValue);

    Map<String, String> getAttributes();
}
