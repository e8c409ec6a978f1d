/*
 * Shows driving-theory questions, either as a scored test or as a review of one question.
 * getInstance writes its arguments to static fields, which onCreate reads to pick the mode: a
 * Question_number other than -1 loads a single question for review, otherwise the question list
 * for NumberTest. In test mode the Approved button scores the visible question through resulta and
 * shows the next one through SetTest. On the last question it saves the totals to
 * SharedPreferences and opens the result screen with ResultaList. Interstitial ads are requested
 * only when a network is available, and one is shown every few questions.
 */
package com.test.theory.portogaistestcar.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.test.theory.portogaistestcar.Data.DataHelper;
import com.test.theory.portogaistestcar.Explication;
import com.test.theory.portogaistestcar.R;
import com.test.theory.portogaistestcar.Resulta_Activity;
import com.test.theory.portogaistestcar.utility.Test;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

public class Page_Test_fragment extends Fragment {

    /**
     * Questions of the current test in order; filled only in test mode, when Question_number is
     * -1.
     */
    ArrayList<Test> ListTest;
    Toolbar mToolbar;
    RadioButton Answer1;
    RadioButton Answer2;
    RadioButton Answer3;
    RadioButton Answer4;
    Button Approved;
    /**
     * Static, so the values written by getInstance are shared by every instance and stay until the
     * next getInstance call; a Question_number of -1 selects test mode.
     */
    static int NumberTest = -1;
    static int Question_number = -1;
    /**
     * In review mode, the option marked red when it differs from Answerchekd.
     */
    static int QuestionClike = -1;
    /**
     * In review mode, the option checked and marked green.
     */
    static int Answerchekd;
    /**
     * Count of correctly answered questions, raised by resulta.
     */
    int Resulta = 0;
    /**
     * One-based number of the question on screen; the visible question is ListTest index cpt-1.
     */
    int cpt = 1;
    boolean exit = false;
    TextView TITRETextView;
    RadioGroup group;
    TextView Title;
    TextView Testnumber;
    ImageView imgTest;
     AdRequest adRequest;
      AdRequest adRequest2;
    private InterstitialAd mInterstitialAd;
    private InterstitialAd insidInterstitialAd;
    static String Titre;
    Test Question;
    /**
     * One entry per scored question, in the format written by resulta; passed to the result screen
     * at the end of the test.
     */
    ArrayList<String> ResultaList=new ArrayList<>();
    SharedPreferences sharedPreferences;
    private AdView mAdView;
    Intent Shome;
    private ScheduledExecutorService scheduler;
    private boolean isVisible;

    @Override
    public void onStart() {
        super.onStart();


        // isVisible is true between onStart and the next onPause or onStop.
        isVisible = true;
    }



    @Override
    public void onPause() {
        super.onPause();

        isVisible = false;
    }


    @Override
    public void onStop() {
        super.onStop();

        // The scheduler reference is dropped when the fragment stops.
        scheduler = null;
        isVisible = false;
    }

