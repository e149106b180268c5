// Stand-in for the host's DownloadProgress.
package com.lorbenex.resource.center.bridge.shop.download;

public class DownloadProgress {
}
