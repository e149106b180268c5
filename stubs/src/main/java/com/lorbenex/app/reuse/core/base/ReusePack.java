// Stand-in for the reuse engine's reuse package, laid out in a folder; a V1 package has no info.properties, so no info.
package com.lorbenex.app.reuse.core.base;

import com.lorbenex.app.reuse.core.resource.ReuseInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class ReusePack {

    private static final String INFO_FILE = "info.properties";
    private static final String COVER_FILE = "cover.png";
    private static final String BIZ_FOLDER = "biz";

    private final File folder;
    private final BizLayer bizLayer;

    public ReusePack(File folder) {
        this.folder = folder;
        this.bizLayer = new BizLayer(new File(folder, BIZ_FOLDER).getAbsolutePath());
    }

    public ReuseInfo readInfo() throws IOException {
        if (!new File(folder, INFO_FILE).isFile()) {
            return new ReuseInfo(new LinkedHashMap<>());
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(folder, INFO_FILE).toPath()), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Map<String, String> props = new LinkedHashMap<>();
        for (String name : properties.stringPropertyNames()) {
            props.put(name, properties.getProperty(name));
        }
        return new ReuseInfo(props);
    }

    public Cover readCover() throws IOException {
        return new Cover(Files.readAllBytes(new File(folder, COVER_FILE).toPath()));
    }

    public File getFolder() {
        return folder;
    }

    public BizLayer getBizLayer() {
        return bizLayer;
    }

    public static class Cover {

        private final byte[] bytes;

        public Cover(byte[] bytes) {
            this.bytes = bytes;
        }

        public byte[] toBytes() {
            return bytes;
        }
    }
}
