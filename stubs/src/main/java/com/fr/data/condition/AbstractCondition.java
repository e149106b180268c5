// Stand-in for the host's base data condition.
package com.fr.data.condition;

import com.fr.general.data.Condition;

public abstract class AbstractCondition implements Condition {
}
