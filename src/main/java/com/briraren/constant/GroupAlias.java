/*
 * Maps numeric group ids to host-style alias strings in one static HashMap filled once when the
 * class loads.
 */
package com.briraren.constant;

import java.util.HashMap;
import java.util.Map;

public class GroupAlias {
    /**
     * Double-brace initialization builds an anonymous HashMap subclass whose instance initializer
     * runs the puts. The field is neither final nor wrapped, so it and its entries can be changed
     * at runtime. Keys are Long: get(4L) finds an entry, while get(4) boxes to Integer and returns
     * null, as does any unlisted id.
     */
    public static Map<Long, String> map = new HashMap<Long, String>() {{
        put(4L, "tenant01.platform.example" );
        put(2951L, "tenant02.platform.example");
        put(2980L, "tenant03.platform.example");
        put(4300L, "tenant04.example");
        put(3703L, "tenant05.platform.example");
        put(3528L, "tenant06.platform.example");
        put(543L, "tenant07.platform.example");
        put(3097L, "tenant08.platform.example");
        put(3048L, "tenant09.platform.example");
        put(4608L, "tenant10.platform.example");
        put(3031L, "tenant11.example");
        put(1517L, "tenant12.platform.example");
        put(5295L, "tenant13.platform.example");
        put(5076L, "tenant14.platform.example");
        put(5287L, "tenant15.platform.example");
        put(5446L, "tenant16.platform.example");
        put(2250L, "tenant17.platform.example");
        put(5725L, "tenant18.platform.example");
        put(5853L, "tenant19.example");
        put(5955L, "tenant20.platform.example");
        put(2850L, "tenant21.platform.example");
    }};
}
