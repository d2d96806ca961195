package app.content.ui;

import android.content.Context;
import android.view.View;

import org.sufficientlysecure.htmltextview.OnClickATagListener;
import versions.LibraryVersion;

/**
 * Link-click handler for the description text and an extractor that reports the installer package.
 */
public final class InstallerLinkHandler implements OnClickATagListener, LibraryVersion.Extractor {
    public static final InstallerLinkHandler defaultInstance = new InstallerLinkHandler();

    public static final InstallerLinkHandler alternateInstance = new InstallerLinkHandler();

    @Override
    public String resolveInstaller(Object input) {
        Context context = (Context) input;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public boolean onClick(View view, String anchorText, String url) {
        // Returning false leaves the link click to the text view's default handling.
        return false;
    }
}
