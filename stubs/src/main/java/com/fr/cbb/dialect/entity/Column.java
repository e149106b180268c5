// Stand-in for the host's Column.
package com.fr.cbb.dialect.entity;

public class Column {
}
