package com.talmeria.plugin.app.reuse.db.entity;

/**
 * One fork of an application that was applied from the shop: the application's uuid and the
 * fork id.
 */
public class FVSApplyEntity {

    private final String applicationId;
    private final String forkId;

    public FVSApplyEntity(String applicationId, String forkId) {
        this.applicationId = applicationId;
        this.forkId = forkId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getForkId() {
        return forkId;
    }
}
