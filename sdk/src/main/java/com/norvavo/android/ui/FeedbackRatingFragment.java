/*
 * Binds a rating bar to the shared feedback model. onCreate fetches the model from the injector,
 * and onCreateView shows either the stored rating or a default read from integer resources. Each
 * rating change reported by the bar is written straight back to the model.
 */
package com.norvavo.android.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.model.FeedbackModel;
import com.norvavo.android.navigation.IntegerResource;
import com.norvavo.android.ui.widget.ApplauseRatingBar;

public class FeedbackRatingFragment extends Fragment implements ApplauseRatingBar.OnRatingChangeListener {

    ApplauseRatingBar ratingBar;
    FeedbackModel feedback;
    IntegerResource integerResource = new IntegerResource();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedback = DaggerInjector.get().getFeedback();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.applause_feedback_rating_fragment, container, false);
        ratingBar = (ApplauseRatingBar) v.findViewById(R.id.applause_rating_bar);
        ratingBar.setOnRatingBarChangeListener(this);
        // A rating of 0 or below counts as unset: a stored 3 is shown as it is, while 0 falls back
        // to the configured default.
        if (feedback.getRating() > 0) {
            ratingBar.setRating(feedback.getRating());
        } else {
            int defaultRating = integerResource.getInteger(R.integer.applause_default_rating);
            ratingBar.setRating(defaultRating);
        }
        return v;
    }

    @Override
    public void onRatingChanged(int rating) {
        feedback.setRating(rating);
    }
}
