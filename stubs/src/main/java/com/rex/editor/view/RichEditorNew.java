// Stand-in for RexSuper's RichEditor view (com.rex.editor, not on Maven Central): a WebView that keeps
// the html it is given or built, shows it, and finds the src/href values in it.
package com.rex.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichEditorNew extends WebView {
    private static final Pattern SRC_HREF = Pattern.compile("(?:src|href)\\s*=\\s*[\"']([^\"']*)[\"']");

    private String mHtml = "";
    private int mTextColor = 0xFF000000;
    private int mFontSize = 3;
    private boolean mNeedAutoPosterUrl;

    public RichEditorNew(Context context) {
        this(context, null);
    }

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color) {
        mTextColor = color;
        show();
    }

    /** HTML font sizes 1..7, as a font tag takes them. */
    public void setFontSize(int size) {
        mFontSize = size;
        show();
    }

    /** Whether an inserted video gets its own address as poster. */
    public void setNeedAutoPosterUrl(boolean need) {
        mNeedAutoPosterUrl = need;
    }

    public void focusEditor() {
        requestFocus();
    }

    public String getHtml() {
        return mHtml;
    }

    public void insertImage(String url) {
        mHtml += "<img src=\"" + url + "\" style=\"max-width:100%\"/><br/>";
        show();
    }

    public void insertVideo(String url) {
        mHtml += "<video src=\"" + url + "\"" + (mNeedAutoPosterUrl ? " poster=\"" + url + "\"" : "")
                + " controls style=\"max-width:100%\"></video><br/>";
        show();
    }

    /** The src and href values in the html, in order. */
    public List<String> getAllSrcAndHref() {
        List<String> out = new ArrayList<>();
        Matcher m = SRC_HREF.matcher(mHtml);
        while (m.find()) out.add(m.group(1));
        return out;
    }

    /** Shows the given html and keeps it as the editor's content. */
    public void loadRichEditorCode(String html) {
        mHtml = html == null ? "" : html;
        show();
    }

    private void show() {
        String color = String.format(Locale.US, "#%06X", mTextColor & 0xFFFFFF);
        loadDataWithBaseURL(null, "<html><body><font color=\"" + color + "\" size=\"" + mFontSize + "\">"
                + mHtml + "</font></body></html>", "text/html", "utf-8", null);
    }
}
