/*
 * Enumerates ad channels, each tagged with a fixed integer flag that callers compare against a
 * numeric channel id.
 */
package com.obvavo.ads;

public enum AdPlatformType {
    //母包渠道
    OPPO(10000001),
    HUAWEI(10000005),
    XIAOMI(10000003),
    VIVO(10000013),
    //子渠道
    VIVOSUB(10000125),
    OPPOASTORE(10000128),
    XIAOMIMIG(10000127),
    A233(10000129),
    MMY(10000130),
    HONORY(10000142),
    NOTHING(-1);

    private int flag;

    private AdPlatformType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Linear scan over values(); an unknown flag yields NOTHING (flag -1), never null.
     */
    public static AdPlatformType positionByFlag(int fl) {
        for (AdPlatformType val : AdPlatformType.values()) {
            if (val.flag == fl) {
                return val;
            }
        }
        return NOTHING;
    }
}
