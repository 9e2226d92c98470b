// The app's start here: runs the launcher under Robolectric against the backend stand-in and prints
// what each screen it reaches shows. Run by the README's start command; not part of the test suite.
package com.belsatec.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belsatec.stub.backend.Backend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("app.base_url", Backend.get().url());
        System.out.println("backend stand-in at " + Backend.get().url());
        // The component is set by class name, so open() can load the activity class from the
        // intent alone.
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.belsatec.user", "com.belsatec.user.ui.activitys.SplashActivity");
        // This runs at most six screens. It stops early when neither the screen itself nor act()
        // on it starts another activity with a component.
        for (int i = 0; i < 6 && next != null; i++) {
            Activity activity = open(next);
            next = nextScreen(activity);
            if (next == null) {
                next = act(activity);
            }
        }
    }

    private static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume. idleFor then moves the
        // paused main looper's clock two seconds ahead, so posts delayed by up to two seconds run.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Lets the backend's answers (Retrofit posts them to the main thread) reach the screen.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = controller.get();
        System.out.println("\n== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    /** What a person does on a screen that waits for them: the guide's start, the agreement's agree. */
    private static Intent act(Activity activity) {
        View pager = activity.findViewById(activity.getResources().getIdentifier("view_pager", "id", activity.getPackageName()));
        if (pager instanceof android.support.v4.view.ViewPager) {
            android.support.v4.view.ViewPager viewPager = (android.support.v4.view.ViewPager) pager;
            // The last page is the adapter's count minus one. For example, with a count of 3, the
            // pager jumps to page 2.
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("  -> swipe to the last page");
        }
        // A Button is a TextView, so its label is matched here. The first shown view in tree order
        // that carries either text wins.
        View button = find(activity.getWindow().getDecorView(), "立即体验", "同意");
        if (button == null) {
            return null;
        }
        System.out.println("  -> tap \"" + ((TextView) button).getText() + "\"");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the click and the looper run, the intent is the activity the click started, if
        // there was one.
        return nextScreen(activity);
    }

    /** The next screen the activity started; other intents (a permission request) are passed over. */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        // getNextStartedActivity takes each intent off the queue as it returns it. Intents with no
        // component are dropped, so the next explicit screen, or null, comes back.
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static View find(View view, String... texts) {
        // isShown is true only when this view and all its ancestors are visible, so hidden pages
        // and dialogs don't match.
        if (view instanceof TextView && view.isShown()) {
            for (String text : texts) {
                // contentEquals compares characters whatever CharSequence type the text has, such
                // as a spanned string.
                if (text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), texts);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The text is printed when it is not empty. Otherwise an EditText prints its hint in
            // brackets, and anything else prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent as their parent, so the output is a flat list of
                // texts in tree order.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
