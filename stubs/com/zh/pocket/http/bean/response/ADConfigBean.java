package com.zh.pocket.http.bean.response;

import java.util.List;

/** Stand-in for the LE ad SDK (com.zh.pocket, not served by any registry): the ad config, a table of platform code ids by slot. */
public class ADConfigBean {
    public List<Code> codes;

    /** One code id: platform (2 = the TT network), slot name, code id, ad width (0: any). */
    public static class Code {
        public int platform;
        public String slot;
        public String codeId;
        public int width;
    }
}
