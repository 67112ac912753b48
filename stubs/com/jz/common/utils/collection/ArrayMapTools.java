// Stand-in for the maker's com.jz.common.utils.
package com.jz.common.utils.collection;

import java.util.Map;

public class ArrayMapTools {
    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }
}
