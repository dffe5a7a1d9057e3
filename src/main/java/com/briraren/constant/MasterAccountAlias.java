/*
 * Maps three Long account ids to one shared alias string; get on any unlisted id returns null.
 */
package com.briraren.constant;

import java.util.HashMap;
import java.util.Map;

public class MasterAccountAlias {
    public static Map<Long, String> map = new HashMap<Long, String>() {{
        put(4572L, "master01.example" );
        put(6605L, "master01.example" );
        put(12501L, "master01.example" );
    }};
}
