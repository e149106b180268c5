// Stand-in for the host's condition joined to a list by AND or OR.
package com.fr.data.condition;

import com.fr.general.data.Condition;

public class JoinCondition {

    private final Condition condition;

    public JoinCondition(Condition condition) {
        this.condition = condition;
    }

    public Condition getCondition() {
        return condition;
    }
}
