// Stand-in for the reuse engine's export check of the table data an exported template uses.
package com.lorbenex.app.reuse.core.check.export;

import com.fr.base.TableData;

import java.util.List;
import java.util.Map;

public interface TableDataCheck {

    boolean accept(TableData tableData);

    List<String> check(Map<String, TableData> tableDatas);
}
