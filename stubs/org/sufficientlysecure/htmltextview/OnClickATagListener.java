package org.sufficientlysecure.htmltextview;

import android.view.View;

/**
 * Stand-in for html-textview (not served here): told of a tap on a link; returning false lets the
 * link open as usual.
 */
public interface OnClickATagListener {
    boolean onClick(View widget, String spannedText, String href);
}
