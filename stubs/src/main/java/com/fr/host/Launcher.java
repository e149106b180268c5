// Stand-in for the host's start: loads the plug-in from its jar and shows the designer frame.
package com.fr.host;

import com.fr.design.mainframe.DesignerContext;
import com.fr.design.mainframe.DesignerFrame;
import com.fr.file.FileNodeFILE;
import com.fr.general.GeneralContext;
import com.fr.module.ModuleContext;
import com.fr.plugin.context.PluginContext;
import com.fr.plugin.db.PluginDBActivator;
import com.fr.plugin.injectable.PluginModule;
import com.fr.plugin.injectable.PluginSingleInjection;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.observer.PluginEvent;
import com.fr.plugin.observer.PluginEventListener;
import com.fr.plugin.observer.PluginEventType;
import com.fr.plugin.observer.inner.AbstractPluginLifecycleMonitor;
import com.fr.plugin.wysiwyg.DesignerUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class Launcher {

    public static final String FVS_PLUGIN_ID = "com.fr.plugin.wysiwyg.v11";

    private Launcher() {
    }

    public static void main(String[] args) throws Exception {
        PluginContext context = load(new File(args[0]));
        ModuleContext.getModule(PluginDBActivator.class).start();
        SwingUtilities.invokeAndWait(() -> {
            DesignerFrame frame = DesignerContext.getDesignerFrame();
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    stop(context);
                    System.exit(0);
                }
            });
            frame.setSize(800, 600);
            frame.setVisible(true);
        });
    }

    public static PluginContext load(File plugin) throws Exception {
        ModuleContext.setDesignerStartup(true);
        if (DesignerContext.getDesignerFrame() == null) {
            DesignerContext.setDesignerFrame(new DesignerFrame("Designer"));
        }
        PluginContext fvs = PluginManager.register(FVS_PLUGIN_ID, "FVS", HostSettings.fvsVersion(),
                Launcher.class.getClassLoader(), Collections.emptyList());
        PluginManager.getController().enable(fvs.getMarker(), result -> { });

        URL url = plugin.toURI().toURL();
        PluginClassLoader loader = new PluginClassLoader(new URL[]{url}, Launcher.class.getClassLoader());
        Element xml;
        try (InputStream in = loader.findResource("plugin.xml").openStream()) {
            xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        String id = text(xml, "id");
        PluginContext context = PluginManager.register(id, text(xml, "name"), text(xml, "version"), loader, Collections.singletonList(url));
        NodeList finders = xml.getElementsByTagName("LocaleFinder");
        for (int i = 0; i < finders.getLength(); i++) {
            Object finder = loader.loadClass(((Element) finders.item(i)).getAttribute("class")).newInstance();
            PluginModule.ExtraCore.getAgent().mount(new Injection(id, "LocaleFinder", finder));
        }
        String monitorClass = ((Element) xml.getElementsByTagName("lifecycle-monitor").item(0)).getAttribute("class");
        AbstractPluginLifecycleMonitor monitor = (AbstractPluginLifecycleMonitor) loader.loadClass(monitorClass).newInstance();
        GeneralContext.listenPlugin(PluginEventType.AfterRun, new PluginEventListener() {
            @Override
            public void on(PluginEvent event) {
                monitor.afterRun(event.getContext());
            }
        }, c -> c.getMarker().getPluginID().equals(id));
        GeneralContext.listenPlugin(PluginEventType.BeforeStop, new PluginEventListener() {
            @Override
            public void on(PluginEvent event) {
                monitor.beforeStop(event.getContext());
            }
        }, c -> c.getMarker().getPluginID().equals(id));
        PluginManager.getController().enable(context.getMarker(), result -> { });
        if (!HostSettings.template().isEmpty()) {
            DesignerUtils.openJDuchamp(new FileNodeFILE(HostSettings.template()), false);
        }
        return context;
    }

    public static void stop(PluginContext context) {
        PluginManager.getController().forbid(context.getMarker(), result -> { });
    }

    private static String text(Element xml, String tag) {
        return xml.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static final class Injection implements PluginSingleInjection {

        private final String pluginID;
        private final String name;
        private final Object object;

        Injection(String pluginID, String name, Object object) {
            this.pluginID = pluginID;
            this.name = name;
            this.object = object;
        }

        public PluginModule getPluginModule() {
            return PluginModule.ExtraCore;
        }

        public void mount() {
            getPluginModule().getAgent().mount(this);
        }

        public void demount() {
            getPluginModule().getAgent().demount(this);
        }

        public String getName() {
            return name;
        }

        public Object getObject() {
            return object;
        }

        public Class<?> getObjectClass() {
            return object.getClass();
        }

        public String getPluginID() {
            return pluginID;
        }

        public String getAttribute(String name) {
            return null;
        }

        public String getAttribute(String name, String defaultValue) {
            return defaultValue;
        }

        public Map<String, String> getAttributes() {
            return Collections.emptyMap();
        }
    }
}
