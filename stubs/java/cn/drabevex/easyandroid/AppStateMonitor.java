/* Stand-in for the maker's library cn.drabevex.easyandroid (no registry serves it): written from its callers. */
package cn.drabevex.easyandroid;

/** Counts started activities (EasyActivity reports start and stop) to tell foreground from background. */
public class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private int started;
    private boolean backToForeground;
    private boolean goingToBackground;

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    void onStart() {
        backToForeground = started == 0 && goingToBackground;
        goingToBackground = false;
        started++;
    }

    void onStop() {
        started = Math.max(0, started - 1);
        goingToBackground = started == 0;
        backToForeground = false;
    }

    public boolean isBackToForeground() {
        return backToForeground;
    }

    public boolean isGoingToBackground() {
        return goingToBackground;
    }
}
