/*
 * Maps a focus-point id string to a constant that knows how to record a JSON payload for it. Only
 * F1056 records anything, through `ReuseGuideFocusPointHelper`; FD001 and DEFAULT ignore the
 * payload.
 */
package com.talmeria.plugin.app.reuse.focuspoint;

import com.fr.json.JSONObject;
import com.talmeria.plugin.app.reuse.focuspoint.guide.ReuseGuideFocusPointHelper;

/**
 * 聚焦点类型
 *
 */
public enum FocusPointType {

    /**
     * FD001 埋点类型，不做记录
     */
    FD001("FRFD001") {
        @Override
        public void recordFocusPoint(final JSONObject jsonObject) {
            // do nothing
        }
    },

    /**
     * F1056 表示复用分享引导的埋点类型
     */
    F1056("F1056") {
        @Override
        public void recordFocusPoint(JSONObject jsonObject) {
            ReuseGuideFocusPointHelper.recordFocusPoint(jsonObject);
        }
    },
    DEFAULT("") {
        @Override
        public void recordFocusPoint(final JSONObject jsonObject) {
            // do nothing
        }
    };

    /**
     * The id string matched by parseFocusPointId; FD001's id is "FRFD001", not its constant name.
     */
    final String type;

    FocusPointType(final String type) {
        this.type = type;
    }

    /**
     * 记录对应的聚焦点
     *
     * @param jsonObject json
     */
    public abstract void recordFocusPoint(final JSONObject jsonObject);

    /**
     * 通过聚焦点类型表征的id获取聚焦点
     *
     * @param id 聚焦点id
     * @return 聚焦点
     */
    public static FocusPointType parseFocusPointId(final String id) {
        // Constants are scanned in declaration order and the first exact, case-sensitive match
        // wins. A null id equals no type, so it falls through to DEFAULT, as does any unknown id.
        for (FocusPointType focusPointType : values()) {
            if (focusPointType.getType().equals(id)) {
                return focusPointType;
            }
        }
        return DEFAULT;
    }

    /**
     * 获取type类型标记
     *
     * @return type 类型标记
     */
    public String getType() {
        return type;
    }
}
