// Stand-in for the host's CommonCondition.
package com.fr.data.condition;

public class CommonCondition {
}
