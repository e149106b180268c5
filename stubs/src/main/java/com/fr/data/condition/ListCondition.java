// Stand-in for the host's list of joined conditions.
package com.fr.data.condition;

import java.util.ArrayList;
import java.util.List;

public class ListCondition extends AbstractCondition {

    private final List<JoinCondition> joinConditions = new ArrayList<>();

    public int getJoinConditionCount() {
        return joinConditions.size();
    }

    public JoinCondition getJoinCondition(int index) {
        return joinConditions.get(index);
    }
}
