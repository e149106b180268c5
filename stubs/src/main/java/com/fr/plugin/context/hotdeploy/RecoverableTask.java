// Stand-in for the host's hot-deploy task.
package com.fr.plugin.context.hotdeploy;

public interface RecoverableTask {
}
