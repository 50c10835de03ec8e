/*
 * Holds a static list of image strings and one selected index.
 */
package com.cyterex.onetapheadshot;

import java.util.List;

public class Constant
{
    public static List<String> images;

    public static int selected_item;

}
