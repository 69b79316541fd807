/*
 * Lists the programs that air on one weekday, either from the full schedule or from the user's
 * favourites. onCreate reads the weekday, programs, hosts, favourites and mode from the arguments,
 * and the radio id and user map from the session. setFragmentView loads the notification list and
 * hands the rows built by setupData to ProgramaAdapter. setupData keeps the programs flagged for
 * that day and turns each one into a Programa through setupProgram, dated on that weekday at its
 * start time, then sorts the rows by date. The static setListenerRadio and sendFavorite pair first
 * registers the user as a listener and then posts a favourite, reporting the result through
 * CallbackFav; they read the static radioId and userInfo, so an instance's onCreate must have run
 * first.
 */
package br.com.cyroto.progressoam.fragments.programs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.adapters.ProgramaAdapter;
import br.com.cyroto.progressoam.fragments.BaseFragment;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.ResponseMsg;
import br.com.cyroto.progressoam.models.listener.RadioListener;
import br.com.cyroto.progressoam.models.programs.FavoritarPrograma;
import br.com.cyroto.progressoam.models.programs.FavoriteProgram;
import br.com.cyroto.progressoam.models.programs.Host;
import br.com.cyroto.progressoam.models.programs.Hosts;
import br.com.cyroto.progressoam.models.programs.Program;
import br.com.cyroto.progressoam.models.programs.Programa;
import br.com.cyroto.progressoam.models.programs.Programs;
import br.com.cyroto.progressoam.service.Retrofit.Requests;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@AndroidEntryPoint(BaseFragment.class)
public class ProgramacaoDiaFragment extends Hilt_ProgramacaoDiaFragment {

  private static String TAG =
      "br.com.cyroto.progressoam.fragments.programs.ProgramacaoDiaFragment";

  @Inject
  Requests request;

  @Inject
  Sessao session;

  private Context context;

  private String diaSemana;

  private RecyclerView recyclerView;
  private ProgramaAdapter adapter;
  private Programs programs;
  private Hosts hosts;
  private Programs favorites;
  /**
   * Unboxed in setFragmentView and setupProgram, so it must come from the arguments before the
   * view is built; a null here throws on unboxing.
   */
  private Boolean isFavorite;
  /**
   * Entries pair a day name with a program id; the list is loaded in setFragmentView, before
   * setupData reads it through setupProgram.
   */
  private ArrayList<String> programasNotificar = null;

  /**
   * Static so the static favourite methods can reach them without an instance; every onCreate
   * overwrites them, so the last fragment created wins.
   */
  private static String radioId;
  private static Map userInfo;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getParent().showMiniPlayer(true);
    Bundle bundle = getArguments();
    if (bundle != null) {
      // The value must equal one of the labels in setupData's switch: any other value yields no
      // rows, and null makes the switch throw.
      diaSemana = (String) bundle.get("dia");
      programs = (Programs) bundle.getSerializable("programas");
      hosts = (Hosts) bundle.getSerializable("hosts");
      favorites = (Programs) bundle.getSerializable("favoritos");
      isFavorite = bundle.getBoolean("tipo_favorito");
    }

