/*
 * Gives the app's screens a shared frame: a common layout with a header and toolbar, into which
 * each subclass inflates its own layout, plus helpers for dialogs, fragment changes, navigation
 * and the keyboard. onCreate builds the frame and lets the subclass set up its content. It then
 * reads the saved Settings from the subclass's session and tints the header with their font color.
 * Every dialog helper keeps the last DialogModal it showed, and that is the one stopProgress
 * dismisses. The fragment helpers swap fragments in one container and push under one back stack
 * name, which backToFirstFragment pops all at once.
 */
package br.com.cyroto.progressoam.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import br.com.cyroto.progressoam.R;
import br.com.cyroto.progressoam.fragments.PlayerFragment;
import br.com.cyroto.progressoam.helpers.ColorsUtils;
import br.com.cyroto.progressoam.helpers.Sessao;
import br.com.cyroto.progressoam.models.radio.Color;
import br.com.cyroto.progressoam.models.radio.Settings;
import br.com.cyroto.progressoam.views.DialogModal;
import br.com.cyroto.progressoam.views.WebViewModal;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Objects;

public abstract class TemplateActivity extends AppCompatActivity {
    private Context context;
    private NavController navController;
    private NavHostFragment navHostFragment;
    private Settings settings;
    private Toolbar toolbar;
    private DialogModal dialogModal;
    private WebViewModal webViewModal;
    private BottomNavigationView bottomNavigationView;
    private TextView txtHeader;
    private Color color;
    private CompositeDisposable disposable;

    /**
     * The layout resource that replaces the stub in template_activity.
     */
    public abstract int getContentLayoutId();

    /**
     * Called once from onCreate with the inflated content view, after the header and toolbar are
     * looked up, so setToolbar works here. Settings and color are not loaded yet at this point.
     */
    public abstract void onCreateContent(View view);

    /**
     * Must return a session in onCreate and in onDestroy, since both call it without a null check.
     */
    public abstract Sessao getSession();

    public TemplateActivity() {
        // The activity serves as its own context, which the dialog helpers pass on.
        this.context = this;
        this.disposable = new CompositeDisposable();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The frame layout must be set before the stub can be found. inflate consumes the stub, so
        // this runs once per creation.
        this.setContentView(R.layout.template_activity);
        ViewStub stub = this.findViewById(R.id.stub);
        stub.setLayoutResource(this.getContentLayoutId());
        View contentView = stub.inflate();
        this.setViews();
        this.onCreateContent(contentView);
        // Stays null when the session holds no SETTINGS object; then color stays unset and no tint
        // is applied.
        this.settings = this.getSession().getObject("SETTINGS", Settings.class);
        if(this.settings != null) {
            this.color = this.settings.getColor();
            this.setColors();
        }

    }

    private void setViews() {
        this.txtHeader = this.findViewById(R.id.txtHeader);
        this.toolbar = this.findViewById(R.id.toolbar);
    }

    private void setColors() {
        // A tint is applied only when the font color is non-empty and the layout has a txtHeader.
        if(!this.color.getFonts().isEmpty() && this.txtHeader != null) {
            this.txtHeader.setTextColor(ColorsUtils.toHex6(this.color.getFonts()));
        }

    }

    /**
     * Walks the tree depth first and tints every TextView, including subclasses such as Button or
     * EditText, and descends into other containers. It needs color, which onCreate sets only when
     * settings were found.
     */
    public void deepChangeTextColor(ViewGroup v) {
        if(!this.color.getFonts().isEmpty()) {
            for(int i = 0; i < v.getChildCount(); ++i) {
                View child = v.getChildAt(i);
                if(child instanceof TextView) {
                    ((TextView)child).setTextColor(ColorsUtils.toHex6(this.color.getFonts()));
                } else if(child instanceof ViewGroup) {
                    this.deepChangeTextColor((ViewGroup)child);
                }
            }
        }

    }

