// Stand-in for the reuse engine's business layer: a folder of a reuse package.
package com.lorbenex.app.reuse.core.base;

import com.lorbenex.app.reuse.bean.BizLayerBean;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BizLayer {

    private static final String INFO_FILE = "layer.json";

    private final String path;
    private Object info;

    public BizLayer(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public void saveInfo() throws IOException {
        BizLayerBean bean = (BizLayerBean) info;
        JSONArray mappings = new JSONArray();
        for (BizLayerBean.BizEntityMapping mapping : bean.getEntityMappings()) {
            mappings.put(new JSONObject().put("id", mapping.getId()).put("uuid", mapping.getUuid()));
        }
        JSONObject json = new JSONObject().put("mainId", bean.getMainId()).put("entities", mappings);
        write(INFO_FILE, json.toString(2).getBytes(StandardCharsets.UTF_8));
    }

    public BizLayerBean readInfo() throws IOException {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(toFile(INFO_FILE).toPath()), StandardCharsets.UTF_8));
        BizLayerBean bean = new BizLayerBean();
        bean.setMainId(json.getString("mainId"));
        JSONArray mappings = json.getJSONArray("entities");
        for (int i = 0; i < mappings.length(); i++) {
            JSONObject mapping = mappings.getJSONObject(i);
            bean.getEntityMappings().add(new BizLayerBean.BizEntityMapping(mapping.getString("id"), mapping.getString("uuid")));
        }
        info = bean;
        return bean;
    }

    public boolean exist(String file) {
        return toFile(file).exists();
    }

    public InputStream read(String file) throws IOException {
        return new FileInputStream(toFile(file));
    }

    public void write(String file, byte[] bytes) throws IOException {
        File target = toFile(file);
        File parent = target.getParentFile();
        if (parent != null) {
            Files.createDirectories(parent.toPath());
        }
        Files.write(target.toPath(), bytes);
    }

    private File toFile(String file) {
        return new File(ReuseFileUtils.absolutePath(ReuseFileUtils.pathJoin(path, file)));
    }

    public interface BizEntityReader {

        InputStream read(String name) throws Exception;
    }
}