    radioId = session.get("RADIO_ID");
    userInfo = session.getMap("COGNITO_USER");
  }

  @Override
  public View setFragmentView(LayoutInflater inflater, ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_reclycler, container, false);

    programasNotificar = session.getListString("programasNotificar");

    recyclerView = root.findViewById(R.id.lista_recycler);
    // In favourite mode the rows come from favorites, but the full programs list is still passed
    // to the adapter alongside them.
    adapter = new ProgramaAdapter(this.request, this.getParent(), session, this,
        setupData(isFavorite ? favorites : programs), programs);

    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    recyclerView.setAdapter(adapter);

    return root;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  private List<Programa> setupData(Programs programs) {
    List<Programa> result = new ArrayList<>();

    if (programs != null) {

      for (Program item : programs) {
        // A fresh Calendar is made for every item because setupProgram sets the time on the one it
        // receives and stores it in the row; a shared instance would give every row the same date.
        // Setting DAY_OF_WEEK stays within the current week, so that date can be earlier than
        // today.
        Calendar monday = Calendar.getInstance();
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        Calendar tuesday = Calendar.getInstance();
        tuesday.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);

        Calendar wednesday = Calendar.getInstance();
        wednesday.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);

        Calendar thursday = Calendar.getInstance();
        thursday.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);

        Calendar friday = Calendar.getInstance();
        friday.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

        Calendar saturday = Calendar.getInstance();
        saturday.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        // Next Sunday (or today, if today is Sunday)
        Calendar sunday = Calendar.getInstance();
        int dow = sunday.get(Calendar.DAY_OF_WEEK);
        // Example: Calendar.SUNDAY is 1, so on a Wednesday (4) the offset is 1 - 4 = -3, plus 7
        // gives 4, which moves ahead four days to the coming Sunday.
        int offset = Calendar.SUNDAY - dow;
        if (offset < 0)
          offset += 7;
        sunday.add(Calendar.DAY_OF_YEAR, offset);

        // Only the branch for the selected day runs, and a program is added only when its flag for
        // that day is set.
        switch (this.diaSemana) {
          case "domingo":
            if (item.getSun()) {
              result.add(setupProgram("domingo", item, sunday));
            }
            break;
          case "segunda":
            if (item.getMon()) {
              result.add(setupProgram("segunda", item, monday));
            }
            break;
          case "terca":
            if (item.getTue()) {
              result.add(setupProgram("terca", item, tuesday));
            }
            break;
          case "quarta":
            if (item.getWed()) {
              result.add(setupProgram("quarta", item, wednesday));
            }
            break;
          case "quinta":
            if (item.getThu()) {
              result.add(setupProgram("quinta", item, thursday));
            }
            break;
          case "sexta":
            if (item.getFri()) {
              result.add(setupProgram("sexta", item, friday));
            }
            break;
          case "sabado":
            if (item.getSat()) {
              result.add(setupProgram("sabado", item, saturday));
            }
            break;
        }
      }

      // Programs with no time have no date set; they go after the programs that have one.
      if (result.size() > 0) {
        // Calendar compares by instant, so dated rows are ordered by weekday date and then by
        // start time.
        Collections.sort(result, Comparator.comparing(Programa::getDate, Comparator.nullsLast(Comparator.naturalOrder())));
      }
    }

    return result;
  }

  private Programa setupProgram(String dia, Program item, Calendar cal) {
    Programa programa = new Programa();

    programa.setHour(item.getStartTime());
    programa.setName(item.getName());

    // In normal mode the presenter is looked up by id in hosts, which must be present, and the
    // first match wins; with no match the presenter fields stay unset. In favourite mode the
    // program's own embedded host is used instead.
    if (!this.isFavorite) {
      for (Host host : hosts) {
        if (host.getId().equals(item.getHostId())) {
          programa.setPhotoLocutor(host.getPicture());
          programa.setNameLocutor(host.getName());
          programa.setIdLocutor(host.getId());

          break;
        }
      }
    } else {
      Host host = item.getHost();

      programa.setPhotoLocutor(host.getPicture());
      programa.setNameLocutor(host.getName());
      programa.setIdLocutor(host.getId());
    }

    // A row is flagged as a favourite when any favourite shares its id.
    if (this.favorites != null) {
      for (Program favorite : this.favorites) {
        if (favorite.getId().equals(item.getId())) {
          programa.setFavorite(true);
        }
      }
    }

    String timeSrt = item.getStartTime();

    // Example: "08:30" splits into hour 8 and minute 30. An empty time or one without a colon
    // leaves the date null and the notification flag untouched, so the row sorts last.
    if (!timeSrt.isEmpty() && timeSrt.contains(":")) {
      String[] time = timeSrt.split(":");
      int hour = Integer.parseInt(time[0]);
      int minutos = Integer.parseInt(time[1]);

      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, minutos);
      cal.set(Calendar.SECOND, 0);

      programa.setDate(cal);

      // Cached entries combine the day name and the program id
      for (String programasCache : this.programasNotificar) {
        // Example: "segunda42" keeps only its letters, "segunda", for the day, and only its
        // digits, 42, for the id.
        String diaProgramaCache = programasCache.replaceAll("[^A-Za-z]+", "");
        long idProgramaCache = Long.parseLong(programasCache.replaceAll("\\D+", ""));

        if (diaProgramaCache.equals(dia) && idProgramaCache == item.getId().longValue()) {
          programa.setNotificar(true);
          break;
        }

        // Reset after each entry that does not match; a match breaks out first, so true survives.
        // When the list is empty, the flag is never set here.
        programa.setNotificar(false);
      }
    }

    programa.setId(item.getId());
    programa.setDay(dia);

    return programa;
  }

  /**
   * Registers the user, identified by the "email" entry of userInfo and named only when a "name"
   * entry exists, as a listener of the radio. The favourite is posted only after that call
   * succeeds.
   */
  public static void setListenerRadio(Requests request, Fragment fragment, Programa item,
      Programs programs, CallbackFav cb) {
    RadioListener radioListener = new RadioListener();
    radioListener.setId(String.valueOf(userInfo.get("email")));
    radioListener.setRadioId(ProgramacaoDiaFragment.radioId);

    if (userInfo.get("name") != null) {
      radioListener.setName(String.valueOf(userInfo.get("name")));
    }

    request.setRadioListener(ProgramacaoDiaFragment.radioId, radioListener)
        .enqueue(new Callback<String>() {
          @Override
          public void onResponse(Call<String> call, Response<String> response) {
            String responseMsg = response.body();

            Log.d(ProgramacaoDiaFragment.TAG, "onResponse: " + responseMsg);

            // Only an exact 200 leads on to sendFavorite; any other code, or a network failure,
            // reports false at once.
            if (response.code() == 200) {
              ProgramacaoDiaFragment.sendFavorite(request, fragment, item, programs, cb);
            } else {
              cb.isFavorite(false);
            }
          }

          @Override
          public void onFailure(Call<String> call, Throwable t) {
            Log.e(ProgramacaoDiaFragment.TAG, "onFailure: ", t);

            cb.isFavorite(false);
          }
        });
  }

  private static void sendFavorite(Requests request, Fragment fragment, Programa item,
      Programs programs, CallbackFav cb) {
    // If no program in the list has the row's id, this empty Program is what gets sent.
    Program matchedProgram = new Program();

    for (Program program : programs) {
      if (program.getId().equals(item.getId())) {
        Host host = new Host();

        host.setId(item.getIdLocutor());
        host.setName(item.getNameLocutor());
        host.setPicture(item.getPhotoLocutor());

        // Attaches the row's presenter to the Program object itself, so the entry in the passed
        // list is changed as well.
        program.setHost(host);

        matchedProgram = program;

        break;
      }
    }

    FavoriteProgram favoriteProgram = new FavoriteProgram();
    favoriteProgram.setRadioId(radioId);
    favoriteProgram.setListenerId(String.valueOf(userInfo.get("email")));
    favoriteProgram.setProgram(matchedProgram);

    FavoritarPrograma favoritarPrograma = new FavoritarPrograma();
    favoritarPrograma.setFavoriteProgram(favoriteProgram);

    request.radioidFavoriteProgram(ProgramacaoDiaFragment.radioId, favoritarPrograma)
        .enqueue(new Callback<ResponseMsg>() {
          @Override
          public void onResponse(Call<ResponseMsg> call, Response<ResponseMsg> response) {
            ResponseMsg responseMsg = response.body();

            // Success means a body whose status equals "success"; a missing body or status counts
            // as failure.
            if (responseMsg != null && responseMsg.getStatus() != null
                && responseMsg.getStatus().equals("success")) {
              cb.isFavorite(true);
            } else {
              cb.isFavorite(false);
            }
          }

          @Override
          public void onFailure(Call<ResponseMsg> call, Throwable t) {
            cb.isFavorite(false);
          }
        });
  }

  /**
   * Receives one result per favourite attempt: true only when both requests succeed, false
   * otherwise.
   */
  public interface CallbackFav {
    public void isFavorite(boolean resp);
  }


}
