package com.norvavo.android.config.key;

import android.text.TextUtils;

import com.norvavo.android.config.Configuration;

/**
 * A key that is not in the V1 format. Any given key is accepted as it is; nothing in it changes
 * the configuration.
 */
public class ApplicationKeyStandard extends ApplicationKey {

    public ApplicationKeyStandard(Configuration configuration) {
        super(configuration);
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(configuration.apiKey);
    }

    @Override
    public void apply() {
    }

}
