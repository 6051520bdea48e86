// Stand-in for Banner (com.ms.banner): indicator style and gravity constants.
package com.ms.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
