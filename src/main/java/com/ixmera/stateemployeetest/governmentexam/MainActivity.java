/*
 * Hosts the whole quiz flow in one fragment container and ties it to in-app billing for a single
 * product, "state_employee". The purchased flag gates the full test and every theme except id 1.
 * onCreate restores it from the saved-instance bundle or from preferences, the billing callbacks
 * set it, and savePurchaseState writes it back. Fragments navigate through the public show/start
 * methods, each pushing a back-stack entry through replaceFragment. Dialogs report back through
 * the listener methods, which choose an action by inspecting the fragment currently in the
 * container. A purchase runs querySkuDetails, onSkuDetailsLoaded, PurchaseDialog, onPayClicked,
 * onPurchasesUpdated and then the acknowledgement callback a.
 */
package com.ixmera.stateemployeetest.governmentexam;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.exam.quiz.core.billing.BillingHelper;
import app.exam.quiz.core.billing.BillingListener;
import app.exam.quiz.core.billing.Products;
import app.db.model.Theme;
import app.dialog.ConfirmDialog;
import app.dialog.ContinueDialog;
import app.dialog.EmptyResultDialog;
import app.dialog.ExplainDialog;
import app.dialog.PurchaseDialog;
import app.dialog.ResultListDialog;
import app.exam.fragment.HistoryFragment;
import app.exam.fragment.QuestionListFragment;
import app.exam.fragment.ResultSummaryProvider;
import app.exam.fragment.TestFragment;
import app.exam.fragment.TestFragment2;
import app.exam.fragment.TestFragment3;
import app.exam.fragment.TestFragment4;
import app.exam.fragment.ThemesFragment;
import app.exam.fragment.UserResultsFragment;

