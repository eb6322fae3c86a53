/*
 * Enumerates companies keyed by a short string id, which positionById matches against a given
 * string.
 */
package com.obvavo.core;

public enum Company {
    LY("lywx"),
    MW("mw"),
    LF("lf"),
    XZH("xzh"),
    YFY("yfy"),
    JWL("jwlwl"),
    YY("yyhy"),
    ATYY("atyy"),
    YFFY("yffy"),
    TCMM("tanchimao"),
    NYYY("naiyouya"),
    SY("sycm"),
    ;
    private String id;

    Company(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * A null or unmatched compId returns defComp, because String.equals(null) is false.
     */
    public static Company positionById(String compId, Company defComp) {
        for (Company val : Company.values()) {
            if (val.getId().equals(compId)) {
                return val;
            }
        }
        return defComp;
    }
}
