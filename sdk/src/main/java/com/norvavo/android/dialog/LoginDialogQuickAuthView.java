/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.norvavo.android.dialog;

public class LoginDialogQuickAuthView {
}
