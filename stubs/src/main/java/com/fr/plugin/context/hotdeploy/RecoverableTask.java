// Stand-in for the host's RecoverableTask.
package com.fr.plugin.context.hotdeploy;

public class RecoverableTask {
}
