// Stand-in for the maker's com.jz.common.utils.
package com.jz.common.utils.json;

import com.google.gson.Gson;

public class GsonTools {
    public static final Gson gson = new Gson();
}
