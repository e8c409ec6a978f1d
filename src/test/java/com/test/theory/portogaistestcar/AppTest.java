/*
 * Robolectric tests that drive the app's screens with the real layouts and the bundled question
 * data. They cover the launcher list with its stored counts, a full seven-question marathon, the
 * result screen, the review mode and leaving a test. Each test starts its activity from an intent
 * shaped like the ones the app sends itself. The page and review helpers rebuild those intents so
 * extras can be compared directly.
 */
package com.test.theory.portogaistestcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Tests seed the marathon counts here before a screen reads them, and read them back after a
     * test run.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Carries the same extras the launcher puts on its intent when a list row is tapped.
     */
    private static Intent page(int position, String titre) {
        return new Intent(RuntimeEnvironment.getApplication(), page_test_marthon.class).putExtra("position", position).putExtra("titre", titre);
    }

    /**
     * Mirrors the extras Resulta_Activity sends for a row: the title uses the one-based number, so
     * review(4, 3, 1, 3) gets titre "Questão 4".
     */
    private static Intent review(int id, int index, int chosen, int answer) {
        return page(id, "Questão " + (index + 1)).putExtra("Question_number", index).putExtra("QuestionClike", chosen).putExtra("Answerchekd", answer);
    }

    /**
     * A down and an up at the row's centre, in the list's coordinates and with one timestamp, form
     * the single tap that RecyclerItemClickListener's detector recognises.
     */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Gives 0 for a view without a plain colour background, so an uncoloured answer compares as 0
     * instead of failing on a cast.
     */
    private static int background(View view) {
        return view.getBackground() instanceof ColorDrawable ? ((ColorDrawable) view.getBackground()).getColor() : 0;
    }

    @Test
    public void launcherListsMarathonCountsAndOpensTheTest() {
        // The counts are stored before the launcher starts, so the first row is bound with them.
        prefs.edit().putInt("Marthon1correct", 12).putInt("Marthon1incorect", 3).apply();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.test.theory.portogaistestcar");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Activity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycleviwe_Qand_answer);
        View row = list.getChildAt(0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(" Massive Marathon 1", ((TextView) row.findViewById(R.id.QAquestion)).getText().toString());
        ProgressBar bar = row.findViewById(R.id.progressbar_marthon);
        // Correct answers fill the primary progress and incorrect ones the secondary progress.
        assertEquals(12, bar.getProgress());
        assertEquals(3, bar.getSecondaryProgress());
        // The percentage text is their sum: 12 + 3 gives "15%", and later 4 + 3 gives "7%".
        assertEquals("15%", ((TextView) row.findViewById(R.id.percentage)).getText().toString());

        tap(list, row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page_test_marthon.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", 0));
        assertEquals(" Massive Marathon 1", started.getStringExtra("titre"));

        prefs.edit().putInt("Marthon1correct", 4).putInt("Marthon1incorect", 3).apply();
        // A full stop and restart cycle makes the launcher rebind from preferences, and the looper
        // idle lets the posted update finish.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7%", ((TextView) list.getChildAt(0).findViewById(R.id.percentage)).getText().toString());
    }

    @Test
    public void marathonTestScoresEachAnswerStoresCountsAndOpensResult() {
        // Clearing the log leaves only this run's ad messages to count.
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(page_test_marthon.class, page(1, " Massive Marathon 1")).setup().get();
        TextView number = activity.findViewById(R.id.testnumber);
        ImageView image = activity.findViewById(R.id.TimageView3);
        RadioButton answer3 = activity.findViewById(R.id.checkBox3);
        RadioButton answer4 = activity.findViewById(R.id.checkBox4);
        // The choice for each question, with 0 meaning nothing is chosen. The third question is
        // submitted unanswered and counts as wrong.
        int[] choices = {R.id.checkBox2, R.id.checkBox, 0, R.id.checkBox, R.id.checkBox4, R.id.checkBox3, R.id.checkBox};
        for (int i = 0; i < choices.length; i++) {
            assertEquals((i + 1) + "/7", number.getText().toString());
            // Only the second question has an image. The second offers three answers and the third
            // two, so unused answer slots turn INVISIBLE.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, image.getVisibility());
            assertEquals(i == 2 ? View.INVISIBLE : View.VISIBLE, answer3.getVisibility());
            assertEquals(i == 1 || i == 2 ? View.INVISIBLE : View.VISIBLE, answer4.getVisibility());
            if (choices[i] != 0) {
                activity.findViewById(choices[i]).performClick();
            }
            // Tapprove submits the current answer and moves on. After the seventh question it ends
            // the test.
            activity.findViewById(R.id.Tapprove).performClick();
        }
        assertNotNull(image.getDrawable());
        // The interstitial is shown exactly once per finished test, which shows up as that message
        // under tag TAG.
        assertEquals(1, ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("The ad was shown.")).count());
        assertTrue(activity.isFinishing());
        // Four correct and three wrong match the correct flags of the entries below.
        assertEquals(4, prefs.getInt("Marthon1correct", -1));
        assertEquals(3, prefs.getInt("Marthon1incorect", -1));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Resulta_Activity.class.getName(), result.getComponent().getClassName());
        // Each entry is id-index-correct-chosen-answer. "3-2-0-0-1" is the unanswered third
        // question: chosen 0 against answer 1.
        assertEquals(Arrays.asList("1-0-1-2-2", "2-1-1-1-1", "3-2-0-0-1", "4-3-0-1-3", "5-4-1-4-4", "6-5-0-3-2", "7-6-1-1-1"),
                result.getStringArrayListExtra("Question_number"));
    }

    @Test
    public void resultShowsScoreAndRowsAndATapReviewsTheQuestion() {
        // One correct entry out of three gives "1/3 certas".
        ArrayList<String> entries = new ArrayList<>(Arrays.asList("1-0-1-2-2", "3-2-0-0-1", "4-3-0-1-3"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Resulta_Activity.class).putStringArrayListExtra("Question_number", entries);
        Activity activity = Robolectric.buildActivity(Resulta_Activity.class, intent).setup().get();
        assertEquals("1/3 certas", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        ListView rows = activity.findViewById(R.id.list);
        assertEquals("Questão 1: certa", rows.getAdapter().getItem(0));
        // Row 2 holds index 3, shown one-based as Questão 4.
        assertEquals("Questão 4: errada", rows.getAdapter().getItem(2));

        rows.performItemClick(null, 2, 2);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page_test_marthon.class.getName(), started.getComponent().getClassName());
        // Comparing the bundles' string forms checks every extra at once against the review intent
        // for "4-3-0-1-3".
        assertEquals(review(4, 3, 1, 3).getExtras().toString(), started.getExtras().toString());
    }

    @Test
    public void reviewColoursTheAnswersAndOpensTheExplanation() {
        // Reviews question 4, answered with 1 where 3 is right.
        Activity activity = Robolectric.buildActivity(page_test_marthon.class, review(4, 3, 1, 3)).setup().get();
        // The title shows the number of the right answer.
        assertEquals("RESPONDA:3", ((TextView) activity.findViewById(R.id.titre)).getText().toString());
        // The right answer is coloured green and the chosen wrong one red.
        assertEquals(Color.GREEN, background(activity.findViewById(R.id.checkBox3)));
        assertEquals(Color.RED, background(activity.findViewById(R.id.checkBox)));
        View button = activity.findViewById(R.id.Tapprove);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Explication.class.getName(), started.getComponent().getClassName());
        Activity explication = Robolectric.buildActivity(Explication.class, started).setup().get();
        assertEquals("Questão 4", ((TextView) explication.findViewById(R.id.Questionnum)).getText().toString());
        // The explicationImage extra carries the same text as the review's Ttitle_test view.
        assertEquals(((TextView) activity.findViewById(R.id.Ttitle_test)).getText().toString(),
                ((TextView) explication.findViewById(R.id.explicationImage)).getText().toString());
        assertEquals("Para os condutores em regime probatório o limite é de 0,2 g/l.",
                ((TextView) explication.findViewById(R.id.explicationdesc)).getText().toString());
    }

    @Test
    public void reviewOfARightAnswerWithoutExplanationHidesTheButton() {
        // Question 3 answered correctly: only the chosen right answer is coloured, the others have
        // no colour background, and Tapprove is INVISIBLE.
        Activity activity = Robolectric.buildActivity(page_test_marthon.class, review(3, 2, 1, 1)).setup().get();
        assertEquals(Color.GREEN, background(activity.findViewById(R.id.checkBox)));
        assertEquals(0, background(activity.findViewById(R.id.checkBox2)));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.Tapprove).getVisibility());
    }

    @Test
    public void backAsksBeforeLeavingAndTheToolbarIconLeavesAtOnce() {
        Activity activity = Robolectric.buildActivity(page_test_marthon.class, page(1, " Massive Marathon 1")).setup().get();
        // Back goes to the fragment's Exitfrom, which asks in a dialog.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog and keeps the test open, while the positive one
        // below finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The looper idle lets the posted dismissal and finish take effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        Activity other = Robolectric.buildActivity(page_test_marthon.class, page(1, " Massive Marathon 1")).setup().get();
        Toolbar toolbar = other.findViewById(R.id.catoolbarweb);
        // The toolbar's navigation icon is an ImageButton child without an id, so it is found by
        // type. Clicking it finishes at once, with no dialog.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(other.isFinishing());
    }
}
