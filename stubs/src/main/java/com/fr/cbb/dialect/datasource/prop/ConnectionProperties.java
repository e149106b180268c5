// Stand-in for the host's connection properties of a dialect data source.
package com.fr.cbb.dialect.datasource.prop;

public abstract class ConnectionProperties {

    public abstract String getKey();
}
