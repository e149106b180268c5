// Stand-in for the dashboard plug-in's video cover helper; jcodec reads the duration and the first frame (its own size, as PNG).
package com.fr.plugin.wysiwyg.web.utils;

import com.fr.stable.collections.combination.Pair;
import org.apache.commons.io.FileUtils;
import org.jcodec.api.FrameGrab;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.scale.AWTUtil;

import javax.imageio.ImageIO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * The temporary file sits in a new temp directory under the given name; generateVideoImage returns
 * null on any failure and ignores keepRatio.
 */
public class GetFirstFrameFromVideoUtils {
    public static File createTmpFile4VideoImage(InputStream in, String videoName) throws IOException {
        File file = new File(Files.createTempDirectory("video").toFile(), videoName);
        FileUtils.copyInputStreamToFile(in, file);
        return file;
    }

    public static Pair<Double, byte[]> generateVideoImage(File video, boolean deleteVideo, boolean keepRatio) {
        try (SeekableByteChannel channel = NIOUtils.readableChannel(video)) {
            FrameGrab grab = FrameGrab.createFrameGrab(channel);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(AWTUtil.toBufferedImage(grab.getNativeFrame()), "png", png);
            return new Pair<>(grab.getVideoTrack().getMeta().getTotalDuration(), png.toByteArray());
        } catch (Exception e) {
            return null;
        } finally {
            if (deleteVideo) {
                FileUtils.deleteQuietly(video);
            }
        }
    }
}
