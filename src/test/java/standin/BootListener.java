/*
 * When a JUnit launcher session opens, starts the mixin launcher first and then boots the test
 * host.
 */
package standin;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import standin.mixin.MixinLauncher;

public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        MixinLauncher.start();
        Host.boot();
    }
}
