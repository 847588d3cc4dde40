package com.gyf.barlibrary;

import android.app.Activity;

/**
 * Stand-in for the old barlibrary ImmersionBar, which no registry serves. It hands on to the served
 * com.gyf.immersionbar.ImmersionBar (its successor) for the status bar; that one has
 * no per-activity destroy, so destroy() here has nothing to release.
 */
public class ImmersionBar {
    private final Activity activity;
    private boolean darkFont;
    private float alpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        alpha = statusAlpha;
        return this;
    }

    public void init() {
        com.gyf.immersionbar.ImmersionBar.with(activity).statusBarDarkFont(darkFont, alpha).init();
    }

    public void destroy() {
    }
}
