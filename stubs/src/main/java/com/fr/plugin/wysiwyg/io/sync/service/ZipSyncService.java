// Stand-in for the host's ZipSyncService.
package com.fr.plugin.wysiwyg.io.sync.service;

public class ZipSyncService {
}