import b.a.a.a.b_2;
import b.a.a.a.s;
import b.a.a.a.u;
import b.a.a.a.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends AppCompatActivity implements
        ExplainDialog.ExplainListener,
        ConfirmDialog.ConfirmListener,
        ResultListDialog.ResultListListener,
        EmptyResultDialog.EmptyResultListener,
        ContinueDialog.ContinueListener,
        PurchaseDialog.PurchaseListener,
        BillingListener,
        b_2
{
    /**
     * Created in onCreate after purchased is known; onDestroy closes and clears its billingClient.
     */
    public BillingHelper billingHelper;
    /**
     * Gate checked by openTheme and startPurchaseOrShowContent; false until restored or granted by
     * a billing callback.
     */
    public boolean purchased = false;
    /**
     * Filled once in onCreate and passed to every querySkuDetails call.
     */
    public List<String> productIds = new ArrayList<>();

    @Override
    public void onBillingDisconnected() {}

    /**
     * Runs as the b_2 callback, because the activity passes itself to acknowledgePurchase. The
     * result is not read: any callback grants access, hides the progress bar shown in
     * onPurchasesUpdated and persists the flag.
     */
    @Override
    public void a(s result) {
        purchased = true;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f instanceof ThemesFragment) { ((ThemesFragment)f).showProgressBar(false); }
        Toast.makeText(this, "Вам надано доступ до всіх розділів", Toast.LENGTH_SHORT).show();
        savePurchaseState(purchased);

    }

    @Override
    public void onPurchasesUpdated(List<u> list) {
        for (u p : list) {
            // Purchase data is read as JSON; purchases for other product ids are ignored here.
            if (TextUtils.equals(p.c.optString("productId"), "state_employee")) {
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
                if ((f instanceof ThemesFragment)) { ((ThemesFragment) f).showProgressBar(true); }
                Toast.makeText(this,
                        "Платіж надіслано на опрацювання",
                        Toast.LENGTH_SHORT).show();
                // Access is not granted yet; it comes from the acknowledgement callback a.
                billingHelper.acknowledgePurchase(p, this);
            }
        }
    }

    @Override
    public void onPurchasesQueried(List<u> list) {
        // Skipped entirely once access is granted, so a re-query never re-acknowledges or repeats
        // the toast.
        if (!purchased) {
            for (u p : list) {
                // Only purchases of this product whose a() returns 1 are considered.
                if (TextUtils.equals(p.c.optString("productId"), "state_employee") && p.a() == 1) {
                    // A missing "acknowledged" key counts as acknowledged, so such a purchase
                    // grants access at once. Only an explicit false sends it to acknowledgement,
                    // which then grants access through a.
                    if (!p.c.optBoolean("acknowledged", true)) {
                        billingHelper.acknowledgePurchase(p, this);
                    } else {
                        purchased = true;
                        savePurchaseState(purchased);
                        Toast.makeText(this,
                                "Вам надано доступ до всіх розділів",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    @Override
    public void onExplain(DialogFragment dialog, String tag) {
        // Writes false under the dialog's tag in "first_launch_prefs"; apply() saves
        // asynchronously.
        SharedPreferences settings = getSharedPreferences("first_launch_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(tag, false);
        editor.apply();

        dialog.dismissInternal(false, false);
    }

    @Override
    public void onOkClicked(DialogFragment dialog) {
        // Popping the back stack leaves the test fragment before the dialog closes, then the title
        // goes back to the app name.
        getSupportFragmentManager().popBackStack();
        dialog.dismissInternal(false, false);
        getSupportActionBar().setTitle(R.string.app_name);
    }
    @Override
    public void onExitConfirmed(DialogFragment dialog) {
        getSupportFragmentManager().popBackStack();
        dialog.dismissInternal(false, false);
        getSupportActionBar().setTitle(R.string.app_name);
    }

    @Override
    public void onRetrySelected(DialogFragment dialog) {
        // Acts only when the container holds a QuestionListFragment; otherwise the dialog stays
        // and nothing happens.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        if (f instanceof QuestionListFragment) {
            int themeId = f.mArguments.getInt("theme_id");

            // Resumes at the index saved under the theme id as a string, 0 if none. For theme 3
            // the index is read from key "3" in the prefs_file_name file.
            showQuestionFragment(themeId, readPrefInt(String.valueOf(themeId)));
        }
    }

    @Override
    public void onContinueSelected(DialogFragment dialog) {
        // Shown under the same "confirm_dialog" tag as the exit dialog; its confirm lands in
        // onConfirmClicked.
        ConfirmDialog dialog1 = new ConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("key_title", R.string.confirm_continue_dialog_title);
        dialog1.setArguments(arguments);
        dialog1.setCancelable(false);
        dialog1.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public void onConfirmClicked(DialogFragment dialog) {

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        // Checked first, so a fragment that is both a summary provider and a question list takes
        // the summary branch.
        if (fragment instanceof ResultSummaryProvider) {
            String summary = ((ResultSummaryProvider) fragment).getResultSummary();
            showResultDialog(summary);
        } else if (fragment instanceof QuestionListFragment) {
            // Starts the theme over from question 0, ignoring any saved index.
            showQuestionFragment(fragment.mArguments.getInt("theme_id"), 0);
        }
    }

    @Override
    public void onCancelClicked(DialogFragment dialog) {
        dialog.dismissInternal(false, false);
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Add all available product IDs to the list of product IDs
        productIds.addAll(Arrays.asList(Products.IDS));

        String prefs_key = getResources().getString(R.string.purchases);

        // After recreation the bundle written in onSaveInstanceState wins over preferences; on a
        // fresh start the flag comes from the purchases file, default false.
        purchased = (b == null) ?
                getSharedPreferences(prefs_key, MODE_PRIVATE).getBoolean("state_employee", false) :
                b.getBoolean("access_key");

        billingHelper = new BillingHelper(this, this);

        // After recreation the FragmentManager restores the existing fragment, so the theme list
        // is added only into an empty container to avoid a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            ThemesFragment f = new ThemesFragment();
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            // Op 1 adds the fragment without a tag and without a back-stack entry, so back from
            // the theme list goes through the dispatcher with nothing to pop.
            fm.doAddOp(R.id.container, f, null, 1);
            fm.commit();
        }
    }
    @Override
    public void onDestroy() {
        // End the billing client connection
        if (billingHelper != null) {
            // a() is called and the reference cleared only when billingClient exists and b()
            // returns true.
            if (billingHelper.billingClient != null && billingHelper.billingClient.b()) {
                billingHelper.billingClient.a();
                billingHelper.billingClient = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by onCreate as "access_key", so a granted purchase survives rotation without a
        // preferences read.
        outState.putBoolean("access_key", purchased);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        // Any of the four test screens asks for confirmation first; leaving goes through
        // onExitConfirmed or onOkClicked.
        if (fragment instanceof TestFragment ||
                fragment instanceof TestFragment3 ||
                fragment instanceof TestFragment2 ||
                fragment instanceof TestFragment4) {
            showExitConfirmDialog();
        } else {
            // inherited field of the base activity
            mOnBackPressedDispatcher.onBackPressed();

            // The title resets even when there was nothing to pop.
            getSupportActionBar().setTitle(R.string.app_name);
        }
    }

    public void showExitConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle arguments = new Bundle();
        arguments.putInt("key_title", R.string.dialog_confirm_title);
        dialog.setArguments(arguments);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "confirm_dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate goes through onBackPressed, so tests still ask before
        // exiting.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSkuDetailsLoaded(w skuDetails) {
        // Title, description and price come from the product's JSON; a missing field formats as an
        // empty string.
        String pm = getResources().getString(R.string.purchase_dialog_pay_message,
                skuDetails.b.optString("title"),
                skuDetails.b.optString("description"),
                skuDetails.b.optString("price"));

        PurchaseDialog pd = new PurchaseDialog();
        Bundle arguments = new Bundle();
        arguments.putString("key_title", pm);
        pd.setArguments(arguments);
        // Shown under the "ExplainDialog" tag, the same one showExplainDialog uses.
        pd.show(getSupportFragmentManager(), "ExplainDialog");
    }

    @Override
    public void onPayClicked(DialogFragment dialog) {
        dialog.dismissInternal(false, false);
        // The outcome arrives later through onPurchasesUpdated.
        billingHelper.launchPurchase("state_employee");
    }

    @Override
    public void onCancelPurchase(DialogFragment dialog) {
        dialog.dismissInternal(false, false);
    }
    public void showContinueConfirmDialog() {
        ContinueDialog dialog = new ContinueDialog();
        dialog.show(getSupportFragmentManager(), "continue_confirm_dialog");
    }

    public void showEmptyDialog() {
        // Checks for an existing dialog by tag so repeated calls do not stack several empty-result
        // dialogs.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().mFragmentStore.findFragmentByTag("empty_dialog");

        if (fragment == null) {
            DialogFragment dialog = new EmptyResultDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "empty_dialog");
        }

    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    // Replaces the container content and adds the change to the back stack
    public final void replaceFragment (Fragment f) {
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Op 2 replaces whatever is in the container. The flag checks below do what
        // addToBackStack(null) does, so each call adds one back-stack entry that back or
        // popBackStack undoes.
        fm.doAddOp(R.id.container, f, null, 2);
        if (!fm.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        fm.mAddToBackStack = true;
        fm.mName = null;
        fm.commit();
    }

    public void showHistory() {
        replaceFragment(new HistoryFragment());
    }

    public void startHistoryTest() {
        replaceFragment(new TestFragment2());
    }

    public void showUserResults() {
        replaceFragment(new UserResultsFragment());
    }

    public void startPurchaseOrShowContent() {
        // Without a purchase this only queries product details; the test opens after access is
        // granted and the user calls this again.
        if (purchased) {
            replaceFragment(new TestFragment());
        } else {
            billingHelper.querySkuDetails("state_employee", productIds, this);
        }

    }

    public void openTheme(Theme t) {
        // Theme id 1 is free: it opens even unpurchased, while for example id 2 triggers the
        // purchase flow instead.
        if (purchased || t.id == 1) {
            int themeId = t.id;
            String themeName = t.theme;

            QuestionListFragment questionListFragment = new QuestionListFragment();

            Bundle arguments = new Bundle();
            arguments.putInt("theme_id", themeId);
            arguments.putString("theme", themeName);
            questionListFragment.setArguments(arguments);

            replaceFragment(questionListFragment);
        } else {
            billingHelper.querySkuDetails("state_employee", productIds, this);
        }
    }
    public void showQuestionFragment(int themeId, int previousQuestionIndex) {
        TestFragment3 quizFragment = new TestFragment3();
        Bundle arguments = new Bundle();
        arguments.putInt("KEY_THEME_ID", themeId);
        // The start index is stored under the theme id itself, the same key readPrefInt uses.
        // themeId 5 with index 12 gives {"KEY_THEME_ID":5, "5":12}.
        arguments.putInt(String.valueOf(themeId), previousQuestionIndex);
        quizFragment.setArguments(arguments);

        replaceFragment(quizFragment);
    }

    public void startMistakesTest(int themeId) {
        TestFragment4 mistakesFragment = new TestFragment4();
        Bundle args = new Bundle();
        // No start index is passed, unlike showQuestionFragment.
        args.putInt("KEY_THEME_ID", themeId);
        mistakesFragment.setArguments(args);

        replaceFragment(mistakesFragment);
    }

    public int readPrefInt(String key) {
        String prefsName = getResources().getString(R.string.prefs_file_name);
        SharedPreferences sharedPreferences = getSharedPreferences(prefsName, MODE_PRIVATE);

        // A missing key gives 0, the first question.
        return sharedPreferences.getInt(key, 0);
    }

    public void savePrefInt(String key, int value) {
        String prefsName = getResources().getString(R.string.prefs_file_name);
        SharedPreferences.Editor ed = getSharedPreferences(prefsName, MODE_PRIVATE).edit();

        ed.putInt(key, value);
        // apply() saves asynchronously; an immediate readPrefInt on this instance already sees the
        // new value.
        ed.apply();
    }

    public void showExplainDialog(int title, String key) {
        ExplainDialog dialog = new ExplainDialog();

        Bundle arguments = new Bundle();
        arguments.putInt("key_title", title);
        arguments.putString("ExplainDialog", key);
        dialog.setArguments(arguments);
        // Not cancelable, so only its own button, through onExplain, closes it.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "ExplainDialog");
    }

    public void showResultDialog(String message) {
        ResultListDialog dialog = new ResultListDialog();
        Bundle arguments = new Bundle();
        arguments.putString("result_key", message);
        dialog.setArguments(arguments);
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "result_dialog");
    }

    public final void savePurchaseState (boolean b) {
        String prefKey = getResources().getString(R.string.purchases);
        SharedPreferences.Editor editor = getSharedPreferences(prefKey, MODE_PRIVATE).edit();
        // The same file and key that onCreate reads when there is no saved bundle.
        editor.putBoolean("state_employee", b);
        editor.apply();
    }
}
