/*
 * Names the table of applied forks and hands out connections to it, creating the table first when
 * it is missing.
 */
package com.talmeria.plugin.app.reuse.db.provider;

import com.talmeria.plugin.app.encapsulation.provider.ApplicationDBAccessProvider;

import java.sql.Connection;

/**
 * Database access of the applied forks (FVSApplyEntity), in the plug-in's database.
 */
public class FVSAppDBAccessProvider {

    public static final String TABLE = "fine_app_share_fvs_apply";

    /**
     * The primary key on both columns is the key the controller's MERGE matches on.
     */
    private static final String DDL = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (application_id VARCHAR(64), fork_id VARCHAR(255), PRIMARY KEY (application_id, fork_id))";

    public static Connection connect() throws Exception {
        return ApplicationDBAccessProvider.connect(DDL);
    }
}
