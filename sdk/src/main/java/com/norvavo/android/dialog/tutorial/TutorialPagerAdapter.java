/*
 * Supplies the tutorial pages to a view pager, taking the page order from TutorialPage.getPages
 * for the given splash message. Each position inflates its page's layout and then sets it up
 * according to the page kind. The welcome page hands its web view to a TutorialWebViewClient. The
 * bug and feedback pages register tooltips on the page's TutorialLayout, show or hide sample
 * widgets and make the message field unfocusable. The inflated view is added to the container,
 * serves as the pager's key object and is removed again on destroy.
 */
package com.norvavo.android.dialog.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.norvavo.android.R;
import com.norvavo.android.protocol.model.SplashMessage;

import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter to move between the tutorial pages.
 */
public class TutorialPagerAdapter extends PagerAdapter {

    List<TutorialPage> steps = new ArrayList<TutorialPage>();
    SplashMessage splashMessage;

    public TutorialPagerAdapter(SplashMessage splashMessage) {
        this.splashMessage = splashMessage;
        steps = TutorialPage.getPages(splashMessage);
    }

    public int getCount() {
        return steps.size();
    }


    /**
     * Matches because instantiateItem returns the inflated view itself as the key object.
     */
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public Object instantiateItem(ViewGroup container, final int position) {

        // Positions index the filtered list, so with an empty splash message there is no welcome
        // page and position 0 is SHAKE.
        TutorialPage page = steps.get(position);
        // Inflated without a parent and attached by addView below, so the page is in the container
        // only after setup is done.
        View element = LayoutInflater.from(container.getContext()).inflate(page.layoutId, null);
        // Looked up for every page but used only by BUG, BUG2 and FEEDBACK, whose layouts must
        // contain this id or the calls below throw NullPointerException.
        TutorialLayout tutorialLayout = (TutorialLayout) element.findViewById(R.id.applause_tutorial_layout);

        // SHAKE has no case and is shown exactly as inflated.
        switch (page) {
            case WELCOME: {
                WebView webView = (WebView) element.findViewById(R.id.applause_tutorial_step1_web_view);
                View progress = element.findViewById(R.id.applause_tutorial_step1_progressbar);
                TutorialWebViewClient tutorialWebViewClient = new TutorialWebViewClient(webView, progress);
                tutorialWebViewClient.applyMessage(splashMessage);

                break;
            }
            case REPORT: {
                View v = element.findViewById(R.id.applause_container);
                v.setBackgroundResource(R.color.applause_button_dark_bg);
                break;
            }
            case BUG: {
                tutorialLayout.addTooltip(R.drawable.applause_tutorial_tooltip_bug_message, R.id.applause_report_bug_edit_tooltip_hook);
                tutorialLayout.findViewById(R.id.applause_problem_horizontal_list_sample).setVisibility(View.VISIBLE);
                // The sample message field is made unfocusable so it cannot take text input while
                // shown as an example.
                EditText editText = (EditText) tutorialLayout.findViewById(R.id.applause_report_message_edit);
                editText.setFocusable(false);
                break;
            }

            case BUG2: {
                tutorialLayout.addTooltip(R.drawable.applause_tutorial_tooltip_horizontal_list, R.id.applause_problem_horizontal_list_tooltip_hook);
                tutorialLayout.findViewById(R.id.applause_problem_horizontal_list_sample).setVisibility(View.VISIBLE);


                // The scroll is posted with a 100 ms delay, so it runs after the current setup and
                // the attach below instead of before the page is in the container.
                final ScrollView scrollView = (ScrollView) tutorialLayout.findViewById(R.id.applause_problem_scroll_view);
                if (scrollView != null) {
                    scrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                }

                EditText editText = (EditText) tutorialLayout.findViewById(R.id.applause_report_message_edit);
                editText.setFocusable(false);

                break;
            }

            case FEEDBACK: {
                tutorialLayout.addTooltip(R.drawable.applause_tutorial_tooltip_feedback_review, R.id.applause_report_feedback_edit_tooltip_hook);
                tutorialLayout.addTooltip(R.drawable.applause_tutorial_tooltip_feedback_rating, R.id.applause_feedback_rating_bar_tooltip_hook);
                // The feedback sample hides the screenshot overlay, loader and next control, and
                // shows a fixed sample screenshot.
                tutorialLayout.findViewById(R.id.applause_screenshot_overlay).setVisibility(View.GONE);
                tutorialLayout.findViewById(R.id.applause_screenshot_loader).setVisibility(View.GONE);
                tutorialLayout.findViewById(R.id.applause_gallery_next).setVisibility(View.GONE);
                ImageView imageView = (ImageView) tutorialLayout.findViewById(R.id.applause_screenshot_small);
                imageView.setImageResource(R.drawable.applause_tutorial_screenshot_small);
                EditText editText = (EditText) tutorialLayout.findViewById(R.id.applause_report_message_edit);
                editText.setHint(R.string.applause_feedback_hint);
                editText.setFocusable(false);

                break;
            }
        }

        // Gives each page a tag such as TAG_2 for position 2, which findViewWithTag can match.
        element.setTag("TAG_" + position);
        container.addView(element);
        return element;
    }


    /**
     * The cast holds because every key object comes from instantiateItem, which always returns the
     * page view.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
