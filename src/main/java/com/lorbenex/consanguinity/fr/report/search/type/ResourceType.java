/*
 * Resource kinds; they key the map of executor classes that SearchExecutorUtils.getExecutor reads.
 */
package com.lorbenex.consanguinity.fr.report.search.type;

public enum ResourceType {
    FORMULA,
    CONNECTION,
    TABLE_DATA,
    TEMPLATE_TABLE_DATA,
    WIDGET,
    CELL_ELEMENT,
    WORKBOOK,
    PRESENT;
}
