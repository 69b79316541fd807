/*
 * Binds each social link to a row that shows the icon and label its type supplies, with the label
 * tinted in the session's font colour through ColorsUtils. A row tap reports the position, the
 * link's complete value and its type's intent type to the listener set by setCustomButtonListner.
 * Until a listener is set, taps are ignored.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.social.Social;

import java.util.List;

/**
 * Lists the radio's social links with their icon and text; a tap passes the position, the link's
 * complete value and the Intent action its type names to the listener.
 */
public class SobreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Sessao session;
    private Activity context;
    private List<Social> socials;
    private customButtonListener customListner;

    public interface customButtonListener {
        void onButtonClickListner(int position, String url, String text);
    }

    public SobreAdapter(Sessao session, Activity context, List<Social> socials) {
        this.session = session;
        this.context = context;
        this.socials = socials;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sobre_item, viewGroup, false);
        return new RecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Social social = socials.get(position);
        RecyclerViewViewHolder holder = (RecyclerViewViewHolder) viewHolder;

        // The icon and label come from the link's type, not its value, so two links of the same
        // type show identical rows.
        holder.iconSocial.setImageResource(social.getType().getIcon());
        holder.txtSocial.setText(social.getType().getText());
        // Applied again at each bind; ColorsUtils reads SETTINGS from the session each time.
        ColorsUtils.changeTextViewColor(session, holder.txtSocial);

        holder.itemView.setOnClickListener(view -> {
            if (customListner != null) {
                // The listener gets the complete value to open, not the label shown in the row.
                customListner.onButtonClickListner(position, social.getCompleteValue(), social.getType().getIntentType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return socials.size();
    }

    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Holds the icon and label views, found once per row.
     */
    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconSocial;
        private TextView txtSocial;

        public RecyclerViewViewHolder(View view) {
            super(view);
            iconSocial = view.findViewById(R.id.icon_social);
            txtSocial = view.findViewById(R.id.txt_social);
        }
    }
}
