/*
 * Lists the tutorial pages in display order, each tied to the layout it inflates. getPages drops
 * the welcome page when the splash message is empty and always includes the other five.
 */
package com.norvavo.android.dialog.tutorial;

import com.norvavo.android.R;
import com.norvavo.android.protocol.model.SplashMessage;

import java.util.ArrayList;
import java.util.List;

public enum TutorialPage {
    WELCOME(R.layout.applause_tutorial_step_1),
    SHAKE(R.layout.applause_tutorial_step_2),
    REPORT(R.layout.applause_tutorial_step_3),
    BUG(R.layout.applause_tutorial_step_4),
    /**
     * Shares BUG's layout; the pager adapter gives it a different tooltip and scrolls it to the
     * bottom.
     */
    BUG2(R.layout.applause_tutorial_step_4),
    FEEDBACK(R.layout.applause_tutorial_step_5);

    int layoutId;

    TutorialPage(int layoutId) {
        this.layoutId = layoutId;
    }

    public static List<TutorialPage> getPages(SplashMessage splashMessage) {

        ArrayList<TutorialPage> ret = new ArrayList<TutorialPage>();
        if (!splashMessage.isEmpty()) {
            ret.add(WELCOME);
        }
        ret.add(SHAKE);
        ret.add(REPORT);
        ret.add(BUG);
        ret.add(BUG2);
        ret.add(FEEDBACK);

        return ret;
    }
}
