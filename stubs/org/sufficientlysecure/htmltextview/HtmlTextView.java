/*
 * Unlike html-textview, which parses with its own tag handler for lists, code and tables, this
 * stub passes no tag handler to Html.fromHtml, so such tags lose their layout.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for html-textview (not served here): shows HTML as styled text with its images; a tap
 * on a link goes to the listener, and opens the link when the listener returns false.
 */
public final class HtmlTextView extends TextView {

    private OnClickATagListener linkListener;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setHtml(String html) {
        setHtml(html, null);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String anchorText = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (linkListener == null || !linkListener.onClick(widget, anchorText, getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, 0);
        }
        setText(text);
    }

    public void setOnClickATagListener(OnClickATagListener linkListener) {
        this.linkListener = linkListener;
    }
}
