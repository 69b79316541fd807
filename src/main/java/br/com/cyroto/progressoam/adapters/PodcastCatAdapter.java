/*
 * Lists podcast categories as tappable cards showing an icon and a name, and reports a tap to one
 * optional listener with the row position and the category id. The list can be replaced as a whole
 * through updateCategories, which redraws every row.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.FontAwesome;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.podcast.Category;

import java.util.List;

public class PodcastCatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and replaced as a whole by updateCategories; getItemCount reads its size, so it must
     * not be null.
     */
    public List<Category> categories;
    private Activity context;
    private customButtonListener customListner;

    public void updateCategories(List<Category> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Set through setCustomButtonListner, and receives the tapped position and the category id.
     */
    public interface customButtonListener {
        void onButtonClickListner(int position, String value);
    }

    public PodcastCatAdapter(Activity context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_pods_category_item, viewGroup, false);
        return new RecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Category category = categories.get(position);
        RecyclerViewViewHolder holder = (RecyclerViewViewHolder) viewHolder;

        // The icon text comes from Utils.getFontAwesome for the category's icon value and is
        // parsed as HTML before being set on the FontAwesome view.
        holder.txtView_icon.setText(Html.fromHtml(Utils.getFontAwesome(context, category.getIcon())));
        holder.txtView_title.setText(category.getName());

        String categoryId = category.getId();
        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; with none set, taps are ignored.
        holder.itemView.setOnClickListener(view -> {
            if (customListner != null) {
                customListner.onButtonClickListner(position, categoryId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        private FontAwesome txtView_icon;
        private TextView txtView_title;
        private CardView cardView;

        public RecyclerViewViewHolder(View view) {
            super(view);
            txtView_icon = view.findViewById(R.id.txt_icon);
            txtView_title = view.findViewById(R.id.txt_title);
            cardView = view.findViewById(R.id.card_category);
        }
    }
}
