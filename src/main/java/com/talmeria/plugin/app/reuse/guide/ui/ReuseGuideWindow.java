/*
 * Frameless, always-on-top singleton window that holds `ReuseGuidePane`. The user can drag it, and
 * a click either runs the configured action or hides it. It hides and disposes itself whenever the
 * designer frame is deactivated. Every show request goes through the overridden `setVisible`, so
 * the window can only appear while `AppShareUtils` reports an app template.
 */
package com.talmeria.plugin.app.reuse.guide.ui;

import com.fr.design.mainframe.DesignerContext;
import com.talmeria.plugin.app.reuse.utils.AppShareUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JWindow;

public class ReuseGuideWindow extends JWindow {
    /**
     * Built eagerly when the class initializes, so the designer frame must already exist; the
     * constructor reads its size and adds a listener to it.
     */
    private static final ReuseGuideWindow INSTANCE = new ReuseGuideWindow();
    private final ReuseGuidePane reuseGuidePane = new ReuseGuidePane();
    public static final int HEIGHT = 138;
    public static final int WIDTH = 96;
    public static final int ICON_Y_OFFSET = 26;
    public static final int ICON_X_OFFSET = 30;
    /**
     * The click handler; while it is null, a click only hides the window.
     */
    private Runnable action;
    private int pressX;
    private int pressY;

    public ReuseGuideWindow(){
        setBackground(new Color(0, 0, 0, 0));
        reuseGuidePane.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // The action runs only while the current template is an app template; otherwise
                // the click hides the window.
                if (action != null && AppShareUtils.isAppTemplate()){
                    action.run();
                } else {
                    setVisible(false);
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Stores the press point in pane coordinates as the anchor for dragging.
                pressX = e.getX();
                pressY = e.getY();
            }
        });

        reuseGuidePane.addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                // Moves the window by how far the cursor has moved from the press point. For
                // example, a press at (10, 20) and a drag event at (15, 22) move the window by (5,
                // 2).
                int x = ReuseGuideWindow.this.getLocation().x;
                int y = ReuseGuideWindow.this.getLocation().y;
                // 获取移动的距离 (新位置 - 初始位置) 来更新窗口位置
                ReuseGuideWindow.this.setLocation(x + e.getX() - pressX,
                        y + e.getY() - pressY);
            }
        });

        // 设计器窗口失去焦点时关闭引导
        DesignerContext.getDesignerFrame().addWindowListener(new WindowAdapter() {
            @Override
            public void windowDeactivated(WindowEvent e) {
                // Goes through getInstance, so it always acts on the shared window.
                getInstance().dispose();
                getInstance().setVisible(false);
            }
        });

        this.setContentPane(reuseGuidePane);
        this.setSize(new Dimension(WIDTH, HEIGHT));
        this.setAlwaysOnTop(true);
        // Placed from the frame size. For a 1280×800 frame, x = 1280 − 160 + 30 = 1150 and y = 800
        // − 205 − 23 = 572.
        this.setLocation(DesignerContext.getDesignerFrame().getWidth() - 160 + 30, DesignerContext.getDesignerFrame().getHeight() - 205 - 23);
    }

    @Override
    public void setVisible(boolean b) {
        // A show request is turned into a hide unless the template is an app template, so
        // setVisible(true) on another template hides the window. A hide request always goes
        // through.
        b = AppShareUtils.isAppTemplate() && b;
        super.setVisible(b);
    }

    public static ReuseGuideWindow getInstance() {
        return INSTANCE;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }
}
