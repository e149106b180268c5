// Stand-in for the reuse engine's import tip.
package com.lorbenex.app.reuse.bean;

public class TipInfo {
}
