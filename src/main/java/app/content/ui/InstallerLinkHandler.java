/*
 * One stateless class fills two roles: it reports the installing app's package name as a version
 * string, and it serves as the click listener for links in the description.
 */
package app.content.ui;

import android.content.Context;
import android.view.View;

import com.google.firebase.platforminfo.LibraryVersionComponent;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

public final class InstallerLinkHandler implements OnClickATagListener, LibraryVersionComponent.VersionExtractor<Context> {
    public static final InstallerLinkHandler defaultInstance = new InstallerLinkHandler();

    public static final InstallerLinkHandler alternateInstance = new InstallerLinkHandler();

    @Override
    public String extract(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Spaces and slashes become underscores, so "a b/c" yields "a_b_c"; when no installer is
        // recorded the result is an empty string.
        return installerPackageName != null ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    @Override
    public boolean onClick(View view, String anchorText, String url) {
        // Every link click is reported as not handled.
        return false;
    }
}