    /**
     * Stores the arguments in the static fields, which onCreate and onCreateView read later; the
     * returned instance carries no arguments of its own.
     */
    public static Fragment getInstance(int NumberTest_, int Question_number_, int QuestionClike_, int Answerchekd_, String titre) {


        Page_Test_fragment fragment = new Page_Test_fragment();

        NumberTest = NumberTest_;
        Question_number = Question_number_;
        QuestionClike = QuestionClike_;
        Answerchekd = Answerchekd_;
        Titre = titre;


        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            DataHelper myDB = new DataHelper(getActivity());
            myDB.openDataBase();

            // Review mode loads one question for NumberTest; test mode loads that test's question
            // list. The database is closed in both branches once loading is done.
            if (Question_number != -1) {
            Question = myDB.getAllQuestion(NumberTest);
            myDB.close();
        } else {
            ListTest = myDB.getAllQuestionC(NumberTest);
            myDB.close();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_test_fragment, container, false);
        group = view.findViewById(R.id.radiogroup);
        Title = view.findViewById(R.id.Ttitle_test);
        Testnumber = view.findViewById(R.id.testnumber);
        imgTest = view.findViewById(R.id.TimageView3);
        Answer1 = view.findViewById(R.id.checkBox);
        Answer2 = view.findViewById(R.id.checkBox2);
        Answer3 = view.findViewById(R.id.checkBox3);
        Answer4 = view.findViewById(R.id.checkBox4);

        Approved = view.findViewById(R.id.Tapprove);

        // Both interstitials are requested only while a network is connected or connecting;
        // offline, insidInterstitialAd stays null and the mid-test show is skipped.
        if (isOnline()) {

            createinterstitial();
            createinterstitialintest();


        }

        mToolbar = view.findViewById(R.id.catoolbarweb);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit = true;
                Exitfrom();
            }
        });
        TITRETextView = view.findViewById(R.id.titre);

        // Shows the title passed to getInstance; review mode replaces it below with the answer
        // line.
        TITRETextView.setText("" + Titre);

        int toolbarColor = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
        int statusBarColor = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null);

        mToolbar.setBackgroundColor(toolbarColor);

        // The tag decides what the button does in the click listener below; review mode changes it
        // to "Explication".
        Approved.setTag("Approved");

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // The status bar colour is set only on API 21 and above, where Window.setStatusBarColor
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((AppCompatActivity) getActivity()).getWindow().setStatusBarColor(statusBarColor);
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // This listener replaces the one set above, so the navigation icon finishes the host
        // activity directly.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity() .finish();


            }
        });

        // Review mode turns the button into a link to the explanation and hides it when the
        // explanation text is blank; the header shows the stored answer.
        if (Question_number != -1) {

            Approved.setTag("Explication");
            Approved.setVisibility(View.VISIBLE);
            if (Question.getExplication().trim().equals("")) {
                Approved.setVisibility(View.INVISIBLE);
            }

            TITRETextView.setText("RESPONDA:" + Question.getAnswer());

            Testnumber.setText("" + Titre);
            SetTest(Question);


            // The option given by Answerchekd is checked and coloured green; values outside 1–4
            // mark nothing.
            if (Answerchekd == 1) {
                Answer1.setChecked(true);
                Answer1.setBackgroundColor(Color.GREEN);

            }
            if (Answerchekd == 2) {
                Answer2.setChecked(true);
                Answer2.setBackgroundColor(Color.GREEN);
            }
            if (Answerchekd == 3) {
                Answer3.setChecked(true);
                Answer3.setBackgroundColor(Color.GREEN);
            }
            if (Answerchekd == 4) {
                Answer4.setChecked(true);
                Answer4.setBackgroundColor(Color.GREEN);
            }

            // A differing QuestionClike is checked and coloured red. For example, Answerchekd 2
            // and QuestionClike 4 show option 2 green and option 4 red, while equal values show
            // only green.
            if (QuestionClike != Answerchekd) {

                Log.v("test test ", "" + QuestionClike);
                if (QuestionClike == 1) {
                    Answer1.setChecked(true);
                    Answer1.setBackgroundColor(Color.RED);
                }
                if (QuestionClike == 2) {
                    Answer2.setChecked(true);
                    Answer2.setBackgroundColor(Color.RED);
                }
                if (QuestionClike == 3) {
                    Answer3.setChecked(true);
                    Answer3.setBackgroundColor(Color.RED);
                }
                if (QuestionClike == 4) {
                    Answer4.setChecked(true);
                    Answer4.setBackgroundColor(Color.RED);
                }
            }
        } else {
            // Test mode starts on the first question, with the counter at 1 out of the list size.
            SetTest(ListTest.get(0));
            Testnumber.setText("1/" + ListTest.size());

        }

        Approved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag picks the action: "Explication" opens the explanation screen for the
                // reviewed question, and any other tag scores and advances the test.
                if (view.getTag().equals("Explication")) {
                    Intent intent = new Intent(getActivity(), Explication.class);
                    Bundle b = new Bundle();
                    b.putString("Questionnum", Titre);
                    b.putString("explicationImage",Question.getP1());
                    b.putString("explicationdesc", "" + Question.getExplication());
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    // While cpt is below the size, the visible question (index cpt-1) is scored
                    // and question cpt is shown. With 30 questions, cpt 29 scores index 28, shows
                    // index 29 and becomes 30, so the next tap takes the last-question branch.
                    if (cpt < ListTest.size()) {

                        resulta(cpt-1,ListTest.get(cpt-1).getID());
                        // Shows the in-test interstitial when cpt is 5, 11, 17 or 23, right after
                        // that question is scored; cpt 29 also gives a multiple of 6 but fails the
                        // upper bound.
                        if ((cpt+1)%6==0 && cpt<29) {
                            if (insidInterstitialAd != null) {
                                insidInterstitialAd.show(getActivity());
                            }
                        }

                        // Dismissing or failing to show the ad clears the field, so a new one is
                        // requested here while online.
                        if (insidInterstitialAd == null && isOnline()) {

                            createinterstitialintest();
                        }

                        SetTest(ListTest.get(cpt));

                        // Incrementing after SetTest keeps cpt equal to the one-based number of
                        // the question now shown.
                        cpt++;
                        Testnumber.setText("" + cpt + "/" + ListTest.size());
                        Log.v("le compteur------>", Resulta + "/10");
                    } else {
                        // On the last question it scores it and stores the total under the key
                        // NumberTest, and the counts that the marathon list reads. It then passes
                        // ResultaList to the result screen and finishes.
                        resulta(cpt-1,ListTest.get(cpt-1).getID());
                        Intent Resulta_Activity = new Intent(getActivity(), Resulta_Activity.class);
                        Bundle b = new Bundle();
                        sharedPreferences.edit().putInt("" + NumberTest, Resulta).apply();
                        sharedPreferences.edit().putInt("Marthon" + NumberTest + "correct", Resulta).putInt("Marthon" + NumberTest + "incorect", ListTest.size() - Resulta).apply();
                        Log.v("" + sharedPreferences.getInt("" + NumberTest, 0) + "<---------", NumberTest + "-" + Resulta / 6);
                        b.putStringArrayList("Question_number", ResultaList);
                        Resulta_Activity.putExtras(b);
                        startActivity(Resulta_Activity);

                        getActivity() .finish();
                    }

                }
            }
        });

        return view;
    }

    /**
     * Clears the previous choice and makes the title, image and all four options visible again
     * before SetTest fills them for the next question.
     */
    public void clearcheat() {

        group.clearCheck();
        imgTest.setVisibility(View.VISIBLE);
        Answer1.setChecked(false);
        Answer2.setChecked(false);
        Answer3.setChecked(false);
        Answer4.setChecked(false);
        Title.setVisibility(View.VISIBLE);
        Answer1.setVisibility(View.VISIBLE);
        Answer2.setVisibility(View.VISIBLE);
        Answer3.setVisibility(View.VISIBLE);
        Answer4.setVisibility(View.VISIBLE);

    }

    /**
     * Fills the screen from one question. Options 3 and 4 are hidden when Q3 is empty, and option
     * 4 alone when only Q4 is empty, so two- and three-option questions display correctly.
     */
    public void SetTest(Test value) {
        clearcheat();
        Title.setText("" + value.getP1());

        Answer1.setText("" + value.getQ1());
        Answer2.setText("" + value.getQ2());

        if (value.getQ3().equals("")) {
            Answer3.setVisibility(View.INVISIBLE);
            Answer4.setVisibility(View.INVISIBLE);
        } else {
            Answer3.setVisibility(View.VISIBLE);
            Answer3.setText("" + value.getQ3());
            if (!value.getQ4().equals("")) {
                Answer4.setVisibility(View.VISIBLE);
                Answer4.setText("" + value.getQ4());
            } else {
                Answer4.setVisibility(View.INVISIBLE);
            }
        }


        // The image is read from assets as IDimg plus ".jpg"; an empty id or an IOException hides
        // the view, and any other exception is only printed.
        try {
            if (value.getIDimg().equals("")) {
                imgTest.setVisibility(View.GONE);

            } else {
                // try-with-resources closes the asset stream once the drawable has been decoded.
                try (InputStream in = getActivity().getAssets().open(value.getIDimg() + ".jpg")) {

                    imgTest.setVisibility(View.VISIBLE);
                    imgTest.setImageDrawable(Drawable.createFromStream(in, null));
                } catch (IOException e) {
                    imgTest.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    // retourner l'index de reponse choisi par l'utilisateur 1,2,3,4
    int cheked() {

        // Checks the options in order, so the highest-numbered checked option wins; 0 means none
        // is checked.
        int Answer = 0;
        if (Answer1.isChecked()) {
            Answer = 1;
        }
        if (Answer2.isChecked()) {
            Answer = 2;
        }
        if (Answer3.isChecked()) {
            Answer = 3;
        }
        if (Answer4.isChecked()) {
            Answer = 4;
        }

        return Answer;
    }
    //verefier answer selectionner et la reponce correct (resulta)
    // entry format: id-index-correct(1/0)-chosen-answer
    public void resulta(int ix,int questionId) {
        // The correct answer is parsed from the stored text after trimming, so it must be an
        // integer; the user's choice comes from the RadioGroup's checked id.
        int correctAnswer = Integer.parseInt(ListTest.get(ix).getAnswer().trim());
        int checkedRadioButtonId = group.getCheckedRadioButtonId();


        // A correct choice raises Resulta and repeats correctAnswer in both last slots; question
        // 57 at index 2 with answer 1 gives "57-2-1-1-1".
        if ((checkedRadioButtonId == R.id.checkBox && correctAnswer == 1) || (checkedRadioButtonId == R.id.checkBox2 && correctAnswer == 2) || (checkedRadioButtonId == R.id.checkBox3 && correctAnswer == 3) || (checkedRadioButtonId == R.id.checkBox4 && correctAnswer == 4)) {
            Resulta=Resulta+1;

            ResultaList.add(""+questionId+"-"+ix+"-"+1+"-"+correctAnswer+"-"+correctAnswer);

        }else {
            // A wrong choice maps the checked id back to 1–4, so choosing 3 when 1 is correct
            // gives "57-2-0-3-1"; with nothing checked the entry is "57-2-0-0-1".
            if (group.getCheckedRadioButtonId()!=View.NO_ID){
            ResultaList.add(""+questionId+"-"+ix+"-"+0+"-"+((checkedRadioButtonId == R.id.checkBox) ? 1 : (checkedRadioButtonId == R.id.checkBox2) ? 2 : (checkedRadioButtonId == R.id.checkBox3) ? 3 : (checkedRadioButtonId == R.id.checkBox4) ? 4 : 0)+"-"+correctAnswer);}else {
                ResultaList.add(""+questionId+"-"+ix+"-"+0+"-"+0+"-"+correctAnswer);
            }

        }
        System.out.println("*******>"+ResultaList.get(ResultaList.size()-1));

    }

    /**
     * Loads the interstitial shown between test questions into insidInterstitialAd. Dismissal or a
     * failed show clears the field so that the click handler requests another. No load-failure
     * callback is overridden, so a failed load leaves the field unchanged.
     */
    void createinterstitialintest() {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(),getString(R.string.idInter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        insidInterstitialAd = interstitialAd;

                        insidInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                    insidInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                insidInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }


                });
    }

    /**
     * Loads a second interstitial into mInterstitialAd. When it is dismissed or fails to show, it
     * clears the field, starts the Shome intent and finishes the host activity; a failed load only
     * clears the field.
     */
    void createinterstitial() {
         adRequest2 = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(),getString(R.string.idInter), adRequest2,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mInterstitialAd = null;
                                startActivity(Shome);
                                getActivity() .finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mInterstitialAd = null;
                                startActivity(Shome);
                                getActivity() .finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
    //Verifier pour la connection internet
    public boolean isOnline() {
        // Returns true when the active network is connected or connecting; no active network gives
        // false.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Asks for confirmation before leaving: "sim" finishes the host activity, and "não" only
     * closes the dialog.
     */
    public void Exitfrom() {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.app_name));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setMessage("Você quer sair ??");




        alertDialog.setPositiveButton("sim  ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                getActivity().finish();
            }
        });

        alertDialog.setNegativeButton("não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        alertDialog.show();
    }

}
