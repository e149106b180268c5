// Stand-in for the resource-centre library's item factory: reads an item from its package's resource/item.xml.
package com.lorbenex.resource.center.item;

import com.fr.stable.xml.XMLTools;
import com.lorbenex.app.reuse.core.entity.type.ReuseResourceType;
import com.lorbenex.resource.center.ReuseConstants;
import com.lorbenex.resource.center.ReuseResourceInfoManager;
import com.lorbenex.resource.center.io.operator.fromzip.remote.Zip4jOperateRPC;
import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class ReuseResourceItemFactoryImpl {
    public abstract ReuseResourceType resourceType();

    public ReuseResourceItem create(Map<String, String> propsMap) {
        return new ReuseResourceItem(propsMap);
    }

    public ReuseResourceItem create() {
        return new ReuseResourceItem();
    }

    public ReuseResourceItem load(String idOrPackagePath) {
        File file = new File(idOrPackagePath);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                return load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String packagePath = ReuseResourceInfoManager.reuseResourcePath(idOrPackagePath);
        return parse(Zip4jOperateRPC.getInstance().get().read(packagePath, ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH));
    }

    public ReuseResourceItem load(InputStream resourceFileZipAsStream) {
        try {
            ZipInputStream zip = new ZipInputStream(resourceFileZipAsStream);
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH.equals(entry.getName())) {
                    return parse(IOUtils.toByteArray(zip));
                }
            }
            return parse(null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ReuseResourceItem parse(byte[] xml) {
        ReuseResourceItem item = create();
        if (xml != null) {
            try {
                XMLTools.readInputStreamXML(item, new ByteArrayInputStream(xml));
            } catch (Exception e) {
                throw new IllegalStateException("Invalid " + ReuseConstants.RESOURCE_ITEM_XML_FILE_PATH, e);
            }
        }
        return item;
    }
}