    /**
     * The title goes in the header text view, so the action bar's own title is hidden. The up
     * arrow is enabled, and the toolbar is returned for further setup.
     */
    public Toolbar setToolbar(String title) {
        if(this.txtHeader != null) {
            this.txtHeader.setText(title);
        }

        this.setSupportActionBar(this.toolbar);
        if(this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        return this.toolbar;
    }

    public void showWebView(String title, String url, DialogModal.CallbackModal callbackModal) {
        this.webViewModal = WebViewModal.getInstance();
        this.webViewModal.show(this.context, title, url, callbackModal);
    }

    public void showProgress() {
        // Each show helper stores the instance it used over the previous one, and stopProgress
        // dismisses that stored instance.
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showProgress(this.context);
    }

    public void showProgress(String message) {
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showProgress(this.context, message);
    }

    public void showModal(String message) {
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showModal(this.context, message);
    }

    public void showModal(String message, DialogModal.CallbackModal callback) {
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showModal(this.context, message, callback);
    }

    public void showDialog(String message, DialogModal.CallbackBtn callback) {
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showDialog(this.context, message, callback);
    }

    public void showDialog(String message, DialogModal.CallbackModal callback) {
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showDialog(this.context, message, callback);
    }

    public void showDialogCompleto(String title, String mensage, String firsOption, String secondOption, DialogModal.CallbackBtn callback) {
        this.dialogModal = DialogModal.getInstance();
        this.dialogModal.showDialogCompleto(this.context, title, mensage, firsOption, secondOption, callback);
    }

    /**
     * Does nothing if no dialog helper has run yet. Otherwise it dismisses the last stored
     * instance.
     */
    public void stopProgress() {
        if(this.dialogModal != null) {
            this.dialogModal.dismiss();
        }

    }

    protected void onDestroy() {
        super.onDestroy();
        // Ends any subscriptions the composite holds. Once it is disposed, anything added later is
        // disposed at once.
        this.disposable.dispose();
        // Sets the RADIO_SHOWED flag in the session to false when this screen goes away.
        this.getSession().setValue("RADIO_SHOWED", false);
    }

    public void setupNavigation() {
        // Needs a NavHostFragment at containerForFragment and a bottom_navigation view in the
        // layout. If the host is absent, the lookup returns null and the next line throws.
        this.navHostFragment = (NavHostFragment)this.getSupportFragmentManager().findFragmentById(R.id.containerForFragment);
        this.navController = this.navHostFragment.getNavController();
        this.bottomNavigationView = this.findViewById(R.id.bottom_navigation);
        NavigationUI.setupWithNavController(this.bottomNavigationView, this.navController, false);
    }

    public void navigateTo(int resId) {
        // requireNonNull throws when the controller has no current destination. When resId is
        // already shown, the method only logs, so the current destination is not pushed again.
        if(Objects.requireNonNull(this.navController.getCurrentDestination()).getId() == resId) {
            Log.d("aconteceu aqui", "aqui");
        } else {
            this.navController.navigate(resId);
        }

    }

    public void navigateTo(int resId, int similar) {
        int currentId = Objects.requireNonNull(this.navController.getCurrentDestination()).getId();
        // Skips navigation when the current screen is either resId or similar. For example,
        // navigateTo(A, B) while B is shown stays on B.
        if(currentId != resId && currentId != similar) {
            this.navController.navigate(resId);
        } else {
            Log.d("aconteceu aqui", "aqui");
        }

    }

    public void navigateTo(int resId, Bundle bundle) {
        if(Objects.requireNonNull(this.navController.getCurrentDestination()).getId() == resId) {
            Log.d("aconteceu aqui", "aqui");
        } else {
            // The arguments reach the destination only when a navigation actually happens.
            this.navController.navigate(resId, bundle);
        }

    }

    public void setupHomeFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        // The tag lookup stops a second PlayerFragment from being added, for example when the
        // fragment manager has already restored one.
        PlayerFragment fragmentPlayer = (PlayerFragment)manager.findFragmentByTag("FRAGMENT_PLAYER");
        if(fragmentPlayer == null) {
            Bundle args = new Bundle();
            args.putInt("icon_drawable", R.drawable.ic_pause);
            FragmentTransaction transaction = manager.beginTransaction();
            // add, not replace: the player is put on top of what the container holds, and the
            // change goes on the back stack.
            transaction.add(R.id.containerForFragment, new PlayerFragment(), "FRAGMENT_PLAYER");
            transaction.addToBackStack("tag");
            transaction.commit();
        }

    }

    public void managerFragment(Fragment fragment, String TAG) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Replaces the container's fragment and records the change, so Back restores the previous
        // fragment.
        transaction.replace(R.id.containerForFragment, fragment, TAG);
        transaction.addToBackStack("tag");
        transaction.commit();
    }

    public void managerFragment(Fragment fragment, String TAG, Boolean goTo) {
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // No back stack entry is made here, so Back does not return to the replaced fragment.
        transaction.replace(R.id.containerForFragment, fragment, TAG);
        transaction.commit();
    }

    public void managerFragment(Fragment fragment, String TAG, Bundle args) {
        // The arguments are set before the transaction adds the fragment, as Fragment requires.
        fragment.setArguments(args);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.containerForFragment, fragment, TAG);
        transaction.addToBackStack("tag");
        transaction.commit();
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes directly to the fragment tagged NOVO_POST_FRAGMENT when it exists, and
        // then the default dispatch runs.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("NOVO_POST_FRAGMENT");
        if(fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void backToFirstFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // With POP_BACK_STACK_INCLUSIVE, a null name pops every back stack entry at once.
        fragmentManager.popBackStackImmediate((String)null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void hideKeyboard(Activity activity) {
        // There is nothing to hide without a focused view, since the window token comes from it.
        // The input service comes from this activity even when another activity is passed.
        View view = activity.getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
}
