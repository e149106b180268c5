// Stand-in for the host's HistoryTemplateListCache.
package com.fr.design.file;

public class HistoryTemplateListCache {
}
