// Stand-in for the host's database query table data.
package com.fr.data.impl;

import com.fr.base.TableData;
import com.fr.stable.ParameterProvider;

import java.io.Serializable;

public class DBTableData implements TableData, Serializable {

    private Connection database;
    private String query;
    private Object data;
    private String id;
    private String name;
    private String dsName;
    private Object desensitizationConfig;
    private Object nameSpace;
    private ParameterProvider[] parameters;
    private Object scope;
    private Object strategyConfig;

    public Connection getDatabase() {
        return database;
    }

    public void setDatabase(Connection database) {
        this.database = database;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDsName() {
        return dsName;
    }

    public void setDsName(String dsName) {
        this.dsName = dsName;
    }

    public Object getDesensitizationConfig() {
        return desensitizationConfig;
    }

    public void setDesensitizationConfig(Object desensitizationConfig) {
        this.desensitizationConfig = desensitizationConfig;
    }

    public Object getNameSpace() {
        return nameSpace;
    }

    public void setNameSpace(Object nameSpace) {
        this.nameSpace = nameSpace;
    }

    public ParameterProvider[] getParameters() {
        return parameters;
    }

    public void setParameters(ParameterProvider[] parameters) {
        this.parameters = parameters;
    }

    public Object getScope() {
        return scope;
    }

    public void setScope(Object scope) {
        this.scope = scope;
    }

    public Object getStrategyConfig() {
        return strategyConfig;
    }

    public void setStrategyConfig(Object strategyConfig) {
        this.strategyConfig = strategyConfig;
    }
}
