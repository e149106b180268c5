// Stand-in for the host's condition that compares a column.
package com.fr.data.condition;

import com.fr.data.core.Compare;

public class CommonCondition extends AbstractCondition {

    private Compare compare;

    public CommonCondition(Compare compare) {
        this.compare = compare;
    }

    public Compare getCompare() {
        return compare;
    }
}
