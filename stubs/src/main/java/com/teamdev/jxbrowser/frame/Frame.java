// Stand-in for the host's Frame.
package com.teamdev.jxbrowser.frame;

public class Frame {
}
