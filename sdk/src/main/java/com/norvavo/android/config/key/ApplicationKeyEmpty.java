package com.norvavo.android.config.key;

/**
 * The fallback when no key format matches. It is never valid and applies nothing.
 */
public class ApplicationKeyEmpty extends ApplicationKey {

    public ApplicationKeyEmpty() {
        super(null);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void apply() {
    }

}
