// Small stand-in for com.nex3z.notificationbadge.NotificationBadge from the NotificationBadge
// library, which no registry here serves: only the members the app calls.
package com.nex3z.notificationbadge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that shows the number it is given and hides itself for 0.
 */
public class NotificationBadge extends TextView {

    public NotificationBadge(Context context) {
        super(context);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        // Sets the text at once; the library's badge animates the change by default.
        setText(String.valueOf(number));
        setVisibility(number == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
