// Stand-in for the resource-centre library's switch of the package reader in use (local or remote).
package com.lorbenex.resource.center.io.operator.fromzip.remote;

public class Zip4jOperateRPC {
    private static final Zip4jOperateRPC INSTANCE = new Zip4jOperateRPC();
    private volatile Zip4jOperateImp operate = Zip4jOperateImp.KEY;

    public static Zip4jOperateRPC getInstance() {
        return INSTANCE;
    }

    public void set(Zip4jOperateImp operate) {
        this.operate = operate;
    }

    public Zip4jOperateImp get() {
        return operate;
    }
}
