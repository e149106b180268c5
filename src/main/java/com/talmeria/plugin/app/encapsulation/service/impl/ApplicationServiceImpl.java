/*
 * Stores, lists, reads and deletes application records in the H2 table, opening a fresh connection
 * through ApplicationDBAccessProvider.connect for each call and closing it with
 * try-with-resources. addApp writes a whole row with MERGE, and read turns query rows back into
 * ApplicationBean objects. creator maps an empty user name to the designer user, so writes and
 * list queries use the same key.
 */
package com.talmeria.plugin.app.encapsulation.service.impl;

import com.lorbenex.app.reuse.core.resource.ReuseInfo;
import com.lorbenex.app.reuse.core.resource.ReuseTemplateConstants;
import com.fr.decision.base.util.UUIDUtil;
import com.fr.json.revise.EmbedJson;
import com.fr.stable.StringUtils;
import com.talmeria.plugin.app.encapsulation.bean.ApplicationBean;
import com.talmeria.plugin.app.encapsulation.common.Constants;
import com.talmeria.plugin.app.encapsulation.provider.ApplicationDBAccessProvider;
import com.talmeria.plugin.app.encapsulation.service.ApplicationService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the applications in the table of ApplicationDBAccessProvider. props and apps are stored
 * as JSON.
 */
public class ApplicationServiceImpl implements ApplicationService {

    /**
     * The column order here is what read relies on: index 1 is id, through index 7, which is
     * cover.
     */
    private static final String SELECT = "SELECT id, application_name, creator, create_time, props, apps, cover FROM "
            + ApplicationDBAccessProvider.TABLE;

    @Override
    public List<ApplicationBean> getAppList(String userName, int count) throws Exception {
        // LIMIT ? is only appended for a count of zero or more, so parameter 2 exists only then;
        // count 5 binds 5 and returns at most five rows, count -1 returns every row, and count 0
        // returns none.
        String sql = SELECT + " WHERE creator = ? ORDER BY create_time DESC" + (count < 0 ? "" : " LIMIT ?");
        try (Connection connection = ApplicationDBAccessProvider.connect();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, creator(userName));
            if (count >= 0) {
                statement.setInt(2, count);
            }
            return read(statement);
        }
    }

    @Override
    public void deleteApp(String id) throws Exception {
        try (Connection connection = ApplicationDBAccessProvider.connect();
             PreparedStatement statement = connection.prepareStatement("DELETE FROM " + ApplicationDBAccessProvider.TABLE + " WHERE id = ?")) {
            statement.setString(1, id);
            // An unknown id deletes zero rows and raises no error.
            statement.executeUpdate();
        }
    }

    @Override
    public void addApp(Map<String, String> props, Map<String, Object> apps, Map<String, Object> extra, String userName) throws Exception {
        // Copied so the putIfAbsent below never changes the caller's map; props must not be null,
        // since the HashMap copy constructor throws on null.
        Map<String, String> appProps = new HashMap<>(props);
        String creator = creator(userName);
        // The app list reads the creator from the props.
        appProps.putIfAbsent(ReuseTemplateConstants.ReuseCenterInfos.CREATOR, creator);
        // An apply names its own app in apps (the id its dashboards' app_info.json carry), else the props' uuid does.
        Object appId = apps == null ? null : apps.get(Constants.ID);
        // For example, apps carrying a1 under Constants.ID gives id a1; with no such apps entry
        // and uuid u9 the id is u9; with neither, or an empty uuid, a new UUID is generated.
        String id = appId == null ? appProps.get(ReuseInfo.PropertyKeyV2.UUID.getNameInXML()) : appId.toString();
        if (StringUtils.isEmpty(id)) {
            id = UUIDUtil.generate();
        }
        Object cover = extra == null ? null : extra.get(Constants.COVER_BYTES);
        // MERGE with KEY (id) inserts a new row or overwrites every column of the row with that
        // id, so reapplying resets create_time and moves the app to the top of the newest-first
        // list.
        try (Connection connection = ApplicationDBAccessProvider.connect();
             PreparedStatement statement = connection.prepareStatement("MERGE INTO " + ApplicationDBAccessProvider.TABLE
                     + " (id, application_name, creator, create_time, props, apps, cover) KEY (id) VALUES (?, ?, ?, ?, ?, ?, ?)")) {
            statement.setString(1, id);
            statement.setString(2, appProps.get("name"));
            statement.setString(3, creator);
            statement.setLong(4, System.currentTimeMillis());
            statement.setString(5, EmbedJson.encode(appProps));
            statement.setString(6, EmbedJson.encode(apps == null ? new HashMap<>() : apps));
            // A cover that is not a byte array is stored as NULL.
            statement.setBytes(7, cover instanceof byte[] ? (byte[]) cover : null);
            statement.executeUpdate();
        }
    }

    @Override
    public ApplicationBean getAppData(boolean isEdit, String appId, String userId) throws Exception {
        // The stored record is the same for editing and viewing, and for every user.
        try (Connection connection = ApplicationDBAccessProvider.connect();
             PreparedStatement statement = connection.prepareStatement(SELECT + " WHERE id = ?")) {
            statement.setString(1, appId);
            List<ApplicationBean> apps = read(statement);
            // An unknown id throws instead of returning null; id is the primary key, so at most
            // one row comes back.
            if (apps.isEmpty()) {
                throw new IllegalArgumentException("application not found: " + appId);
            }
            return apps.get(0);
        }
    }

    private static String creator(String userName) {
        return StringUtils.isEmpty(userName) ? Constants.DESIGNER_CREATE_USER : userName;
    }

    @SuppressWarnings("unchecked")
    private static List<ApplicationBean> read(PreparedStatement statement) throws Exception {
        List<ApplicationBean> result = new ArrayList<>();
        try (ResultSet rs = statement.executeQuery()) {
            while (rs.next()) {
                ApplicationBean bean = new ApplicationBean();
                bean.setId(rs.getString(1));
                bean.setApplicationName(rs.getString(2));
                bean.setCreator(rs.getString(3));
                bean.setCreateTime(rs.getLong(4));
                bean.setProps(EmbedJson.decodeValue(rs.getString(5), Map.class));
                bean.setApps(EmbedJson.decodeValue(rs.getString(6), Map.class));
                byte[] cover = rs.getBytes(7);
                // Bytes become Base64 text, for example 0x01 0x02 0x03 becomes AQID; a NULL cover
                // stays null.
                bean.setCover(cover == null ? null : Base64.getEncoder().encodeToString(cover));
                result.add(bean);
            }
        }
        return result;
    }
}
