/*
 * Lists RSS articles as cards showing a date formatted by DateUtils.formatPassTime and a title,
 * and reports taps to a listener. Each bind sets a click handler on the whole row. The handler
 * passes the row's position and the article's link to the listener registered through
 * setCustomButtonListner. The listener is read at tap time, so it can be set after binding, and
 * taps are ignored while none is set.
 */
package br.com.cyroto.progressoam.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.helpers.DateUtils;

import com.prof.rssparser.Article;

import java.util.List;

public class NoticiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Article> articles;
    private Activity context;
    private customButtonListener customListner;

    public NoticiaAdapter(Activity context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.card_news_item, parent, false);
        return new RecyclerViewViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Article article = this.articles.get(position);
        RecyclerViewViewHolder viewHolderNormal = (RecyclerViewViewHolder)holder;
        viewHolderNormal.txtView_date.setText(DateUtils.formatPassTime(article.getPubDate()));
        viewHolderNormal.txtView_title.setText(article.getTitle());
        // The link is read at bind time, so a tap reports the article as it was when the row was
        // bound.
        final String link = article.getLink();
        viewHolderNormal.itemView.setOnClickListener((v) -> {
            if(this.customListner != null) {
                this.customListner.onButtonClickListner(position, link);
            }

        });
    }

    public int getItemCount() {
        return this.articles.size();
    }

    /**
     * This replaces any earlier listener, and passing null turns tap reporting off.
     */
    public void setCustomButtonListner(customButtonListener listener) {
        this.customListner = listener;
    }

    /**
     * Receives the bound position and the link of the tapped row.
     */
    public interface customButtonListener {
        void onButtonClickListner(int position, String link);
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {
        private TextView txtView_date;
        private TextView txtView_title;

        public RecyclerViewViewHolder(View itemView) {
            super(itemView);
            this.txtView_date = itemView.findViewById(R.id.txtView_date);
            this.txtView_title = itemView.findViewById(R.id.txtView_title);
        }
    }
}
