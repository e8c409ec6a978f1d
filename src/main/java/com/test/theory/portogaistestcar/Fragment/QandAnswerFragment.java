/*
 * Lists marathon entries with the correct and incorrect counts that the test screen saved in
 * default SharedPreferences under "Marthon<i>correct" and "Marthon<i>incorect". The list is built
 * in onCreate and rebuilt in onStart with a new adapter, so the counts refresh when the user comes
 * back from a test. Tapping an entry opens the marathon test activity with a one-based position
 * and the entry's title. The inner holder and adapter show each entry as a progress bar and a
 * total.
 */
package com.test.theory.portogaistestcar.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.test.theory.portogaistestcar.R;
import com.test.theory.portogaistestcar.utility.QandA;
import com.test.theory.portogaistestcar.utility.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QandAnswerFragment extends Fragment {
    private List<QandA> QAList = new ArrayList<>();
    private RecyclerView QArecycleviwe;
    private QArecycleAdapter QAadpter;
    SharedPreferences sharedPreferences;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int correct;
        int incorrect;
        // The loop runs only for i = 1, giving a single entry; keys not yet saved read as 0.
        for (int i = 1; i <= 1; i++) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

            correct = sharedPreferences.getInt("Marthon" + (i) + "correct", 0);
            incorrect = sharedPreferences.getInt("Marthon" + (i) + "incorect", 0);
            QandA qandA=new QandA(" Massive Marathon " + i, correct, incorrect);
            QAList.add(qandA);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qandanswer, container, false);
        QArecycleviwe = view.findViewById(R.id.recycleviwe_Qand_answer);
        QArecycleviwe.setLayoutManager(new LinearLayoutManager(getActivity()));
        QAadpter = new QArecycleAdapter(QAList,  getActivity());
        QArecycleviwe.setAdapter(QAadpter);
        QArecycleviwe.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), QArecycleviwe, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent page_test_marthon = new Intent(getActivity(), com.test.theory.portogaistestcar.page_test_marthon.class);
                Bundle b = new Bundle();
                // The position is passed one-based, matching the i used in the preference keys and
                // the entry title.
                b.putInt("position", position + 1);
                b.putString("titre", QAList.get(position).getQuestion());
                page_test_marthon.putExtras(b);
                startActivity(page_test_marthon);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cleared first so that rebuilding does not duplicate the entry added in onCreate.
        QAList.clear();

        int correct;
        int incorrect;
        for (int i = 1; i <= 1; i++) {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

            correct = sharedPreferences.getInt("Marthon" + (i) + "correct", 0);
            incorrect = sharedPreferences.getInt("Marthon" + (i) + "incorect", 0);
            QandA qandA=new QandA(" Massive Marathon " + i, correct, incorrect);
            QAList.add(qandA);

        }
        // A fresh adapter also resets lastPosition, so the slide-in animation plays again after
        // each return.
        QArecycleAdapter qArecycleAdapter = new QArecycleAdapter(QAList, getActivity());
        QArecycleviwe.setAdapter(qArecycleAdapter);
        QArecycleviwe.invalidate();
    }

    public  class QAviweHolder extends RecyclerView.ViewHolder {
        TextView Question;
        TextView percentage;
        TextView incorrect;
        ProgressBar marthon;
        public QAviweHolder(View view) {
            super(view);
            Question = view.findViewById(R.id.QAquestion);
            marthon = view.findViewById(R.id.progressbar_marthon);
            percentage = view.findViewById(R.id.percentage);
            // The font is loaded from assets each time a holder is created.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/dubai-medium.ttf");
            Question.setTypeface(font);
        }

        public QAviweHolder(View itemView, TextView quesstion, TextView percentage) {
            super(itemView);

            Question = quesstion;
        }

        @Override
        public String toString() {
            return super.toString();
        }

        /**
         * Primary progress is the correct count and secondary progress the incorrect count; the
         * text shows their sum followed by "%", so 18 correct and 12 incorrect show "30%".
         */
        public void Cardefull(QandA qA, int numbre) {
            Question.setText(qA.getQuestion());
            marthon.setProgress(qA.getCorrect());
            marthon.setSecondaryProgress(qA.getIncorrect());
            percentage.setText(((qA.getCorrect() + qA.getIncorrect())) + "%");
        }
    }

    public class QArecycleAdapter extends RecyclerView.Adapter<QAviweHolder> {
        List<QandA> list;

        private Context context;
        private int lastPosition = -1;

        public QArecycleAdapter(List<QandA> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public QAviweHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qandanswer_viewholder, parent, false);
            Log.v("----------->QA", "" + parent.getContext().toString());
            return new QAviweHolder(view);


        }

        @Override
        public void onBindViewHolder(@NonNull QAviweHolder holder, int position) {
            holder.Cardefull(list.get(position), position);
            setAnimation(holder.itemView, position);

        }

        /**
         * lastPosition holds the highest position animated so far, so only positions beyond it
         * slide in and scrolling back does not replay the animation.
         */
        private void setAnimation(View viewToAnimate, int position) {
            // If the bound view wasn't previously displayed on screen, it's animated
            if (position > lastPosition) {
                Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
                viewToAnimate.startAnimation(animation);
                lastPosition = position;
            }
        }

        @Override
        public int getItemCount() {

            // Counts QAList directly; both adapters are built with QAList, so this equals the size
            // of list.
            return QAList.size();
        }

    }
}
