// Stand-in for the lineage library's record of one node depending on one resource.
package com.lorbenex.consanguinity.fr.report.data;

public class Consanguinity {

    private final String id;
    private final String type;
    private final String parentID;
    private final String parentName;
    private final String parentType;

    public Consanguinity(String id, String type, String parentID, String parentName, String parentType) {
        this.id = id;
        this.type = type;
        this.parentID = parentID;
        this.parentName = parentName;
        this.parentType = parentType;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getParentID() {
        return parentID;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentType() {
        return parentType;
    }
}
