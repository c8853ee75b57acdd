/*
 * A LoginDialog built on the normal password form. show() wires the form's auth view to this
 * dialog as its login interface, may start an anonymous login right away, and sets a header that
 * carries the brand name. saveState and restoreState delegate only to the auth view and do not
 * call LoginDialog's versions. As a result, the progress, footer and error keys are not written
 * for this dialog.
 */
package com.norvavo.android.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norvavo.android.R;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.inject.DaggerInjector;

@SuppressLint("ViewConstructor")
public class PasswordLoginDialog extends LoginDialog {

    public LoginDialogPasswordAuthView loginDialogPasswordAuthView;
    public View container;

    TextView header;

    public PasswordLoginDialog(Context context) {
        this(context, R.layout.applause_login_normal);
    }

    /**
     * Lets subclasses pass another form layout.
     */
    protected PasswordLoginDialog(Context context, int loginScreenId) {
        super(context, loginScreenId);
    }

    @Override
    public void show() {
        super.show();

        loginDialogPasswordAuthView = (LoginDialogPasswordAuthView)findViewById(R.id.applause_login_dialog_password_auth_view);
        // The auth view exists only after super.show() has inflated the form, and until this line
        // its clicks go to EMPTY.
        loginDialogPasswordAuthView.setLoginInterface(this);
        container = findViewById(R.id.applause_login_header_container);

        Configuration configuration = DaggerInjector.get().getConfiguration();
        // Logs in anonymously at once when the configured default user equals the anonymous
        // address, ignoring case, unless the dialog was opened from settings.
        if (!showFromSettings && "anonymous@login.example".equalsIgnoreCase(configuration.defaultUser)) {
            loginDialogPasswordAuthView.performAnonymousLogin();
        }

        header = findViewById(R.id.applause_login_header2);
        String brandName = getBrandName();
        // Formats the brand name into the prefixed title string.
        String headerText = context.getString(R.string.applause_login_prefixed_title, brandName);
        header.setText(headerText);
    }

    @Override
    public BundleWrapper saveState() {
        return loginDialogPasswordAuthView.saveState();
    }

    @Override
    public void restoreState(BundleWrapper bundle) {
         loginDialogPasswordAuthView.restoreState(bundle);

         // reset the header's top padding to its default dimension
         int paddingLeft = container.getPaddingLeft();
         int paddingRight = container.getPaddingRight();
         int paddingBottom = container.getPaddingBottom();
         // getDimension returns pixels as a float, and the cast truncates it, so 12.7 becomes 12.
         int paddingTop = (int)getResources().getDimension(R.dimen.applause_login_header_top_padding);

         container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    String getBrandName() {
        return context.getString(R.string.applause_sdk_brand_name);
    }
}
