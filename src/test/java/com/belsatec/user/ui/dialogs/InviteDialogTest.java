/*
 * Shows InviteDialog on a plain activity and records what getEditContent returns when confirm is
 * tapped. It checks that the code comes back trimmed, that confirm leaves the dialog open and that
 * the close icon dismisses it.
 */
package com.belsatec.user.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.belsatec.user.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nothing opens the invite-code pop-up: shown on a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class InviteDialogTest {

    @Test
    public void confirmHandsOverTheCodeAndCloseDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteDialog dialog = new InviteDialog(activity);
        List<String> codes = new ArrayList<>();
        dialog.setOnConfirmClickListener(v -> codes.add(dialog.getEditContent()));
        dialog.show();

        ((EditText) dialog.findViewById(R.id.et_invite)).setText(" 13800000002 ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("13800000002", codes.get(0));
        // Confirm only runs the listener. Closing the dialog is left to the caller.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
