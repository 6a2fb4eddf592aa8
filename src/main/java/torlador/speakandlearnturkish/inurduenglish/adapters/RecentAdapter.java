/*
 * Shows saved translations as cards, each with a heading, two text lines and speak, copy and share
 * icons. A tap on the card goes from the view holder to the listener with btnId 0. The three icons
 * are wired in onBindViewHolder to private helpers that send codes 1 to 3. Every path sends isPlay
 * false, so a listener tells them apart by btnId alone.
 */
package torlador.speakandlearnturkish.inurduenglish.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torlador.speakandlearnturkish.inurduenglish.R;

import java.util.ArrayList;

import torlador.speakandlearnturkish.inurduenglish.listeners.ItemClickListener;
import torlador.speakandlearnturkish.inurduenglish.models.RecentTranslation;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    /**
     * The caller's list is stored by reference, so later changes to it show up once the adapter is
     * notified.
     */
    private ArrayList<RecentTranslation> items;
    private ItemClickListener listener;

    public RecentAdapter(Context context, ArrayList<RecentTranslation> items) {
        this.items = items;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_recent_layout, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        holder.headingText.setText(items.get(position).getFromLangName());
        holder.fromLangText.setText(items.get(position).getFromLang());
        holder.toLangText.setText(items.get(position).getToLang());
        // The handlers are reset on every bind, so a recycled holder always points at its current
        // row. Each lambda keeps the position given to this bind, and that number, not
        // getAdapterPosition, is what the helpers pass on.
        holder.speakButton.setOnClickListener((View v)-> onSpeakClick(position, v));
        holder.copyButton.setOnClickListener((View v)-> onCopyClick(position, v));
        holder.shareButton.setOnClickListener((View v)-> onShareClick(position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView fromLangText, toLangText;
        TextView headingText;
        /**
         * These get their click handlers in onBindViewHolder rather than here, because the
         * handlers need the row position.
         */
        ImageView speakButton, copyButton, shareButton;
        CardView cardView;

        public RecentViewHolder(View view) {
            super(view);

            cardView = view.findViewById(R.id.translator_card);
            fromLangText = view.findViewById(R.id.from_lang_tv_dis);
            toLangText = view.findViewById(R.id.to_lang_tv_dis);
            headingText = view.findViewById(R.id.from_lang_tv_heading);
            speakButton = view.findViewById(R.id.speak_btn);
            shareButton = view.findViewById(R.id.share_btn);
            copyButton = view.findViewById(R.id.copy_btn);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Card taps report the live adapter position, unlike the icon helpers, which use
                // the position captured at bind time.
                listener.onItemClick(view, getAdapterPosition(), false, 0);
            }
        }

    }

    /**
     * Button codes here are 1 for speak, 2 for copy and 3 for share, all with isPlay false.
     */
    private void onSpeakClick(int position, View v){

        if (listener != null) {
            listener.onItemClick(v, position, false, 1);
        }

    }

    private void onCopyClick(int position, View v){

        if (listener != null) {
            listener.onItemClick(v, position, false, 2);
        }
    }

    private void onShareClick(int position, View v){

        if (listener != null) {
            listener.onItemClick(v, position, false, 3);
        }
    }
}
