/*
 * Shows a day's radio programs, each row with a start hour, name, announcer photo and name, a bell
 * for reminders, a share button and a favorite heart. Reminders are stored as keys in the session
 * list "programasNotificar", which is loaded once in the constructor, edited in memory and written
 * back after each change. AlarmManager holds the matching weekly alarm under a request code made
 * from the same key, and the bell's tag records what the next tap does. Favoriting needs a
 * logged-in user from the session and goes through ProgramacaoDiaFragment.setListenerRadio, whose
 * callback settles the heart icon.
 */
package br.com.cyroto.progressoam.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.activities.MainActivity;
import br.com.cyroto.progressoam.fragments.programs.ProgramacaoDiaFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.DateUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.helpers.Utils;
import br.com.cyroto.progressoam.helpers.alarm.AlarmReceiver;
import br.com.cyroto.progressoam.models.programs.Programa;
import br.com.cyroto.progressoam.models.programs.Programs;
import br.com.cyroto.progressoam.service.Retrofit.Requests;
import br.com.cyroto.progressoam.service.UploadTransferService;
import br.com.cyroto.progressoam.views.DialogOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProgramaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ProgramaAdapter.class.getName();
    /**
     * Holds reminder keys built by reminderKey and shared with the session under
     * "programasNotificar"; every change here is saved back with setListString.
     */
    private ArrayList<String> programasNotificar = null;

    private List<Programa> programas;
    private Context context;
    private Fragment fragment;
    private Map userInfo;
    private String radioId;
    private Sessao session;
    private MainActivity mainActivity;
    private Programs programs;
    private Requests request;

    public ProgramaAdapter(Requests request, Activity context, Sessao session, Fragment fragment, List<Programa> programas, Programs programs) {
        this.context = context;
        this.programas = programas;
        this.programs = programs;
        this.fragment = fragment;
        this.session = session;
        // Session values are read once here, so the favorite check does not see a login made while
        // this adapter exists until a new adapter is built.
        programasNotificar = session.getListString("programasNotificar");
        this.mainActivity = (MainActivity) context;
        this.request = request;
        this.userInfo = session.getMap("COGNITO_USER");
        this.radioId = session.get("RADIO_ID");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.card_programa_item, viewGroup, false);
        return new RecyclerViewViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Programa programa = programas.get(position);
        RecyclerViewViewHolder holder = (RecyclerViewViewHolder)viewHolder;

        holder.horaInicioPrograma.setText(Utils.handleNull(programa.getHour()));
        ColorsUtils.changeTextViewColor(session, holder.horaInicioPrograma);
        holder.nomePrograma.setText(Utils.handleNull(programa.getName()));

        // The photo name must not be null, because isEmpty is called on it. The address joins
        // UploadTransferService.endpoint(), a storage path with the radio id, and the photo name,
        // and the user drawable shows while the image loads.
        if (!programa.getPhotoLocutor().isEmpty()) {
            Glide.with(context).load(UploadTransferService.endpoint()+"/radiocontrole/radios/"+radioId+
                    "/"+programa.getPhotoLocutor()).placeholder(R.drawable.user).
                    diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.getFotoLocutorPrograma());
        } else {
            holder.getFotoLocutorPrograma().setImageResource(R.drawable.user);
        }

        // When there is no announcer name, the view is hidden rather than left blank.
        if (!programa.getNameLocutor().isEmpty()) {
            holder.nomeLocutorPrograma.setText(programa.getNameLocutor());
            holder.nomeLocutorPrograma.setVisibility(View.VISIBLE);
        } else {
            holder.nomeLocutorPrograma.setVisibility(View.GONE);
        }

        // Views are recycled, so both the filled and the empty bell and their tags are set here.
        if (programa.getNotificar()) {
            holder.btnNotificar.setImageResource(R.drawable.ic_bell_filled);
            holder.btnNotificar.setTag("naoNotificar");
        } else {
            holder.btnNotificar.setImageResource(R.drawable.ic_bell);
            holder.btnNotificar.setTag("notificar");
        }

        // Both listeners capture this bind's programa, the same object that didTouchNotificar and
        // setNotification update.
        holder.btnNotificar.setOnClickListener(view -> didTouchNotificar(holder, programa));
        holder.btnCompartilhar.setOnClickListener(view-> Utils.showShare(context, session, programa));

        // Each bind sets favoriteState through setupFavIcon, so it is never null by the time a
        // heart is tapped.
        if (programa.getFavorite()) {
            setupFavIcon(holder, FavStatus.SELECTED);
        } else {
            setupFavIcon(holder, FavStatus.NORMAL);
        }

        holder.btnFavoritar.setOnClickListener(view -> {

            // A user counts as logged in when the session's COGNITO_USER map exists and has an
            // email; otherwise a dialog offers to open the login screen.
            if (userInfo != null && userInfo.get("email") != null) {
                didClickFavorito(holder, programa);
            } else {
                mainActivity.showDialog("Você precisa estar logado para favoritar um programa. Deseja fazer Login?", () -> {
                    mainActivity.navigateTo(R.id.loginFragment);
                });
            }
        });
    }

    /**
     * Shows a spinner and then flips the heart based on the holder's state before the request. A
     * failed request shows the heart as it was before.
     */
    private void didClickFavorito(RecyclerViewViewHolder holder, Programa programa) {
        setupFavIcon(holder, FavStatus.LOADING);
        Log.d(TAG, "didClickFavorito request: "+request);
        ProgramacaoDiaFragment.setListenerRadio(request, fragment, programa, programs, (success)-> {
            if (success) {
                if (holder.favoriteState) {
                    setupFavIcon(holder, FavStatus.NORMAL);
                } else {
                    setupFavIcon(holder, FavStatus.SELECTED);
                }
            } else {
                setupFavIcon(holder, holder.favoriteState ? FavStatus.SELECTED : FavStatus.NORMAL);
            }
        });
    }

    /**
     * NORMAL and SELECTED set the icon, show the button, hide the spinner and record
     * favoriteState. LOADING only swaps the button for the spinner and leaves favoriteState alone,
     * which is how didClickFavorito still knows the state from before the request.
     */
    private void setupFavIcon(RecyclerViewViewHolder holder, FavStatus status) {
        switch (status) {
            case NORMAL:
                holder.btnFavoritar.setImageResource(R.drawable.ic_coracao);
                holder.btnFavoritar.setVisibility(View.VISIBLE);
                holder.progressBarFav.setVisibility(View.GONE);
                holder.favoriteState = false;
                break;
            case LOADING:
                holder.btnFavoritar.setVisibility(View.GONE);
                holder.progressBarFav.setVisibility(View.VISIBLE);
                break;
            case SELECTED:
                holder.btnFavoritar.setImageResource(R.drawable.ic_coracao_filled);
                holder.btnFavoritar.setVisibility(View.VISIBLE);
                holder.progressBarFav.setVisibility(View.GONE);
                holder.favoriteState = true;
                break;
        }
    }

    /**
     * The three faces of the favorite button.
     */
    public enum FavStatus {
        NORMAL, LOADING, SELECTED
    }

    @Override
    public int getItemCount() {
        return programas.size();
    }

    private void didTouchNotificar(RecyclerViewViewHolder holder, Programa programa) {
        Intent intent;
        PendingIntent pendingIntent;
        AlarmManager alarmManager;

        // Any tag other than "notificar" means a reminder is set, so this tap removes it.
        if (!holder.btnNotificar.getTag().equals("notificar")) {
            // PendingIntent matching ignores extras, so this intent without the message still
            // finds the alarm made in setUpAlarm, given the same receiver and request code.
            intent = new Intent(context, AlarmReceiver.class);
            // Each reminder has its own request code, the hash of its program id and day, so this
            // cancels this program's alarm only.
            pendingIntent = PendingIntent.getBroadcast(context, reminderKey(programa).hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            holder.btnNotificar.setImageResource(R.drawable.ic_bell);
            holder.btnNotificar.setTag("notificar");
            programa.setNotificar(false);

            // The loop breaks right after removing, since continuing a for-each over a list that
            // was just changed would throw ConcurrentModificationException; only the first equal
            // key is removed.
            for (String programaClick : programasNotificar) {
                if (programaClick.equals(reminderKey(programa))) {
                    programasNotificar.remove(programaClick);
                    break;
                }
            }
            session.setListString("programasNotificar", programasNotificar);
        } else {
            // Asks for a lead time. Nothing changes until an option is picked, and the callback
            // then passes that option to setNotification.
            DialogOptions.getInstance().showModal(context,
                "Com quantos minutos antes quer ser notificado?",
                "*Você só será notificado se o app estiver aberto ou em segundo plano.",
                getOpcoes(),
                (option)-> {
                    setNotification(holder, programa, option);
                }
            );
        }
    }

    /**
     * option is the lead time in minutes: 15 gives 15 × 60 × 1000 = 900000 ms before the start.
     */
    private void setNotification(RecyclerViewViewHolder holder, Programa programa, long option) {
        // A program without a start time has no date to remind of.
        if (programa.getDate() == null) return;
        // Compared against the time of the tap.
        if (programa.getDate().getTime().before(Calendar.getInstance().getTime())) {
            // Adding 7 days moves a start that has passed to the same weekday and hour next week.
            // The Calendar inside programa is changed in place, so later reads see the new date,
            // and only the start time is compared here, not the trigger after the lead time is
            // subtracted.
            programa.getDate().add(Calendar.DATE, 7);
        }
        // For example, a start at 20:00 with option 30 triggers at 19:30 that day.
        setUpAlarm(reminderKey(programa).hashCode(), programa.getDate().getTimeInMillis() - (option * 60 * 1000), "O programa "+programa.getName()+" que você marcou um lembrete começa às "+programa.getHour()+".");
        holder.btnNotificar.setImageResource(R.drawable.ic_bell_filled);
        holder.btnNotificar.setTag("naoNotificar");
        programa.setNotificar(true);
        // Saved in the session so the reminder is still marked when a new adapter is built; this
        // is the same key the cancel path looks for.
        programasNotificar.add(reminderKey(programa));
        session.setListString("programasNotificar", programasNotificar);
    }

    /**
     * A program's reminder is stored, and its alarm's request code made, under its id and day.
     */
    private static String reminderKey(Programa programa) {
        // The string form of the id followed by that of the day; its hashCode is the alarm's
        // request code.
        return programa.getId() + programa.getDay();
    }

    /**
     * Repeats every week, on the program's day, from the first trigger. Because of the program's own
     * request code and FLAG_UPDATE_CURRENT, a new reminder replaces only that program's previous one.
     */
    private void setUpAlarm(int requestCode, long time, String message) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("message", message);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // INTERVAL_DAY × 7 is 604800000 ms, one week; RTC_WAKEUP counts wall-clock time and wakes
        // the device to deliver the alarm.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY * 7, pendingIntent);
        mainActivity.showModal("Alarme configurado e ativado para:\n " + DateUtils.longToDate(time));
    }

    /**
     * Keys are minute counts, and the LinkedHashMap keeps them in insertion order: 5, 15, 30, 60.
     */
    private LinkedHashMap<Integer, String> getOpcoes() {
        LinkedHashMap<Integer, String> opcoes = new LinkedHashMap<>();
        opcoes.put(5, context.getString(R.string.min05));
        opcoes.put(15, context.getString(R.string.min15));
        opcoes.put(30, context.getString(R.string.min30));
        opcoes.put(60, context.getString(R.string.min60));
        return opcoes;
    }

    static class RecyclerViewViewHolder extends RecyclerView.ViewHolder {

        private TextView horaInicioPrograma, nomePrograma, nomeLocutorPrograma;
        private ImageButton btnNotificar, btnFavoritar, btnCompartilhar;
        private ImageView fotoLocutorPrograma;
        private ProgressBar progressBarFav;
        /**
         * Boxed and null until the first bind; after that, setupFavIcon keeps it matching the
         * heart shown.
         */
        private Boolean favoriteState;

        public RecyclerViewViewHolder(View view) {
            super(view);
            horaInicioPrograma = view.findViewById(R.id.horaInicioPrograma);
            nomePrograma = view.findViewById(R.id.nomePrograma);
            fotoLocutorPrograma = view.findViewById(R.id.fotoLocutorPrograma);
            nomeLocutorPrograma = view.findViewById(R.id.nomeLocutorPrograma);
            btnNotificar = view.findViewById(R.id.btnNotificar);
            btnFavoritar = view.findViewById(R.id.btnFavoritar);
            btnCompartilhar = view.findViewById(R.id.btnCompartilhar);
            progressBarFav = view.findViewById(R.id.progress_fav);
        }

        public ImageView getFotoLocutorPrograma() {
            return fotoLocutorPrograma;
        }

    }
}
