// Stand-in for the resource-centre library's bridge to the app market: answers from the market folder.
package com.lorbenex.resource.center.core.shop;

import com.lorbenex.resource.center.bridge.shop.ShopBridge;
import com.lorbenex.resource.center.core.IShopResponse;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class ResourceShopBridgeImpl {
    public IShopResponse getSthFromShop(String url, String params) throws Exception {
        File file = ShopBridge.file(url);
        return file.isFile() ? new Response(200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                : new Response(404, "Not found: " + url);
    }

    public IShopResponse postSthToShop(String url, Integer usefulType, String params) throws Exception {
        return postSthToShop(url, params);
    }

    public IShopResponse postSthToShop(String url, String body) throws Exception {
        File file = ShopBridge.file(url);
        Files.createDirectories(file.getParentFile().toPath());
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return getSthFromShop(url, body);
    }

    private static final class Response implements IShopResponse {
        private final int statusCode;
        private final String content;

        private Response(int statusCode, String content) {
            this.statusCode = statusCode;
            this.content = content;
        }

        @Override
        public int getStatusCode() {
            return statusCode;
        }

        @Override
        public String getContent() {
            return content;
        }
    }
}
