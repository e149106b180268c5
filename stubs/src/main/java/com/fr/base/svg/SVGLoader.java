// Stand-in for the host's image loader: reads the image at a class path location, a blank placeholder when it cannot.
package com.fr.base.svg;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class SVGLoader {

    public static final double SYSTEM_SCALE = GraphicsEnvironment.isHeadless() ? 1.0
            : GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
            .getDefaultConfiguration().getDefaultTransform().getScaleX();

    public static Image load(String path) {
        URL url = SVGLoader.class.getResource(path);
        if (url != null) {
            try {
                Image image = ImageIO.read(url);
                if (image != null) {
                    return image;
                }
            } catch (IOException ignored) {
            }
        }
        return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    }
}
