/*
 * Lists phrases with English, Urdu and Turkish text side by side, and turns taps on any of the
 * three language areas into listener calls tagged with a button code. Each bind loads a font from
 * the assets folder for the Urdu and Turkish views. It also renders the Turkish string as HTML, so
 * tags in it show as styling. The listener passed to setOnItemClickListener gets the calls; until
 * one is set, taps do nothing.
 */
package torlador.speakandlearnturkish.inurduenglish.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlador.speakandlearnturkish.inurduenglish.R;

import java.util.ArrayList;

import torlador.speakandlearnturkish.inurduenglish.listeners.ItemClickListener;
import torlador.speakandlearnturkish.inurduenglish.models.TranslationItem;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    /**
     * Kept only to reach the assets for the font file.
     */
    private Context context;
    private ArrayList<TranslationItem> items;
    private ItemClickListener listener;

    public LanguageAdapter(Context context, ArrayList<TranslationItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout, parent, false);
        return new LanguageAdapter.LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        // Looks up "fajar.ttf" in assets on every bind; if the file is missing, createFromAsset
        // throws.
        Typeface face = Typeface.createFromAsset(this.context.getAssets(), "fajar.ttf");
        holder.turkishText.setTypeface(face);
        holder.urduText.setTypeface(face);
        holder.englishText.setText(items.get(position).getEnglish());
        holder.urduText.setText(items.get(position).getUrdu());
        // Html.fromHtml parses markup such as bold tags, while the English and Urdu texts are set
        // as plain strings.
        holder.turkishText.setText(Html.fromHtml(items.get(position).getTurkish()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The text views only show content; the three layouts below act as the play buttons.
         */
        TextView englishText, urduText, turkishText;
        LinearLayout englishLayout, urduLayout, turkishLayout;

        public LanguageViewHolder(View view) {
            super(view);

            englishText = view.findViewById(R.id.english_tv);
            urduText = view.findViewById(R.id.urdu_tv);
            turkishText = view.findViewById(R.id.turkish_tv);


            englishLayout = view.findViewById(R.id.english_iv_bg_ll);
            urduLayout = view.findViewById(R.id.urdu_iv_layout);
            turkishLayout = view.findViewById(R.id.turkis_iv_bg_ll);

            // Clicks are wired to the layouts, not the text views, so view.getId() in onClick is
            // always one of these three layout ids.
            englishLayout.setOnClickListener(this);
            urduLayout.setOnClickListener(this);
            turkishLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Button codes here are 1 for English, 2 for Urdu and 3 for Turkish, all sent with
            // isPlay true.
            switch (view.getId()){

                case R.id.english_iv_bg_ll:
                    if (listener != null) {
                        listener.onItemClick(view, getAdapterPosition(), true, 1);
                    }
                    break;
                case R.id.turkis_iv_bg_ll:
                    if (listener != null) {
                        listener.onItemClick(view, getAdapterPosition(), true, 3);
                    }
                    break;
                case R.id.urdu_iv_layout:
                    if (listener != null) {
                        listener.onItemClick(view, getAdapterPosition(), true, 2);
                    }
                    break;
            }

            // Runs after the switch on every click, so each tap reaches the listener twice: first
            // with isPlay true and the button code, then with isPlay false and 0.
            if (listener != null) {
                listener.onItemClick(view, getAdapterPosition(), false, 0);
            }



        }
    }


}
