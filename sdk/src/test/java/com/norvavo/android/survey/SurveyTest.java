package com.norvavo.android.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvavo.android.Plugin;
import com.norvavo.android.R;
import com.norvavo.android.SdkHost;
import com.norvavo.android.inject.PluginInjector;
import com.norvavo.android.survey.view.SurveyActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    SdkHost sdk;

    @Before
    public void setUp() throws Exception {
        sdk = new SdkHost();
    }

    @After
    public void tearDown() {
        sdk.stop();
    }


    /** Starts with the beta key, logs the tester in through the beta (e-mail only) login dialog, waits for the survey prompt. */
    void loginAndAwaitPrompt() throws Exception {
        sdk.start(sdk.config(SdkHost.BETA_KEY).withDefaultUser(SdkHost.USER).build());
        sdk.awaitDialogView(R.id.applause_login_btn_login).performClick();
        TextView title = (TextView) sdk.awaitDialogView(R.id.applause_generic_dialog_title);
        assertEquals("A short survey", title.getText().toString());
    }

    /** Confirms the prompt and opens the survey screen the SDK started. */
    ActivityController<SurveyActivity> openSurvey() throws Exception {
        sdk.awaitDialogView(R.id.applause_generic_dialog_right_btn).performClick();
        Intent intent = shadowOf(sdk.app).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SurveyActivity.class, intent).setup();
    }

    /** The device reports its Wi-Fi connection again, once the SDK listens for it. */
    void reconnect() throws Exception {
        final Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, sdk.wifi);
        sdk.await(new Callable<Boolean>() {
            public Boolean call() {
                return !shadowOf(sdk.app).getReceiversForIntent(connected).isEmpty();
            }
        });
        sdk.app.sendBroadcast(connected);
    }

    JSONObject awaitSubmit() throws Exception {
        return sdk.awaitState("survey_answers").getJSONArray("survey_answers").getJSONObject(0);
    }

    static void assertRejected(JSONObject submit) throws Exception {
        assertEquals("OK", submit.getString("status"));
        assertEquals("s1", submit.getJSONObject("request").getString("survey_key"));
        assertEquals("reject", submit.getJSONObject("request").getString("action"));
        assertFalse(submit.getJSONObject("request").has("questions"));
    }

    @Test
    public void answeredSurveyReachesTheServer() throws Exception {
        loginAndAwaitPrompt();
        SurveyActivity survey = openSurvey().get();
        ((RadioButton) survey.findViewById(12)).setChecked(true);
        ((EditText) survey.findViewById(R.id.applause_survey_input_edittext)).setText("More colours");
        ((SeekBar) survey.findViewById(R.id.applause_survey_slider_seekbar)).setProgress(7);
        survey.findViewById(R.id.applause_survey_footer_send_button).performClick();
        sdk.awaitDialogView(R.id.applause_generic_dialog_right_btn).performClick();
        assertTrue(survey.findViewById(R.id.applause_survey_thanks).isShown());

        // The thanks screen closes after 3 s and the SDK goes online, which sends the answers.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(survey.isFinishing());
        JSONObject submit = awaitSubmit();
        assertEquals("OK", submit.getString("status"));
        JSONObject request = submit.getJSONObject("request");
        assertEquals("s1", request.getString("survey_key"));
        assertEquals("submit", request.getString("action"));
        JSONObject answers = new JSONObject();
        for (int i = 0; i < request.getJSONArray("questions").length(); i++) {
            JSONObject question = request.getJSONArray("questions").getJSONObject(i);
            answers.put(question.getString("question_id"), question.getJSONArray("answers"));
        }
        assertEquals(3, answers.length());
        assertEquals("[\"12\"]", answers.get("1").toString());
        assertEquals("[\"More colours\"]", answers.get("2").toString());
        assertEquals("[\"7\"]", answers.get("3").toString());
    }

    @Test
    public void surveyLeftOnTheThanksScreenClosesWhenTheTesterComesBack() throws Exception {
        loginAndAwaitPrompt();
        ActivityController<SurveyActivity> controller = openSurvey();
        SurveyActivity survey = controller.get();
        ((RadioButton) survey.findViewById(11)).setChecked(true);
        survey.findViewById(R.id.applause_survey_footer_send_button).performClick();
        sdk.awaitDialogView(R.id.applause_generic_dialog_right_btn).performClick();

        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals("submit", awaitSubmit().getJSONObject("request").getString("action"));
        assertFalse(survey.isFinishing());
        controller.resume();
        assertTrue(survey.isFinishing());
    }

    @Test
    public void declinedPromptIsRejectedOnTheNextConnection() throws Exception {
        loginAndAwaitPrompt();
        sdk.awaitDialogView(R.id.applause_generic_dialog_left_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(sdk.app).getNextStartedActivity());

        reconnect();
        assertRejected(awaitSubmit());
    }

    @Test
    public void surveyScreenSendsOnlyValidAnswersAndBackDeclines() throws Exception {
        loginAndAwaitPrompt();
        SurveyActivity survey = openSurvey().get();
        View send = survey.findViewById(R.id.applause_survey_footer_send_button);
        Dialog prompt = ShadowDialog.getLatestDialog();
        send.performClick(); // the mandatory single selection is unanswered: no confirmation
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        assertFalse(send.isEnabled());
        ((RadioButton) survey.findViewById(11)).setChecked(true);
        assertTrue(send.isEnabled());
        ((EditText) survey.findViewById(R.id.applause_survey_input_edittext)).setText(new String(new char[501]).replace('\0', 'x'));
        assertFalse(send.isEnabled()); // longer than max_input_length 500

        survey.onBackPressed();
        sdk.awaitDialogView(R.id.applause_generic_dialog_right_btn).performClick(); // leave the survey
        assertTrue(survey.isFinishing());

        reconnect();
        assertRejected(awaitSubmit());
    }

    @Test
    public void nonBetaKeyGetsNoSurveys() throws Exception {
        sdk.startOnline(); // QA key
        for (Plugin plugin : PluginInjector.get().getPlugins()) {
            assertFalse(plugin instanceof SurveyPlugin);
        }
    }
}
