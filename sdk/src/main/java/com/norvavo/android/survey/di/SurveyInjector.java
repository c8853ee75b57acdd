package com.norvavo.android.survey.di;

import android.content.Context;

import com.norvavo.android.inject.AndroidModule;

/**
 * start() must run before get(), which otherwise returns null. Calling start() again replaces the
 * component.
 */
public class SurveyInjector {

    static SurveyAppComponent component;

    public static void start(Context context) {
        component = SurveyAppComponent.Initializer.init(new SurveyModule(), new AndroidModule(context));
    }

    public static SurveyAppComponent get() {
        return component;
    }
}
