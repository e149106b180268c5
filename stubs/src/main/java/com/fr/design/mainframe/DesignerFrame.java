// Stand-in for the host's designer main window: File and Server menus built from the mounted MenuHandlers
// (File also has the dashboard's "New dashboard"), a Data menu from the mounted TableDataDefineProviders,
// the west region and the open template.
package com.fr.design.mainframe;

import com.fr.design.ExtraDesignClassManager;
import com.fr.base.TableData;
import com.fr.design.data.tabledata.tabledatapane.AbstractTableDataPane;
import com.fr.design.dialog.DialogActionAdapter;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.fun.impl.AbstractMenuHandler;
import com.fr.design.fun.impl.AbstractTableDataDefineProvider;
import com.fr.design.menu.SeparatorDef;
import com.fr.file.FILE;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.workspace.WorkContext;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class DesignerFrame extends JFrame {

    public DesignerFrame(String title) {
        super(title);
        getContentPane().add(WestRegionContainerPane.getInstance(), BorderLayout.WEST);
        refresh();
    }

    // Opens a workspace template as the current one: a dashboard through the dashboard plug-in, a report
    // (.cpt, .frm) as its XML text.
    public void openTemplate(FILE file) {
        if (file.getPath().endsWith(".fvs")) {
            DesignerUtils.openJDuchamp(file, false);
            return;
        }
        JTemplate<?, ?> report = new JTemplate<Object, Object>(file) {
        };
        report.setLayout(new BorderLayout());
        report.add(new JScrollPane(new JTextArea(new String(WorkContext.getWorkResource().readFully(file.getPath()), StandardCharsets.UTF_8))));
        HistoryTemplateListCache.getInstance().setCurrentEditingTemplate(report);
        addAndActivateJTemplate(report);
    }

    public void addAndActivateJTemplate(JTemplate<?, ?> template) {
        Component shown = ((BorderLayout) getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
        if (shown != null) {
            getContentPane().remove(shown);
        }
        getContentPane().add(template, BorderLayout.CENTER);
        setTitle("Designer - " + template.getEditingFILE().getPath());
        getContentPane().revalidate();
    }

    public void refresh() {
        JMenu file = new JMenu("File");
        JMenu server = new JMenu("Server");
        JMenuItem newDashboard = new JMenuItem("New dashboard");
        newDashboard.addActionListener(e -> DesignerUtils.createNewJDuchamp());
        file.add(newDashboard);
        JMenu data = new JMenu("Data");
        for (Object o : ExtraDesignClassManager.getInstance().getArray("TableDataDefineProvider")) {
            if (o instanceof AbstractTableDataDefineProvider) {
                AbstractTableDataDefineProvider provider = (AbstractTableDataDefineProvider) o;
                JMenuItem item = new JMenuItem(provider.nameForTableData());
                item.addActionListener(e -> editTableData(provider));
                data.add(item);
            }
        }
        for (Object o : ExtraDesignClassManager.getInstance().getArray("MenuHandler")) {
            if (!(o instanceof AbstractMenuHandler)) {
                continue;
            }
            AbstractMenuHandler handler = (AbstractMenuHandler) o;
            JPopupMenu menu = ("server".equals(handler.category()) ? server : file).getPopupMenu();
            int size = menu.getComponentCount();
            int index = handler.insertPosition(size);
            if (index < 0 || index > size) {
                index = size;
            }
            if (handler.insertSeparatorAfter()) {
                SeparatorDef.DEFAULT.intoJPopupMenu(menu, index);
            }
            handler.shortcut().intoJPopupMenu(menu, index);
            if (handler.insertSeparatorBefore()) {
                SeparatorDef.DEFAULT.intoJPopupMenu(menu, index);
            }
        }
        JMenuBar bar = new JMenuBar();
        bar.add(file);
        bar.add(server);
        bar.add(data);
        setJMenuBar(bar);
        getRootPane().revalidate();
        getRootPane().repaint();
    }

    // A new table data of the provider's type in its pane; OK stores it in the current template
    // under the provider's prefix and the next free number.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void editTableData(AbstractTableDataDefineProvider provider) {
        try {
            TableData tableData = provider.classForInitTableData().newInstance();
            AbstractTableDataPane pane = provider.appearanceForTableData().newInstance();
            pane.populateBean(tableData);
            pane.showWindowWithCustomSize(DesignerContext.getDesignerFrame(), new DialogActionAdapter() {
                @Override
                public void doOk() {
                    DuchampTemplate template = DesignerUtils.getCurrentEditingDuchampTemplate(HistoryTemplateListCache.getInstance().getCurrentEditingTemplate());
                    if (template != null) {
                        int n = 1;
                        for (Iterator<String> names = template.getTableDataNameIterator(); names.hasNext(); names.next()) {
                            n++;
                        }
                        template.putTableData(provider.prefixForTableData() + n, (TableData) pane.updateBean());
                    }
                }
            }, new Dimension(720, 480)).setVisible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
