/*
 * Turns a reuse-guide focus-point JSON payload into a `ReuseGuideRecord` and hands it to
 * `AppShareDesignMetric` for background recording. It only acts while the template being edited is
 * a Duchamp template. The body it builds keeps the caller's action and content and adds the fork
 * id, workspace type, and the versions of the vis and app-reuse plugins.
 */
package com.talmeria.plugin.app.reuse.focuspoint.guide;

import com.fr.design.file.HistoryTemplateListCache;
import com.fr.json.JSONObject;
import com.fr.log.FineLoggerFactory;
import com.fr.plugin.cloud.analytics.designer.record.DesignRecord;
import com.fr.plugin.cloud.analytics.designer.record.DesignRecorderProvider;
import com.fr.plugin.manage.PluginManager;
import com.fr.plugin.wysiwyg.DesignerUtils;
import com.fr.plugin.wysiwyg.DuchampTemplate;
import com.fr.plugin.wysiwyg.focuspoint.FineVisFocusPointHelper;
import com.fr.third.joda.time.DateTime;
import com.fr.workspace.WorkContext;
import com.talmeria.plugin.app.reuse.focuspoint.AppShareDesignMetric;
import com.talmeria.plugin.app.reuse.focuspoint.FocusPointType;

/**
 * 复用引导聚焦点埋点类
 *
 */
public class ReuseGuideFocusPointHelper {

    /**
     * 聚焦点埋点表字段
     */
    public static final String ACTION_FIELD = "action";

    public static final String CONTENT_FIELD = "content";

    public static final String FORK_ID_FIELD = "forkId";

    public static final String WORKSPACE_TYPE_FIELD = "workspaceType";

    public static final String WORKSPACE_LOCALE = "locale";

    public static final String WORKSPACE_REMOTE = "remote";

    public static final String FVS_VERSION = "fvsVersion";

    public static final String APP_REUSE_VERSION = "appReuseVersion";

    static {
        // Runs once, when the class is first initialized, so the record table is registered before
        // the first record can be submitted. A failure is logged and swallowed, so the class still
        // loads.
        try {
            DesignRecorderProvider.getRecorder().register(ReuseGuideRecord.class);
        } catch (Throwable t) {
            FineLoggerFactory.getLogger().error(t.getMessage(), t);
        }
    }

    /**
     * 埋点记录复用引导聚焦点类型
     * @param jsonObject json
     */
    public static void recordFocusPoint(final JSONObject jsonObject) {
        // No Duchamp template means nothing is recorded; the payload is not read in that case.
        DuchampTemplate duchampTemplate = DesignerUtils.getCurrentEditingDuchampTemplate(HistoryTemplateListCache.getInstance().getCurrentEditingTemplate());
        if (duchampTemplate == null) {
            return;
        }
        JSONObject body = new JSONObject();
        // The payload must be non-null here. A missing action or content field becomes an empty
        // string rather than being left out.
        final String action = jsonObject.optString(ACTION_FIELD, "");
        final String content = jsonObject.optString(CONTENT_FIELD, "");
        body.put(ACTION_FIELD, action);
        body.put(CONTENT_FIELD, content);
        body.put(FORK_ID_FIELD, duchampTemplate.fvsCompatibleGetForkId());
        // A local workspace is tagged with WORKSPACE_LOCALE; any other workspace is tagged with
        // WORKSPACE_REMOTE.
        body.put(WORKSPACE_TYPE_FIELD, WorkContext.getCurrent().isLocal() ? WORKSPACE_LOCALE : WORKSPACE_REMOTE);
        body.put(FVS_VERSION, FineVisFocusPointHelper.getVisVersion());
        body.put(APP_REUSE_VERSION, PluginManager.getContext("com.plugin.app.reuse.share").getVersion());
        // The record id is always F1056's type string. saveTime is the current time in
        // milliseconds, and the built body is stored as JSON text.
        recordFocusPoint(new ReuseGuideRecord(
                FocusPointType.F1056.getType(),
                duchampTemplate.getTemplateID(),
                duchampTemplate.getCreateTime(),
                DateTime.now().getMillis(),
                body.toString()));
    }

    /**
     * 埋点记录复用引导聚焦点类型
     * @param focusPoint 聚焦点数据
     * @param <T> 待收集的聚焦点数据类型
     */
    public static <T extends DesignRecord> void recordFocusPoint(T focusPoint) {
        // Submission is asynchronous and ordered, so the caller returns before the record is
        // written.
        AppShareDesignMetric.INSTANCE.submit(focusPoint);
    }
}
