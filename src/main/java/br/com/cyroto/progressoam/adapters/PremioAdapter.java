/*
 * Lists the prizes of a promotion. Each card shows the prize name and an image that Glide loads
 * from the prize's image address, or a fixed drawable when that address is empty.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.promotion.PromotionPrizesItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PremioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private List<PromotionPrizesItem> premios;

    public PremioAdapter(Activity context, List<PromotionPrizesItem> premios) {
        this.context = context;
        this.premios = premios;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_premio_item, viewGroup, false);
        return new RecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PromotionPrizesItem prize = premios.get(position);
        RecyclerViewViewHolder holder = (RecyclerViewViewHolder) viewHolder;

        holder.txtTitle.setText(Utils.handleNull(prize.getPrizeName()));
        // Must not be null, because isEmpty is called on it directly.
        String photoUrl = prize.getPrizeImage();

        if (!photoUrl.isEmpty()) {
            // DiskCacheStrategy.NONE keeps Glide from writing the image to its disk cache, so a
            // load after memory eviction fetches it again.
            Glide.with(context).load(photoUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.getImgPremio());
        } else {
            // A recycled row may still show an earlier prize's image, so the empty case sets the
            // default drawable explicitly.
            holder.getImgPremio().setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.sem_imagem));
        }
    }

    @Override
    public int getItemCount() {
        return premios.size();
    }

    /**
     * Holds the image and title views, found once per created card.
     */
    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgPremio;
        private TextView txtTitle;

        public RecyclerViewViewHolder(View view) {
            super(view);
            imgPremio = view.findViewById(R.id.premio_img);
            txtTitle = view.findViewById(R.id.txt_title);
        }

        /**
         * Accessor that onBindViewHolder uses as the Glide target.
         */
        public ImageView getImgPremio() {
            return imgPremio;
        }
    }

}
