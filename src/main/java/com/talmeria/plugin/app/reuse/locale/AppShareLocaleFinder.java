/*
 * Gives the locale lookup a second base path for this plugin's translated texts. The class is
 * marked for metrics, and find carries a Focus record tagged as plugin-originated.
 */
package com.talmeria.plugin.app.reuse.locale;

import com.fr.intelli.record.Focus;
import com.fr.intelli.record.Original;
import com.fr.record.analyzer.EnableMetrics;
import com.fr.stable.fun.impl.AbstractLocaleFinder;

@EnableMetrics
public class AppShareLocaleFinder extends AbstractLocaleFinder {

    @Focus(id = "com.talmeria.plugin.app.reuse.tabledata", text = "reuse-tabledata", source = Original.PLUGIN)
    @Override
    public String find() {
        return "com/talmeria/plugin/app/reuse/locale/reuse";
    }

}
