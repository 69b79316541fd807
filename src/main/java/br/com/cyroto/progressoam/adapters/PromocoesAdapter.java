/*
 * Binds each promotion to a card. The name, draw date and ending date are shown as text, the image
 * is loaded through Glide without disk cache, and the share button is handed to Utils.showShare.
 * onCreateViewHolder creates the holder from card_promo_item, and onBindViewHolder casts it back.
 * A row tap goes to the listener set by setCustomButtonListner; until one is set, taps do nothing.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.models.promotion.Promotion;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Lists promotions: image, name, draw and ending dates, and a share button. A tap on a row passes
 * its position to the listener, if one is set.
 */
public class PromocoesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to inflate rows and as the context for Glide and for sharing.
     */
    private Activity context;
    private Sessao session;
    private List<Promotion> promotions;
    /**
     * Null until setCustomButtonListner is called; it is checked at each click, so it may be set
     * after rows are bound.
     */
    private customButtonListener customListner;

    public PromocoesAdapter(Activity context, Sessao session, List<Promotion> promotions) {
        this.context = context;
        this.session = session;
        // The caller's list is kept as given, and the adapter reads it at each bind and count.
        this.promotions = promotions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_promo_item, parent, false);
        return new RecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Promotion promotion = promotions.get(position);
        RecyclerViewViewHolder holder = (RecyclerViewViewHolder) viewHolder;
        holder.txtTitle.setText(promotion.getName());
        holder.txtInicio.setText(promotion.getDrawDate());
        holder.txtFim.setText(promotion.getEndingDate());

        // The progress shows until the image has loaded or failed; an empty URL shows the
        // placeholder.
        if (!promotion.getImage().isEmpty()) {
            holder.imgLoad.setVisibility(View.VISIBLE);
            // DiskCacheStrategy.NONE means an image not in Glide's memory cache is fetched again
            // at each bind.
            Glide.with(context).load(promotion.getImage()).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .addListener(new RequestListener<Drawable>() {
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.imgLoad.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its own handling, so the
                            // target still gets the image or the error; the listener only hides
                            // the progress.
                            return false;
                        }

                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.imgLoad.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.promoImg);
        } else {
            // A recycled holder may still show the progress of an earlier row with an image, so it
            // is hidden here as well.
            holder.imgLoad.setVisibility(View.GONE);
            holder.promoImg.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.sem_imagem));
        }

        // Both listeners are set anew at each bind, so a recycled view never acts on the promotion
        // it showed before.
        holder.shareBtn.setOnClickListener(v -> Utils.showShare(context, session, promotion));
        holder.itemView.setOnClickListener(v -> {
            if (customListner != null) {
                customListner.onButtonClickListner(position, promotion.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return promotions.size();
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Fires with the adapter position and the promotion's name.
     */
    public interface customButtonListener {
        void onButtonClickListner(int position, String value);
    }

    /**
     * Finds the card's views once per holder, so binding does no view lookups.
     */
    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        private ImageView promoImg;
        private ProgressBar imgLoad;
        private TextView txtTitle, txtInicio, txtFim;
        private ImageButton shareBtn;

        public RecyclerViewViewHolder(View view) {
            super(view);
            promoImg = view.findViewById(R.id.promo_img);
            imgLoad = view.findViewById(R.id.img_load);
            txtTitle = view.findViewById(R.id.txt_title);
            txtInicio = view.findViewById(R.id.txt_inicio);
            txtFim = view.findViewById(R.id.txt_fim);
            shareBtn = view.findViewById(R.id.share_btn);
        }
    }
}
