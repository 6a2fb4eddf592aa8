/*
 * Shows one card per category, with the text taken from each TranslationItem's category name and
 * the picture taken from the image array at the same index. RecyclerView builds rows through
 * onCreateViewHolder and fills them through onBindViewHolder. Taps on a card go to whatever
 * listener was passed to setOnItemClickListener.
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
import torlador.speakandlearnturkish.inurduenglish.models.TranslationItem;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private ItemClickListener listener;
    /**
     * Read by position alongside items, so it needs at least as many entries as items has; a
     * shorter array throws when the extra rows are bound.
     */
    private int[] imageIds;
    private ArrayList<TranslationItem> items;

    public CategoryAdapter(Context context, ArrayList<TranslationItem> items, int[] imageIds) {
        this.items = items;
        this.imageIds = imageIds;
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can add the row itself; the parent is passed only
        // so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_layout_custom, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        String text = items.get(position).getCategoryName();
        holder.textView.setText(text);
        holder.imageView.setBackgroundResource(imageIds[position]);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * May be called at any time after construction; while the listener is null, taps are dropped
     * because each click checks for null first.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textView;
        ImageView imageView;
        CardView cardView;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.cat_tv);
            imageView = itemView.findViewById(R.id.cat_iv);
            cardView = itemView.findViewById(R.id.cat_card);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Category taps always report isPlay false and btnId 0, because there is a
                // single target per row.
                listener.onItemClick(view, getAdapterPosition(), false, 0);
            }
        }
    }
}
