/*
 * Callbacks that step watchers use to change the step list and refresh the buttons and label
 * color.
 */
package com.norvavo.android.ui.steps;

public interface StepsOperations {

    public void addNew();

    public void addAfter(int position);

    public void removeEmpty(int position);

    public void updateAddButtons();

    public void propagateFocus(boolean hasFocus);

}
