// Stand-in for the host's condition that compares a value.
package com.fr.data.condition;

import com.fr.data.core.Compare;

public class ObjectCondition extends AbstractCondition {

    private Compare compare;

    public ObjectCondition(Compare compare) {
        this.compare = compare;
    }

    public Compare getCompare() {
        return compare;
    }
}
