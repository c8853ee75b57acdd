package com.norvavo.android.dialog.tutorial;

/**
 * A model class representing a graphic to render at a given location.
 */
public class TutorialTooltip {

    public int hookId;
    public int drawableId;

    /**
     * Note the argument order: drawable first, then hook, which is the reverse of the field order.
     */
    public TutorialTooltip(int drawableId, int hookId) {
        this.hookId = hookId;
        this.drawableId = drawableId;
    }

    @Override
    public String toString() {
        return "TutorialTooltip{" +
                "hookId=" + hookId +
                ", drawableId=" + drawableId +
                '}';
    }
}
