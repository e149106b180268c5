// Stand-in for the reuse engine's parser of a dataset into the tables it reads.
package com.lorbenex.app.reuse.fr.parser;

import com.fr.base.TableData;
import com.lorbenex.app.reuse.core.data.table.DBReuseTable;

import java.util.List;

public interface ReuseTableParser {

    List<DBReuseTable> parse(TableData tableData);
}
