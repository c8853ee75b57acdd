/*
 * Base activity for report screens. Subclasses supply the layout, title, theme, attachment model
 * and send action. The options menu sends the report, discards it, or adds an attachment, and the
 * attachment item is shown only while the model is below its limit. The back button and discard
 * both clear the model and evict cached bitmaps. Activity results and add-attachment clicks go
 * through an AddAttachmentOperations built fresh on each call.
 */
package com.norvavo.android.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norvavo.android.R;
import com.norvavo.android.inject.DaggerInjector;
import com.norvavo.android.log.LibLog;
import com.norvavo.android.model.AbstractAttachmentModel;
import com.norvavo.android.ui.operations.AddAttachmentOperations;
import com.norvavo.android.ui.operations.AddAttachmentOperationsImpl;
import com.norvavo.android.ui.util.SmallBitmapCache;

import javax.inject.Inject;

public abstract class ReportActivity extends Activity implements View.OnFocusChangeListener {
    @Inject
    SmallBitmapCache bitmapCache;

    /**
     * Stays null until the menu is created, which is why setAddAttachmentVisibility checks it
     * first.
     */
    protected MenuItem addAttachmentItem = null;

    protected static void startActivity(Context context, Class<? extends Activity> activityClass) {
      startActivity(context, activityClass, new Bundle());
    }

    protected static void startActivity(Context context, Class<? extends Activity> activityClass,
                                        Bundle bundle) {
      Intent intent = new Intent(context, activityClass);

      // NEW_TASK allows launching from a non-activity context, SINGLE_TOP reuses an instance
      // already on top, and NO_ANIMATION suppresses the transition.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
              | Intent.FLAG_ACTIVITY_NO_ANIMATION);

      intent.putExtras(bundle);
      try {
        context.startActivity(intent);
      } catch (ActivityNotFoundException exception) {
        String message = context.getString(R.string.applause_wrong_manifest,
                activityClass.getSimpleName());
        LibLog.log(message);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      // The theme must be set before super.onCreate for the window to be created with it.
      setTheme(getThemeId());
      super.onCreate(savedInstanceState);
      // Without a ready injector the screen closes at once and skips setContentView, since
      // bitmapCache and the model would not be available.
      if (!DaggerInjector.isReady()) {
        finish();
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Window window = getWindow();
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          window.setStatusBarColor(getResources().getColor(R.color.applause_falcon_dark));
        }
        setContentView(getLayoutId());
        setTitle(getTitleId());
      }
    }

    @Override
    protected void onResume() {
      super.onResume();
      // This forces onCreateOptionsMenu to run again, so attachment visibility reflects any
      // attachments added while the screen was away.
      invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == R.id.applause_attach_file) {
        getOperations().onAddButtonClicked();
        return true;
      }

      if (item.getItemId() == R.id.applause_send_report) {
        sendReport();
        return true;
      }

      if (item.getItemId() == R.id.applause_discard_report) {
        clearReport();
        finish();
        return true;
      }

      return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu1) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.applause_report_menu, menu1);
      addAttachmentItem = menu1.findItem(R.id.applause_attach_file);

      // Here a null model is tolerated, but clearReport calls getModel without this check.
      if (getModel() != null) {
          setAddAttachmentVisibility(getModel().isBelowLimit());
      }

      return super.onCreateOptionsMenu(menu1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // The soft keyboard is hidden whenever a watched view loses focus.
      if (!hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      getOperations().processResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
      // The report is cleared before the default back handling finishes the activity, so leaving
      // this way discards the draft.
      clearReport();
      super.onBackPressed();
    }
    
    void clearReport() {
      getModel().clear();
      bitmapCache.evictAll();
    }

    abstract int getLayoutId();

    abstract int getTitleId();

    abstract int getThemeId();

    abstract void sendReport();

    public abstract AbstractAttachmentModel getModel();
    
    /**
     * Returns a new instance on every call, so no state survives between an add click and its
     * later activity result except what the instance stores elsewhere.
     */
    public AddAttachmentOperations getOperations() {
      return new AddAttachmentOperationsImpl(this);
    }

    void setAddAttachmentVisibility(boolean visibility) {
      if (addAttachmentItem != null) {
        addAttachmentItem.setVisible(visibility);
      }
    }
}
