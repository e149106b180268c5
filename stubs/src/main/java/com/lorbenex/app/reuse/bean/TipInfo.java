// Stand-in for the host's TipInfo.
package com.lorbenex.app.reuse.bean;

public class TipInfo {
}
