// Stand-in for the ASO task SDK's task (the SDK is not served).
package com.yj.mcsdk.module.aso.list;

public class AsoTaskInfo {
    private final String marketPkgName;

    public AsoTaskInfo(String marketPkgName) {
        this.marketPkgName = marketPkgName;
    }

    public String getMarketPkgName() {
        return marketPkgName;
    }
}
