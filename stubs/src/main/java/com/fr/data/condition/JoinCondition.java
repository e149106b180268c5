// Stand-in for the host's JoinCondition.
package com.fr.data.condition;

public class JoinCondition {
}
