package com.talmeria.plugin.app.reuse.duplicate.fvs.biz.replace.link;

import com.lorbenex.app.reuse.core.imported.BizImportContext;
import com.lorbenex.app.reuse.fr.FRReuseConstants;
import com.lorbenex.app.reuse.fr.biz.ReportletMappings;
import com.lorbenex.app.reuse.fr.biz.replace.LinkReplacer;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.talmeria.plugin.app.reuse.extension.lifecycle.importer.AppFileImporter;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Points the links in a dashboard template's store text at the templates' new paths.
 */
public class FVSLinkReplacer implements LinkReplacer {

	private static final String RELATIVE = "(?<![\\w.-])";

	@Override
	public void replace(ReplaceContext replaceContext) {
		BizImportContext importContext = replaceContext.getImportContext();
		String content = replaceContext.getContent();
		if (importContext == null || content == null) {
			return;
		}
		Object mappings = importContext.getAnalysis().get(FRReuseConstants.ImportAnalysisConstants.REPORTLET_MAPPING_KEY);
		if (!(mappings instanceof ReportletMappings)) {
			return;
		}
		ReportletMappings reportletMappings = (ReportletMappings) mappings;
		// The templates and the static files the package carries, each to where it lands.
		Map<String, String> paths = AppFileImporter.targets(importContext);
		for (String originPath : reportletMappings.getOriginPaths()) {
			paths.put(originPath, reportletMappings.getReusePath(originPath));
		}
		// Longest paths first, and all in one pass, so a new path is never replaced again.
		Map<String, String> targets = new TreeMap<>(Comparator.comparingInt(String::length).reversed().thenComparing(Comparator.naturalOrder()));
		for (Map.Entry<String, String> path : paths.entrySet()) {
			String originPath = path.getKey();
			String reusePath = path.getValue();
			if (originPath != null && !originPath.isEmpty() && reusePath != null) {
				targets.put(originPath, reusePath);
				targets.put("/" + ReuseFileUtils.removeReportletsPrefix(originPath), "/" + ReuseFileUtils.removeReportletsPrefix(reusePath));
			}
		}
		if (targets.isEmpty()) {
			return;
		}
		// The reportlets-relative form ("/demo/x.fvs") counts only where no path goes before it.
		Matcher matcher = Pattern.compile(targets.keySet().stream().map(path -> (path.startsWith("/") ? RELATIVE : "") + Pattern.quote(path))
				.collect(Collectors.joining("|"))).matcher(content);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(result, Matcher.quoteReplacement(targets.get(matcher.group())));
		}
		matcher.appendTail(result);
		replaceContext.setContent(result.toString());
	}
}
