// Stand-in for the host's EditLockUtils.
package com.fr.design.editlock;

public class EditLockUtils {
}
