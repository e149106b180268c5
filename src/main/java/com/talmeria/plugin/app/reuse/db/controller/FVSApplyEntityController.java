/*
 * Stores and reads which forks of an application were applied, in the table FVSAppDBAccessProvider
 * names. Each method opens its own connection through FVSAppDBAccessProvider.connect, which
 * creates the table when it is missing, and closes it before returning, so findByAppId and
 * batchAdd need no call order.
 */
package com.talmeria.plugin.app.reuse.db.controller;

import com.talmeria.plugin.app.reuse.db.entity.FVSApplyEntity;
import com.talmeria.plugin.app.reuse.db.provider.FVSAppDBAccessProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class FVSApplyEntityController {

    private static final FVSApplyEntityController INSTANCE = new FVSApplyEntityController();

    public static FVSApplyEntityController getInstance() {
        return INSTANCE;
    }

    public List<FVSApplyEntity> findByAppId(String applicationId) throws Exception {
        List<FVSApplyEntity> result = new ArrayList<>();
        try (Connection connection = FVSAppDBAccessProvider.connect();
             PreparedStatement statement = connection.prepareStatement(
                     "SELECT fork_id FROM " + FVSAppDBAccessProvider.TABLE + " WHERE application_id = ?")) {
            statement.setString(1, applicationId);
            try (ResultSet rs = statement.executeQuery()) {
                while (rs.next()) {
                    // Each row is paired with the given id; an id with no rows gives an empty
                    // list, not null.
                    result.add(new FVSApplyEntity(applicationId, rs.getString(1)));
                }
            }
        }
        return result;
    }

    /**
     * A record that is already stored is kept once.
     */
    public void batchAdd(List<FVSApplyEntity> entities) throws Exception {
        // MERGE keyed on both columns matches an existing row instead of inserting a second one,
        // so a pair given twice, in one list or across calls, stays one row; an empty list still
        // opens a connection.
        try (Connection connection = FVSAppDBAccessProvider.connect();
             PreparedStatement statement = connection.prepareStatement(
                     "MERGE INTO " + FVSAppDBAccessProvider.TABLE + " (application_id, fork_id) KEY (application_id, fork_id) VALUES (?, ?)")) {
            for (FVSApplyEntity entity : entities) {
                statement.setString(1, entity.getApplicationId());
                statement.setString(2, entity.getForkId());
                statement.addBatch();
            }
            statement.executeBatch();
        }
    }
}
