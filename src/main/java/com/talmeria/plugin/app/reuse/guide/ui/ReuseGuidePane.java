/*
 * Paints the floating reuse-guide card: a background image, a horizontally centred icon, and two
 * lines of localized tip text centred below it. Width and height are scaled by the system factor
 * when the JRE handles HiDPI itself, and the icon and text are centred within those values. Its
 * preferred size comes from the window's WIDTH and HEIGHT constants.
 */
package com.talmeria.plugin.app.reuse.guide.ui;

import com.fr.base.FRContext;
import com.fr.base.svg.SVGLoader;
import com.fr.base.svg.SystemScaleUtils;
import com.fr.design.i18n.Toolkit;
import com.fr.design.utils.SvgDrawUtils;
import com.fr.stable.os.OperatingSystem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;

import javax.swing.JPanel;

public class ReuseGuidePane extends JPanel {

    private static final Image ICON = SVGLoader.load("/com/talmeria/plugin/app/reuse/icon/guide/reuse_guide.svg");

    private static final Image BACKGROUND_IMAGE = SVGLoader.load("/com/talmeria/plugin/app/reuse/icon/guide/reuse_guide_backgroud.svg");

    private static final int FONT_SIZE = 12;

    private static final String[] TIP_LINES = {
            Toolkit.i18nText("Fine-Plugin_Reuse_Guide_Tip_Line1"),
            Toolkit.i18nText("Fine-Plugin_Reuse_Guide_Tip_Line2"),
    };

    public ReuseGuidePane() {
        // An alpha of 0 makes the panel background fully transparent, so only the painted images
        // and text show.
        setBackground(new Color(0, 0, 0, 0));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        SvgDrawUtils.beforeDraw(g2);
        int width = getWidth();
        int height = getHeight();
        // 高分支持
        if (SystemScaleUtils.isJreHiDPIEnabled()) {
            // With JRE HiDPI on, the logical size is multiplied by SVGLoader.SYSTEM_SCALE before
            // it is used for centring.
            width = (int) (width * SVGLoader.SYSTEM_SCALE);
            height = (int) (height * SVGLoader.SYSTEM_SCALE);
        }
        // 背景
        g2.drawImage(BACKGROUND_IMAGE, 0, 0, this);
        // 图标
        final int imageWidth = ICON.getWidth(this);
        // Centres the icon. For example, a width of 96 and an icon 36 wide give iconX = 30.
        final int iconX = (width - imageWidth) / 2;
        g2.drawImage(ICON, iconX, 37, this);
        // 提示文案
        drawText(g2, width, height);
        SvgDrawUtils.afterDraw(g2);
    }

    private void drawText(Graphics2D g2, int width, int height) {
        g2.setFont(getDefaultFont());
        FontMetrics fm = g2.getFontMetrics();
        // The text block is one line height per tip line, minus 2. With a line height of 16, that
        // is 16 × 2 − 2 = 30.
        int totalHeight = fm.getHeight() * TIP_LINES.length - 2;
        int startY = 61;
        // 文案在 32 像素高的区域内垂直居中
        int offsetY = (32 - totalHeight) / 2;
        for (int i = 0; i < TIP_LINES.length; i++) {
            int textW = fm.stringWidth(TIP_LINES[i]);
            int x = (width - textW) / 2;
            // Each baseline is the top of its line plus the ascent. With ascent 13, the first line
            // sits at y = 61 + 1 + 0 + 13 = 75 and the second at 75 + 16 = 91.
            int y = startY + offsetY + fm.getHeight() * i + fm.getAscent();
            g2.drawString(TIP_LINES[i], x, y);
        }
    }

    /**
     * Builds a new Font on every paint. Only Windows and macOS get FONT_SIZE; the fallback uses
     * the default FR font as configured.
     */
    private Font getDefaultFont() {
        if (OperatingSystem.isWindows()) {
            return new Font("SimSun", Font.PLAIN, FONT_SIZE);
        }
        if (OperatingSystem.isMacos()) {
            return new Font("PingFang SC", Font.PLAIN, FONT_SIZE);
        }
        // 默认字体
        return FRContext.getDefaultValues().getFRFont();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(ReuseGuideWindow.WIDTH, ReuseGuideWindow.HEIGHT);
    }
}
