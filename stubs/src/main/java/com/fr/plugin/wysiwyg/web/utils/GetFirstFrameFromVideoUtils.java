// Stand-in for the dashboard plug-in's video cover helper; no video decoder: generateVideoImage gives no frame.
package com.fr.plugin.wysiwyg.web.utils;

import com.fr.stable.collections.combination.Pair;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class GetFirstFrameFromVideoUtils {
    public static File createTmpFile4VideoImage(InputStream in, String videoName) throws IOException {
        File file = new File(Files.createTempDirectory("video").toFile(), videoName);
        FileUtils.copyInputStreamToFile(in, file);
        return file;
    }

    public static Pair<Double, byte[]> generateVideoImage(File video, boolean deleteVideo, boolean keepRatio) {
        if (deleteVideo) {
            FileUtils.deleteQuietly(video);
        }
        return null;
    }
}
