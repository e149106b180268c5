package com.talmeria.plugin.app.reuse.duplicate.fvs.utils;

import com.fr.base.io.IOFile;
import com.fr.design.file.HistoryTemplateListCache;
import com.fr.design.mainframe.JTemplate;
import com.fr.json.JSONObject;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.DuchampTemplateHelper;
import com.fr.plugin.wysiwyg.io.DuchampIO;
import com.lorbenex.app.reuse.fr.biz.BizCommContext;
import com.lorbenex.app.reuse.fr.biz.replace.ReplaceContext;
import com.lorbenex.app.reuse.fr.tree.xml.TreeNode;
import com.lorbenex.app.reuse.utils.ReuseFileUtils;
import com.talmeria.plugin.app.reuse.duplicate.fvs.biz.struct.DuchampStruct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public class FVSReuseUtils {

	/**
	 * The context holds the template with the tree of its computes, and the template's
	 * DuchampStruct under DuchampStruct.KEY.
	 */
	public static <T extends BizCommContext> T createXmlContext(DuchampTemplate template, String path, BiFunction<IOFile, Map<String, List<TreeNode>>, T> creator) {
		DuchampStruct struct = new DuchampStruct(template);
		T context = creator.apply(template, struct.computeTree());
		context.addField(DuchampStruct.KEY, struct);
		return context;
	}

	/**
	 * Writes the template back to path (a workspace path or an absolute one). The store text of a
	 * replace context, with its links replaced, becomes the template's store first.
	 */
	public static void doWrite(BizCommContext context, DuchampTemplate template, String path) throws Exception {
		String content = context instanceof ReplaceContext ? ((ReplaceContext) context).getContent() : null;
		if (content != null) {
			JSONObject store = template.getStoreJO();
			for (Iterator<String> keys = store.keys(); keys.hasNext(); ) {
				keys.next();
				keys.remove();
			}
			new JSONObject(content).forEach(entry -> store.put(entry.getKey(), entry.getValue()));
		}
		File file = new File(ReuseFileUtils.absolutePath(path));
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		try (OutputStream out = new FileOutputStream(file)) {
			template.export(out);
		}
	}

	/**
	 * Gives the JSON of every widget in the template's store.
	 */
	public static void traverseWidgetJO(DuchampTemplate template, Consumer<JSONObject> consumer) {
		DuchampTemplateHelper.traversalJSONWidget(template.getStoreWidget(), widget -> {
			Object widgetJO = widget.getWidget();
			if (widgetJO instanceof JSONObject) {
				consumer.accept((JSONObject) widgetJO);
			}
		});
	}

	/**
	 * The edit cache of a template open in the designer holds unsaved edits, so it is kept; any
	 * other template's cache is dropped.
	 */
	public static void deleteCacheIfNotEdit(String path, String reason) {
		JTemplate<?, ?> editing = HistoryTemplateListCache.getInstance().getCurrentEditingTemplate();
		if (JTemplate.isValid(editing) && samePath(editing.getEditingFILE().getPath(), path)) {
			return;
		}
		DuchampIO.EDIT_CACHE.deleteCache(path, reason);
	}

	private static boolean samePath(String a, String b) {
		return a != null && b != null && ReuseFileUtils.removeReportletsPrefix(a).equals(ReuseFileUtils.removeReportletsPrefix(b));
	}
}
