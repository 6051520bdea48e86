// Stand-in for Banner (com.ms.banner): the page animations setBannerAnimation takes.
package com.ms.banner;

import android.support.v4.view.ViewPager;

import com.ms.banner.transformer.DefaultTransformer;

public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
