package com.galvaria.luqmanalhakim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.SchoolWebService;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens under Robolectric against the stand-in web service, with its data
 * loaded afresh for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    @Before
    public void startWebService() throws Exception {
        SchoolWebService.start();
        // As Android's package manager does, give LoginActivity the app's icon.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.mipmap.ic_launcher));
    }

    /** Idles the main looper until the condition holds: answers arrive from OkHttp's thread. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Starts the activity that from asked for, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return build(from, expected).setup().get();
    }

    static <T extends Activity> ActivityController<T> build(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next);
    }

    /**
     * Does what sends a request and leaves the screen, as the user does with back, before the
     * answer comes; then lets it come.
     */
    static void leaveBeforeTheAnswer(ActivityController<?> screen, Runnable request) throws Exception {
        synchronized (SchoolWebService.class) { // the stand-in answers under this lock
            request.run();
            screen.pause().stop().destroy();
        }
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static LoginActivity submitLogin(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("schoolcode", "01")).setup().get();
        ((EditText) login.findViewById(R.id.edittext_username)).setText(username);
        ((EditText) login.findViewById(R.id.edittext_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Logs in through LoginActivity and follows it to MainActivity. */
    static MainActivity login(String username, String password) throws Exception {
        final LoginActivity login = submitLogin(username, password);
        waitUntil(() -> login.isFinishing());
        return follow(login, MainActivity.class);
    }

    /** Presses a button of MainActivity's section and follows it to the screen it opens. */
    static <T extends Activity> T open(MainActivity main, int sectionButton, int screenButton, Class<T> screen) {
        press(main, sectionButton, screenButton);
        return follow(main, screen);
    }

    static void press(MainActivity main, int sectionButton, int screenButton) {
        main.findViewById(sectionButton).performClick();
        shadowOf(getMainLooper()).idle();
        main.findViewById(screenButton).performClick();
    }

    /** Waits for the screen's list to fill and gives the texts of its rows. */
    static List<String> rows(final Activity screen) throws Exception {
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.list);
            return list != null && list.isShown() && list.getChildCount() > 0;
        });
        RecyclerView list = screen.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join(" | ", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** Taps a row of the screen's list. */
    static void tapRow(Activity screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The info text a list screen shows once its answer has come. */
    static String info(final Activity screen) throws Exception {
        waitUntil(() -> screen.findViewById(R.id.info_field).getVisibility() == View.VISIBLE);
        return text(screen, R.id.info_text);
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits for an alert dialog and gives its message. */
    static String alert() throws Exception {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }
}
