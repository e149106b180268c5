// Stand-in for the host's Table.
package com.fr.cbb.dialect.entity;

public class Table {
}
