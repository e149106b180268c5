// Stand-in for the host's drawing helper: with JRE HiDPI on, drawing is done in device pixels.
package com.fr.design.utils;

import com.fr.base.svg.SVGLoader;
import com.fr.base.svg.SystemScaleUtils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

public class SvgDrawUtils {

    public static void beforeDraw(Graphics2D g2) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        if (SystemScaleUtils.isJreHiDPIEnabled()) {
            g2.scale(1 / SVGLoader.SYSTEM_SCALE, 1 / SVGLoader.SYSTEM_SCALE);
        }
    }

    public static void afterDraw(Graphics2D g2) {
        if (SystemScaleUtils.isJreHiDPIEnabled()) {
            g2.scale(SVGLoader.SYSTEM_SCALE, SVGLoader.SYSTEM_SCALE);
        }
    }
}
